/*
 * Replaces the Titan throw speed and the downed time after a toss with config values, read each
 * time throwTitan or serverTick runs.
 */
package velneno.mixin.shifter;

import daot.TitanTossManager;

import velneno.config.Nec;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

/** Pure titan toss bindings. */
@Mixin(value = TitanTossManager.class, remap = false)
public class TitanTossManagerMixin {

    /** Throw speed. */
    @ModifyConstant(method = "throwTitan", constant = @Constant(doubleValue = 4.699999809265137))
    private static double nec$speed(double original) {
        // The config float is widened to double, so 4.7 arrives as 4.699999809265137, the same
        // value the replaced literal holds.
        return Nec.f("pure.tossSpeed");
    }

    /** Downed duration after a toss, in ticks. */
    @ModifyConstant(method = "serverTick", constant = @Constant(intValue = 60))
    private static int nec$downed(int original) {
        return Nec.i("pure.tossDownedTicks");
    }
}
