/*
 * Adds a second ODMTickHandler mixin that scales the base pull and orbit speeds by
 * odm.globalSpeedMult and swaps the perch-exit literal for odm.perchExitSpeed.
 */
package velneno.mixin.odm;

import daot.ODMTickHandler;

import velneno.config.Nec;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = ODMTickHandler.class, remap = false)
public class OdmSpeedMixin {

    // Multiplies the base pull/orbit speed. Reference value is 1.0 -> skip when unchanged.
    @Inject(method = {"getBasePullSpeed", "getBaseOrbitSpeed"}, at = @At("RETURN"), cancellable = true)
    private static void velneno$globalSpeed(CallbackInfoReturnable<Double> cir) {
        // Runs after the original method has computed its result. A multiplier of exactly 1.0
        // leaves it untouched; otherwise a base of 0.4 with a multiplier of 1.5 becomes 0.6.
        double mult = Nec.d("odm.globalSpeedMult");
        if (mult != 1.0) cir.setReturnValue(cir.getReturnValue() * mult);
    }

    // First 0.3 constant in applyHookMovement: the perch-exit speed.
    @ModifyConstant(method = "applyHookMovement", constant = @Constant(doubleValue = 0.3, ordinal = 0))
    private static double velneno$perchExit(double original) {
        // ordinal = 0 limits this to the first 0.3 literal, so any later 0.3 in applyHookMovement
        // keeps its value.
        return Nec.d("odm.perchExitSpeed");
    }
}
