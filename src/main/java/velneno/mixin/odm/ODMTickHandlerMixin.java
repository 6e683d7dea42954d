/*
 * Reshapes ODMTickHandler. Literal tuning numbers in jamming, hook movement, titan crouch actions
 * and weather jams are swapped for keyed values. Head injections cancel jamming, weather jams and
 * kinetic impacts when their switches are off. The hook raycast and the look-target lookup are
 * filtered by grass, block-list and entity-hook settings. The handlers keep no state, and each
 * runs whenever its target code executes, so a changed key takes effect on the next call.
 */
package velneno.mixin.odm;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import daot.HookPoint;
import daot.ODMTickHandler;

import velneno.config.Nec;
import velneno.odm.OcHookBlocks;
import velneno.spawn.OcRates;

import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1657;
import net.minecraft.class_2248;
import net.minecraft.class_239;
import net.minecraft.class_3966;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = ODMTickHandler.class, remap = false)
public class ODMTickHandlerMixin {

    /* === ODM constants (magic numbers -> keys) === */
    @ModifyConstant(method = "jamOdm", constant = @Constant(longValue = 1500L))
    private static long nec$jam(long original) { return Nec.l("odm.jamDurationMs"); }

    /**
     * ordinal = 0 replaces only the first 0.98 literal in applyHookMovement; any later 0.98 in
     * that method keeps its original value.
     */
    @ModifyConstant(method = "applyHookMovement", constant = @Constant(doubleValue = 0.98, ordinal = 0))
    private static double nec$drag(double original) { return Nec.d("odm.airDrag"); }

    /**
     * Without an ordinal, every occurrence of the literal in applyHookMovement is replaced, here
     * and in the handlers below, so one key covers each place that number appears.
     */
    @ModifyConstant(method = "applyHookMovement", constant = @Constant(doubleValue = 1.15))
    private static double nec$ackGas(double original) { return Nec.d("odm.ackermanGasMult"); }

    @ModifyConstant(method = "applyHookMovement", constant = @Constant(doubleValue = 1.2))
    private static double nec$apgBoost(double original) { return Nec.d("odm.apgBoostMult"); }

    @ModifyConstant(method = "applyHookMovement", constant = @Constant(doubleValue = 1.5))
    private static double nec$dualStrafe(double original) { return Nec.d("odm.dualStrafeOrbitMult"); }

    @ModifyConstant(method = "applyHookMovement", constant = @Constant(doubleValue = 2.0))
    private static double nec$titanMove(double original) { return Nec.d("odm.titanBloodlineMoveMult"); }

    @ModifyConstant(method = "applyHookMovement", constant = @Constant(doubleValue = 0.25))
    private static double nec$ackBoost(double original) { return Nec.d("odm.ackermanBoostBonus"); }

    @ModifyConstant(method = "applyHookMovement", constant = @Constant(doubleValue = 0.35))
    private static double nec$awakeBoost(double original) { return Nec.d("odm.awakenedBoostBonus"); }

    @ModifyConstant(method = "applyHookMovement", constant = @Constant(doubleValue = 0.08))
    private static double nec$perchEnter(double original) { return Nec.d("odm.perchEnterSpeed"); }

    /**
     * The divisor key is rounded to the nearest whole number, for example 5.6 becomes 6 and 5.4
     * becomes 5, and the long from Math.round is narrowed to int.
     */
    @ModifyConstant(method = "applyHookMovement", constant = @Constant(intValue = 6))
    private static int nec$ogreGas(int original) { return (int) Math.round(Nec.d("odm.ogreGasDivisor")); }

    @ModifyConstant(method = "applyHookMovement", constant = @Constant(intValue = 5))
    private static int nec$titanGas(int original) { return (int) Math.round(Nec.d("odm.titanBloodlineGasDivisor")); }

    @ModifyConstant(method = "lambda$register$9",
            constant = @Constant(longValue = 5000L))
    private static long nec$kenny(long original) { return Nec.l("odm.kennyJamMs"); }

    /**
     * One handler covers the crouch actions of all three titan kinds, so they share a single
     * wire-break cooldown value.
     */
    @ModifyConstant(method = {"checkAttackTitanCrouchAction","checkArmoredTitanCrouchAction",
                              "checkFemaleTitanCrouchAction"},
            constant = @Constant(longValue = 7000L))
    private static long nec$wireBreak(long original) { return Nec.l("odm.titanWireBreakCooldownMs"); }

    @ModifyConstant(method = "tryWeatherJam", constant = @Constant(intValue = 20))
    private static int nec$weatherInterval(int original) { return Nec.i("odm.weatherJamIntervalTicks"); }

    /**
     * The jam chance comes from OcRates.weatherJamChance rather than straight from a Nec key.
     */
    @ModifyConstant(method = "tryWeatherJam", constant = @Constant(doubleValue = 0.05))
    private static double nec$weatherChance(double original) { return OcRates.weatherJamChance(); }

    @ModifyConstant(method = "tryWeatherJam", constant = @Constant(longValue = 2000L))
    private static long nec$weatherMin(long original) { return Nec.l("odm.weatherJamMinMs"); }

    /**
     * Math.max keeps the span from going negative: min 2000 and max 5000 give 3000, while min 4000
     * and max 3000 give 0, leaving no random span.
     */
    @ModifyConstant(method = "tryWeatherJam", constant = @Constant(doubleValue = 3000.0))
    private static double nec$weatherSpan(double original) {
        // the constant is the random span added on top of the minimum jam duration (max - min)
        return Math.max(0L, Nec.l("odm.weatherJamMaxMs") - Nec.l("odm.weatherJamMinMs"));
    }

    /* === Feature gates === */
    @Inject(method = "jamOdm", at = @At("HEAD"), cancellable = true)
    private static void nec$jamOff(UUID playerUUID, CallbackInfo ci) {
        // Cancelling at the head skips jamOdm entirely, so no jam is applied from any caller while
        // the key is false.
        if (!Nec.b("odm.jammingEnabled")) ci.cancel();
    }

    @Inject(method = "tryWeatherJam", at = @At("HEAD"), cancellable = true)
    private static void nec$weatherOff(class_1657 player, HookPoint left, HookPoint right, CallbackInfo ci) {
        // Weather jams need both keys true; turning off odm.jammingEnabled stops them even when
        // odm.weatherJamEnabled stays on.
        if (!Nec.b("odm.weatherJamEnabled") || !Nec.b("odm.jammingEnabled")) ci.cancel();
    }

    @Inject(method = "tryKineticImpact", at = @At("HEAD"), cancellable = true)
    private static void nec$kineticOff(class_746 player, HookPoint left, HookPoint right, CallbackInfo ci) {
        // Skips the whole tryKineticImpact body while the key is false.
        if (!Nec.b("odm.kineticDamageEnabled")) ci.cancel();
    }

    @WrapOperation(method = "isJamImmune",
            at = @At(value = "INVOKE",
                    target = "Ldaot/ODMTickHandler;isOgreShifterLocal(Ljava/util/UUID;)Z"))
    private static boolean nec$ogreJam(UUID playerUUID, Operation<Boolean> original) {
        // The && short-circuits: with ogre.jamImmune false, isOgreShifterLocal is not called and
        // the answer is false; with it true, the original check decides.
        return Nec.b("ogre.jamImmune") && original.call(playerUUID);
    }

    /**
     * Only the read of grassOdmAllowed inside raycastIgnoringBlocks is replaced; the field itself
     * keeps its value for any other reader.
     */
    @Redirect(method = "raycastIgnoringBlocks",
            at = @At(value = "FIELD", target = "grassOdmAllowed:Z", remap = false))
    private static boolean nec$grass() { return Nec.b("odm.allowGrassHooks"); }

    /* === Hook-block lists === */
    @WrapOperation(method = "raycastIgnoringBlocks",
            at = @At(value = "INVOKE", target = "Ljava/util/Set;contains(Ljava/lang/Object;)Z"))
    private static boolean nec$hookBlocks(Set<?> ignoredBlocks, Object block, Operation<Boolean> original) {
        // A block already in the ignored set stays ignored.
        if (original.call(ignoredBlocks, block)) return true; // ODM's own verdict
        // Otherwise a class_2248 is also ignored when OcHookBlocks.canHook rejects it, and any
        // other object gives false. The list can therefore add ignored blocks but never remove the
        // base ones.
        return block instanceof class_2248 b && !OcHookBlocks.canHook(b);
    }

    /* === Entity hooks === */
    @Inject(method = "getPlayerLookTarget", at = @At("RETURN"), cancellable = true)
    private static void nec$entityHooks(class_746 player, CallbackInfoReturnable<class_239> cir) {
        // Runs on each return of getPlayerLookTarget and inspects the hit that was already
        // computed.
        class_239 hit = cir.getReturnValue();
        // Only a class_3966 hit is dropped while entity hooks are off; other hit types and null
        // pass through unchanged.
        if (hit instanceof class_3966 && !Nec.b("odm.allowEntityHooks")) {
            cir.setReturnValue(null);
        }
    }
}
