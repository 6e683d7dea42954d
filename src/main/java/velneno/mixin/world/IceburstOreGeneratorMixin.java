/*
 * Sets iceburst ore rarity and vein size from config. The chunk rarity literal becomes a scaled
 * config value, or Long.MAX_VALUE when the ore is off, and the vein size comes straight from
 * config.
 */
package velneno.mixin.world;

import daot.world.IceburstOreGenerator;

import velneno.config.Nec;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

/** Iceburst ore rarity and vein size. */
@Mixin(value = IceburstOreGenerator.class, remap = false)
public class IceburstOreGeneratorMixin {

    /** Chunk rarity; a disabled ore gets the largest possible rarity. */
    @ModifyConstant(method = "queueChunkForProcessing", constant = @Constant(longValue = 2L))
    private static long nec$rarity(long original) {
        if (!Nec.b("world.iceburstEnabled")) return Long.MAX_VALUE;
        // The base rarity is multiplied by the global structure multiplier, rounded, and clamped
        // to at least 1; a base of 4 with a multiplier of 0.1 rounds 0.4 to 0, which the clamp
        // raises to 1.
        return Math.max(1L, Math.round(Nec.i("world.iceburstRarity") * Nec.d("world.structureRarityMult")));
    }

    /** Vein size. */
    @ModifyConstant(method = "generateOreVein", constant = @Constant(intValue = 26))
    private static int nec$vein(int original) {
        return Nec.i("world.iceburstVeinSize");
    }
}
