/*
 * Lets config switch off overworld docks and scale their rarity. Two handlers act on
 * queueChunkForProcessing: a HEAD cancel that skips the method when docks are off, and a
 * replacement for its 100L rarity literal.
 */
package velneno.mixin.world;

import daot.world.OverworldDocksGenerator;

import velneno.config.Nec;

import net.minecraft.class_2818;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Overworld docks toggle and rarity. */
@Mixin(value = OverworldDocksGenerator.class, remap = false)
public class OverworldDocksGeneratorMixin {

    /** Disable injection — HEAD cancel skips per-chunk processing. */
    @Inject(method = "queueChunkForProcessing", at = @At("HEAD"), cancellable = true)
    private static void nec$disable(class_3218 world, class_2818 chunk,
                                    CallbackInfo ci) {
        // When this cancels, the method returns before the rarity literal is reached, so the
        // Long.MAX_VALUE branch below only acts as a second guard on the same key.
        if (!Nec.b("world.docksEnabled")) ci.cancel();
    }

    /** Chunk rarity; disabled docks get the largest possible rarity. */
    @ModifyConstant(method = "queueChunkForProcessing", constant = @Constant(longValue = 100L))
    private static long nec$rarity(long original) {
        if (!Nec.b("world.docksEnabled")) return Long.MAX_VALUE;
        // Example: a rarity of 100 with a multiplier of 2.5 gives 250, and a multiplier of 0 gives
        // 0, which is clamped to 1.
        return Math.max(1L, Math.round(Nec.i("world.dockRarity") * Nec.d("world.structureRarityMult")));
    }
}
