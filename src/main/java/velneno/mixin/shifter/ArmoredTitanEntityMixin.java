/*
 * Adjusts ArmoredTitanEntity. Path block breaking is cancelled when OcGrief blocks armored
 * walking, and run speed is scaled by the armored and global shifter keys. Charge and cooldown
 * tick literals are replaced, and breaching is refused from starting while charging is disabled.
 */
package velneno.mixin.shifter;

import daot.ArmoredTitanEntity;

import velneno.config.Nec;
import velneno.config.OcGrief;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ArmoredTitanEntity.class, remap = false)
public class ArmoredTitanEntityMixin {

    @Inject(method = "breakBlocksInPath", at = @At("HEAD"), cancellable = true)
    private void nec$walkGrief(CallbackInfo ci) {
        // Cancelling at the head skips the whole breakBlocksInPath body, so no blocks are broken
        // on that call.
        if (OcGrief.blocked("armored", "walk")) ci.cancel();
    }

    /**
     * Scales the attribute constant by the configured run speed relative to the reference 0.85
     * run speed, and by the global shifter speed multiplier.
     */
    @ModifyConstant(method = "createAttributes", constant = @Constant(doubleValue = 1.275))
    private static double nec$runAttr(double original) {
        // Keeps the 1.275 to 0.85 ratio: with armored.runSpeed 0.85 and a global multiplier of 1.0
        // the result stays 1.275, while a run speed of 1.0 gives 1.5.
        return original * (Nec.d("armored.runSpeed") / 0.85)
                * Nec.d("shifter.globalSpeedMult");
    }

    @ModifyConstant(method = "method_49485", constant =
        @Constant(doubleValue = 0.85))
    private double nec$run(double original) {
        // Unlike the attribute path, the 0.85 literal here is replaced outright by run speed times
        // the global multiplier.
        return Nec.d("armored.runSpeed") * Nec.d("shifter.globalSpeedMult");
    }

    @ModifyConstant(method = "method_49481", constant =
        @Constant(intValue = 10))
    private int nec$chargeMin(int original) {
        return Nec.i("armored.chargeMinTicks");
    }

    @ModifyConstant(method = "triggerAbility", constant = @Constant(intValue = 220))
    private int nec$heavy(int original) {
        return Nec.i("armored.heavyCooldownTicks");
    }

    @ModifyConstant(method = "triggerAbility", constant = @Constant(intValue = 60, ordinal = 1))
    private int nec$stomp(int original) {
        // ordinal = 1 picks the second 60 literal in triggerAbility; the first one keeps its
        // value.
        return Nec.i("armored.stompCooldownTicks");
    }

    @Inject(method = "setBreaching", at = @At("HEAD"), cancellable = true)
    private void velneno$chargeGate(boolean breaching, CallbackInfo ci) {
        // Only a request to start breaching is cancelled; setBreaching(false) still runs, so a
        // charge already under way can end.
        if (breaching && !Nec.b("armored.chargeEnabled")) ci.cancel();
    }
}
