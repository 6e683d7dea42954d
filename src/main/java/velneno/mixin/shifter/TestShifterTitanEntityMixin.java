package velneno.mixin.shifter;

import daot.TestShifterTitanEntity;

import velneno.config.Nec;
import velneno.shifter.OcAbilities;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Replaces the Test Shifter's hardcoded pounce, chomp, run speed, kickback and
 *  barrage values with config values. The run speed is applied both to the
 *  attribute at setup and at runtime. */
@Mixin(value = TestShifterTitanEntity.class, remap = false)
public class TestShifterTitanEntityMixin {

    @ModifyConstant(method = "pounceCooldownTotal",
            constant = @Constant(intValue = 40))
    private static int nec$pounceCd(int original) { return Nec.i("jaw.pounceCooldownTicks"); }

    /**
     * Only a float 6 matches here, so the double 7.0 radius below is replaced separately.
     */
    @ModifyConstant(method = "performPounceImpact",
            constant = @Constant(floatValue = 6f))
    private float nec$pounceDmg(float original) { return Nec.f("jaw.pounceDamageMult"); }

    @ModifyConstant(method = "performPounceImpact",
            constant = @Constant(doubleValue = 7.0))
    private double nec$pounceR(double original) { return Nec.d("jaw.pounceRadius"); }

    @ModifyConstant(method = "chompBite",
            constant = @Constant(floatValue = 30f))
    private float nec$chomp(float original) { return Nec.f("jaw.chompDamage"); }

    /**
     * The attribute value is run speed times the global speed multiplier; 1.2 × 1.5 gives 1.8 in
     * place of 1.46625. The runtime replacement below uses the same product, so change both
     * together.
     */
    @ModifyConstant(method = "createAttributes",
            constant = @Constant(doubleValue = 1.46625))
    private static double nec$runAttr(double original) { return Nec.d("jaw.runSpeed") * Nec.d("shifter.globalSpeedMult"); }

    /**
     * The runtime speed uses the same product as the attribute; if the two differ, the speed set
     * at creation and the speed used at runtime disagree.
     */
    @ModifyConstant(method = "method_49485",
            constant = @Constant(doubleValue = 1.46625))
    private double nec$run(double original) { return Nec.d("jaw.runSpeed") * Nec.d("shifter.globalSpeedMult"); }

    @ModifyConstant(method = "kickbackCooldownTotal",
            constant = @Constant(intValue = 40))
    private static int nec$kickback(int original) { return Nec.i("jaw.kickbackCooldownTicks"); }

    /** The barrage's end and its cooldown total both read the same tunable. */
    @ModifyConstant(method = {"endBarrage", "barrageCooldownTotal"},
            constant = @Constant(intValue = 140))
    private static int nec$barrage(int original) { return Nec.i("jaw.barrageCooldownTicks"); }

    // Pounce is refused when disabled in config or blocked by the ability gate.
    @Inject(method = "canStartPounce", at = @At("HEAD"), cancellable = true)
    private void velneno$pounceGate(CallbackInfoReturnable<Boolean> cir) {
        // The config switch and the ability gate for "jaw", 1 must both allow it; either one
        // refusing returns false before the original check runs.
        if (!Nec.b("jaw.pounceEnabled") || !OcAbilities.enabled("jaw", 1)) cir.setReturnValue(false);
    }

}
