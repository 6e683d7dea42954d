/*
 * Swaps fixed numbers inside ModNetworking's static handlers for values from Nec, OcRates,
 * OcShiftWindup and OcTransformBlast. Each @ModifyConstant hook runs whenever its literal is
 * loaded in the named method. Unless an ordinal is given, it replaces every occurrence of that
 * literal there. The stamina hooks that take a class_3222 capture that local and hand it to
 * OcShifterTuning. Two HEAD injections can cancel a handler outright: one behind a config switch,
 * one on non-finite input.
 */
package velneno.mixin.shifter;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import daot.network.ModNetworking;

import velneno.config.Nec;
import velneno.shifter.OcShiftWindup;
import velneno.shifter.OcShifterTuning;
import velneno.shifter.OcTransformBlast;
import velneno.spawn.OcRates;

import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Thin {@code @ModifyConstant} hooks in {@link ModNetworking}, pulling tunables
 * from {@link Nec}, plus a config gate at the top of
 * {@code handleBeastRoyalCommands}.
 */
@Mixin(value = ModNetworking.class, remap = false)
public class ModNetworkingNecMixin {

    // ---- shifter stamina (tickShifterStamina) ----
    @ModifyConstant(method = "tickShifterStamina", constant = @Constant(floatValue = 0.119F))
    private static float nec$drain(float orig, @Local class_3222 p) {
        // The base rate comes from OcRates, and OcShifterTuning.drain then adjusts it using the
        // captured local. @Local chosen by type alone needs exactly one class_3222 local in scope
        // at the constant, or the hook fails to apply.
        return OcShifterTuning.drain(p, OcRates.drainPerTick());
    }

    @ModifyConstant(method = "tickShifterStamina", constant = @Constant(floatValue = 0.238F))
    private static float nec$regen(float orig, @Local class_3222 p) {
        return OcShifterTuning.regen(p, OcRates.regenPerTick());
    }

    /**
     * Unlike the drain and regen hooks, this value comes straight from config with no
     * OcShifterTuning pass. 0.12F and 0.119F are different literals, so each goes to its own hook.
     */
    @ModifyConstant(method = "tickShifterStamina", constant = @Constant(floatValue = 0.12F))
    private static float nec$healDrain(float orig) { return Nec.f("shifter.healDrainPerTick"); }

    /**
     * The base comes from config rather than OcRates, but it gets the same OcShifterTuning.regen
     * adjustment as ordinary regen.
     */
    @ModifyConstant(method = "tickShifterStamina", constant = @Constant(floatValue = 0.714F))
    private static float nec$beastRegen(float orig, @Local class_3222 p) {
        return OcShifterTuning.regen(p, Nec.f("shifter.beastRegenPerTick"));
    }

    @ModifyConstant(method = "tickShifterStamina", constant = @Constant(floatValue = 1.15F))
    private static float nec$royalRegen(float orig) { return Nec.f("shifter.royalRegenMult"); }

    @ModifyConstant(method = "tickShifterStamina", constant = {@Constant(floatValue = 2.0F, ordinal = 0),
            @Constant(floatValue = 2.0F, ordinal = 1), @Constant(floatValue = 2.0F, ordinal = 2)})
    private static float nec$hardenDrain(float orig) { return Nec.f("shifter.hardeningDrainMult"); }

    /**
     * With no ordinal, every 0.5F float in tickShifterStamina takes this config value, whichever
     * branch it sits in.
     */
    @ModifyConstant(method = "tickShifterStamina", constant = @Constant(floatValue = 0.5F))
    private static float nec$unconsciousDrain(float orig) { return Nec.f("shifter.unconsciousDrainMult"); }

    // ---- kinetic ODM impact (handleKineticOdmImpact) ----
    @ModifyConstant(method = "handleKineticOdmImpact", constant = @Constant(floatValue = 1.2F))
    private static float nec$kinThresh(float orig) { return (float) Nec.d("odm.kineticThreshold"); }

    /**
     * The scale and threshold set here must be read the same way in nec$kinFormula, because it
     * inverts arithmetic built from them.
     */
    @ModifyConstant(method = "handleKineticOdmImpact", constant = @Constant(floatValue = 7.0F))
    private static float nec$kinScale(float orig) { return Nec.f("odm.kineticScale"); }

    @ModifyConstant(method = "handleKineticOdmImpact", constant = @Constant(floatValue = 20.0F))
    private static float nec$kinMax(float orig) { return Nec.f("odm.kineticMax"); }

    // clamp on reported speed, config-driven
    @ModifyConstant(method = "handleKineticOdmImpact", constant = @Constant(floatValue = 5.0F))
    private static float nec$kinClamp(float orig) { return (float) Nec.d("protect.maxReportedOdmSpeed"); }

    // Wraps the second Math.min: the speed is recovered from its first argument
    // using the configured scale/threshold and run through OcRates.kineticDamage.
    @WrapOperation(
        method = "handleKineticOdmImpact",
        at = @At(value = "INVOKE", target = "Ljava/lang/Math;min(FF)F", ordinal = 1))
    private static float nec$kinFormula(float a, float b,
                                        Operation<Float> original) {
        // These reads use the same keys, and for the threshold the same double-to-float cast, as
        // the hooks that replaced 7.0F and 1.2F. That way the inversion exactly undoes the
        // arithmetic that produced a.
        float scale = Nec.f("odm.kineticScale");
        float threshold = (float) Nec.d("odm.kineticThreshold");
        // The inversion treats a as (speed - threshold) * scale, so speed = a / scale + threshold.
        // For example, scale 7, threshold 1.2 and a = 14 give 14 / 7 + 1.2 = 3.2. A zero scale
        // would divide by zero, so the speed falls back to the threshold.
        float speed = (scale == 0.0F) ? threshold : (a / scale + threshold);
        // The original Math.min is not called; what OcRates.kineticDamage returns for the
        // recovered speed stands in its place.
        return OcRates.kineticDamage(speed);
    }

    // ---- APG reload (handleAPGReload) + hitscan range (spawnAPGBullet) ----
    @ModifyConstant(method = "handleAPGReload", constant = @Constant(longValue = 13L))
    private static long nec$apgReload(long orig) { return Nec.l("apg.reloadCooldownTicks"); }

    @ModifyConstant(method = "spawnAPGBullet", constant = @Constant(doubleValue = 160.0))
    private static double nec$apgRange(double orig) { return Nec.d("apg.hitscanRange"); }

    // ---- Ackerman bloodline attributes ----
    @ModifyConstant(method = "applyAckermanAttributes", constant = @Constant(doubleValue = 8.0))
    private static double nec$ackHp(double orig) { return Nec.d("bloodline.ackermanHealthBonus"); }

    /**
     * Only a double 0.15 matches; a float 0.15F in the same method would not.
     */
    @ModifyConstant(method = "applyAckermanAttributes", constant = @Constant(doubleValue = 0.15))
    private static double nec$ackDmg(double orig) { return Nec.d("bloodline.ackermanDamageBonus"); }

    // Armored charge stamina drain
    @ModifyConstant(method = "tickShifterStamina", constant = @Constant(floatValue = 0.75F))
    private static float nec$armoredChargeDrain(float orig, @Local class_3222 p) {
        return OcShifterTuning.drain(p, Nec.f("armored.chargeDrainPerTick"));
    }

    // Cart stamina drain divisor
    @ModifyConstant(method = "tickShifterStamina", constant = @Constant(floatValue = 20.0F))
    private static float nec$cartDrain(float orig) { return (float) Nec.d("cart.staminaDrainDivisor"); }

    // ---- shifter transformation duration (all spawnX shifts) ----
    @ModifyConstant(method = {"spawnAttackTitan", "spawnArmoredTitan", "spawnFemaleTitan",
                              "spawnBeastTitan", "spawnWarhammerTitan", "spawnFoundingTitan",
                              "spawnTestShifterTitan", "spawnCartShifterTitan", "spawnOgreShifterTitan",
                              "spawnTripleTTitan"},
                    constant = @Constant(intValue = 80))
    private static int nec$transform(int orig) { return Nec.i("shifter.transformTicks"); }

    // bite wind-up before a shift
    @ModifyConstant(method = {"handleTitanShift", "handleTeaseShift"}, constant = @Constant(intValue = 21))
    private static int velneno$biteTicks(int orig) {
        // Every int 21 in both handleTitanShift and handleTeaseShift is replaced, and
        // OcShiftWindup alone decides the value.
        return OcShiftWindup.biteTicks();
    }

    // charge wind-up before the queued spawn
    @ModifyConstant(method = "firePreshiftAndQueueSpawn", constant = @Constant(intValue = 40))
    private static int velneno$chargeTicks(int orig) {
        return OcShiftWindup.chargeTicks();
    }

    // ---- Colossal transformation duration ----
    @ModifyConstant(method = "spawnColossalTitan", constant = @Constant(intValue = 95))
    private static int nec$colossalTransform(int orig) { return Nec.i("shifter.colossalTransformTicks"); }

    // Transformation explosion radius/damage/knockback routed through OcTransformBlast.
    @ModifyVariable(method = "triggerTransformationExplosion",
            at = @At("HEAD"), argsOnly = true, ordinal = 3)
    private static double velneno$blastRadius(double r) { return OcTransformBlast.pulseRadius(r); }
    /**
     * All three hooks run at method entry, so the whole explosion sees the adjusted values. This
     * hook has no ordinal, so triggerTransformationExplosion must have exactly one float
     * parameter. The ordinals 3 and 4 on the double hooks pick the fourth and fifth double
     * parameters, counted among doubles only.
     */
    @ModifyVariable(method = "triggerTransformationExplosion",
            at = @At("HEAD"), argsOnly = true)
    private static float velneno$blastDamage(float d) { return OcTransformBlast.damage(d); }
    /**
     * The caller's fifth double goes to OcTransformBlast.knockback, and its result replaces that
     * parameter for the rest of the call.
     */
    @ModifyVariable(method = "triggerTransformationExplosion",
            at = @At("HEAD"), argsOnly = true, ordinal = 4)
    private static double velneno$blastKnockback(double k) { return OcTransformBlast.knockback(k); }

    // ---- Founder cooldowns, roar cooldown, summon reach, spear speed ----
    @ModifyConstant(method = "handleBeastRoyalCommands", constant = @Constant(longValue = 2000L))
    private static long nec$founderCd(long orig) { return Nec.l("founder.commandCooldownMs"); }

    @ModifyConstant(method = "handleTitanRoar", constant = @Constant(intValue = 300))
    private static int nec$awakenCd(int orig) { return Nec.i("founder.awakenCooldownTicks"); }

    @ModifyConstant(method = "handleFounderSummon", constant = @Constant(doubleValue = 64.0))
    private static double nec$summon(double orig) { return Nec.d("founder.summonReach"); }

    @ModifyConstant(method = "handleThunderSpearFire", constant = @Constant(floatValue = 1.8F))
    private static float velneno$spearLaunch(float orig) { return Nec.f("spears.flightSpeed"); }

    // ---- disable switch: cancel royal commands at the top of the handler ----
    @Inject(method = "handleBeastRoyalCommands", at = @At("HEAD"), cancellable = true)
    private static void velneno$royalCommandsGate(class_3222 player, int abilityNumber, CallbackInfo ci) {
        // Cancelling at HEAD skips the whole handler. When the switch is off, no royal command
        // runs, and the configured command cooldown is never reached either.
        if (!Nec.b("founder.commandsEnabled")) ci.cancel();
    }

    // Reject NaN/infinite reported ODM speed before it reaches the clamps.
    @Inject(method = "handleKineticOdmImpact", at = @At("HEAD"), cancellable = true)
    private static void velneno$rejectNonFiniteSpeed(class_3222 player, float reportedSpeed, CallbackInfo ci) {
        // Float.isFinite rejects NaN and both infinities. NaN has to be stopped here, because
        // Math.min returns NaN when either argument is NaN and every comparison with NaN is false,
        // so the speed clamp alone would let it through. Cancelling drops the whole impact.
        if (!Float.isFinite(reportedSpeed)) ci.cancel();
    }
}
