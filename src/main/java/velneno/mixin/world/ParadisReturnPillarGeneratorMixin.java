/*
 * Sets return pillar rarity and minimum placement distance from config; the rarity is forced to
 * Long.MAX_VALUE when pillars are disabled.
 */
package velneno.mixin.world;

import daot.world.ParadisReturnPillarGenerator;

import velneno.config.Nec;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

/** Return Titan pillar rarity and placement distance. */
@Mixin(value = ParadisReturnPillarGenerator.class, remap = false)
public class ParadisReturnPillarGeneratorMixin {

    /** Chunk rarity; disabled pillars get the largest possible rarity. */
    @ModifyConstant(method = "queueChunkForProcessing", constant = @Constant(longValue = 5000L))
    private static long nec$rarity(long original) {
        if (!Nec.b("world.pillarsEnabled")) return Long.MAX_VALUE;
        // Uses the same scaling as the other rarities: 5000 times a multiplier of 0.5 gives 2500,
        // and the clamp keeps the result at least 1.
        return Math.max(1L, Math.round(Nec.i("world.pillarRarity") * Nec.d("world.structureRarityMult")));
    }

    /** Minimum pillar distance. */
    @ModifyConstant(method = "tryPlacePillarDeferred", constant = @Constant(intValue = 1000))
    private static int nec$min(int original) {
        // Read directly, with no structure multiplier applied.
        return Nec.i("world.pillarMinDistance");
    }
}
