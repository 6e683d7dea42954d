package velneno.mixin.client;

import daot.PreshiftEffectTracker;

import velneno.shifter.OcShiftWindup;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

/**
 * Pre-shift <b>render-effect fallback</b> (was a hard-coded 80 ticks). Must outlast the
 * configurable wind-up plus a 40-tick buffer.
 */
@Mixin(value = PreshiftEffectTracker.class, remap = false)
public class PreshiftEffectTrackerMixin {

    @ModifyConstant(method = "onPreshiftConfirmed",
        constant = @Constant(intValue = 80))
    private static int velneno$effectFallback(int original) {
        // Never shorter than the original 80; for example a 60-tick wind-up gives max(80, 100) =
        // 100 ticks.
        return Math.max(original, OcShiftWindup.chargeTicks() + 40);
    }
}
