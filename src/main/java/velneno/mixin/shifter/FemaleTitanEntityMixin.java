/*
 * Replaces fixed numbers in the female titan's attribute setup, run speed, roar and kick code with
 * values read through Nec. It also cancels breakBlocksInPath at its start when OcGrief blocks
 * female walking. The 1.4025 run speed is replaced in both createAttributes and method_49485 by
 * the same product, so the two stay equal.
 */
package velneno.mixin.shifter;

import daot.FemaleTitanEntity;

import velneno.config.Nec;
import velneno.config.OcGrief;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Female titan god variables: walk grief, run speed, roar radius and stamina cost,
 * kick drain.
 */
@Mixin(value = FemaleTitanEntity.class, remap = false)
public class FemaleTitanEntityMixin {

    /** Walk path block breaking, cancelled when the OC grief gate blocks female walking. */
    @Inject(method = "breakBlocksInPath", at = @At("HEAD"), cancellable = true)
    private void nec$walkGrief(CallbackInfo ci) {
        if (OcGrief.blocked("female", "walk")) ci.cancel();
    }

    @ModifyConstant(method = "createAttributes", constant = @Constant(doubleValue = 1.4025D))
    private static double nec$runAttr(double original) {
        // Run speed is scaled by the shared shifter.globalSpeedMult, so a runSpeed of 1.2 with a
        // multiplier of 0.5 gives 0.6.
        return Nec.d("female.runSpeed") * Nec.d("shifter.globalSpeedMult");
    }

    @ModifyConstant(method = "method_49485", constant = @Constant(doubleValue = 1.4025D))
    private double nec$run(double original) {
        return Nec.d("female.runSpeed") * Nec.d("shifter.globalSpeedMult");
    }

    @ModifyConstant(method = "triggerRoar", constant = @Constant(doubleValue = 200.0D))
    private double nec$roarR(double original) {
        // With the roar disabled its radius becomes 0, while the stamina cost below is still
        // replaced from config.
        return Nec.b("female.roarEnabled") ? Nec.d("female.roarRadius") : 0.0D;
    }

    @ModifyConstant(method = "triggerRoar", constant = @Constant(floatValue = 0.9F))
    private float nec$roarCost(float original) {
        return Nec.f("female.roarStaminaFraction");
    }

    @ModifyConstant(method = "performKick", constant = @Constant(floatValue = 45.0F))
    private float nec$kick(float original) {
        // The 45.0 float constant in performKick is replaced directly by the configured extra
        // drain, with no scaling.
        return Nec.f("female.kickExtraDrain");
    }
}
