package velneno.mixin.shifter;

import daot.AttackTitanEntity;

import velneno.config.Nec;
import velneno.config.OcGrief;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = AttackTitanEntity.class, remap = false)
public abstract class AttackTitanEntityMixin {

    /**
     * Shadowed so the hardening gate can read the current mode of this body.
     */
    @Shadow public abstract int getHardeningMode();

    @Inject(method = "breakBlocksInPath", at = @At("HEAD"), cancellable = true)
    private void nec$walkGrief(CallbackInfo ci) {
        if (OcGrief.blocked("attack", "walk")) ci.cancel();
    }

    /**
     * Replaces the 0.85 attribute constant with the configured run speed times the global
     * shifter speed multiplier.
     */
    @ModifyConstant(method = "createAttributes", constant = @Constant(doubleValue = 0.85))
    private static double nec$runAttr(double original) {
        return Nec.d("attack.runSpeed") * Nec.d("shifter.globalSpeedMult");
    }

    /**
     * With no ordinal given, every 0.85 in the method is replaced, as is every 0.3 in the
     * walk-speed handler.
     */
    @ModifyConstant(method = "method_49485", constant = @Constant(doubleValue = 0.85))
    private double nec$run(double original) {
        return Nec.d("attack.runSpeed") * Nec.d("shifter.globalSpeedMult");
    }

    @ModifyConstant(method = "getJumpVerticalPower", constant = @Constant(floatValue = 4.5f))
    private float nec$jump(float original) {
        // The jump power is not scaled by shifter.globalSpeedMult.
        return Nec.b("attack.jumpEnabled")
                ? (float) Nec.d("attack.jumpVertical") : 0.0f; // disabled = no jumping
    }

    @ModifyConstant(method = "toggleHardening", constant = @Constant(floatValue = 10.0f))
    private float nec$harden(float original) {
        return Nec.f("attack.hardeningToggleCost");
    }

    // 5 = basic attack drain, 15 = ability drain.
    @ModifyConstant(method = "drainAttackStamina", constant = @Constant(floatValue = 5.0f))
    private float nec$atkDrain(float original) {
        // With no ordinal given, every 5.0 in drainAttackStamina is replaced, and the same holds
        // for 15.0 below.
        return Nec.f("shifter.attackDrain");
    }

    @ModifyConstant(method = "drainAttackStamina", constant = @Constant(floatValue = 15.0f))
    private float nec$abilDrain(float original) {
        return Nec.f("shifter.abilityDrain");
    }

    /**
     * Replaces the 0.3 walk-speed constant with the configured walk speed times the global
     * shifter speed multiplier.
     */
    @ModifyConstant(method = "method_49485", constant = @Constant(doubleValue = 0.3))
    private double velneno$walk(double original) {
        return Nec.d("attack.walkSpeed") * Nec.d("shifter.globalSpeedMult");
    }

    /**
     * While hardening is disabled, cancels the toggle only in hardening mode 0, so a body that is
     * already in another mode can still toggle back.
     */
    @Inject(method = "toggleHardening", at = @At("HEAD"), cancellable = true)
    private void velneno$hardeningGate(CallbackInfo ci) {
        if (!Nec.b("attack.hardeningEnabled") && getHardeningMode() == 0) ci.cancel();
    }
}
