/*
 * Swaps the awakened-charge tuning literals in AwakenedPowerTracker for keyed values: maximum
 * charge, per-tick drain and refill, and the two nape contact damages. activate is blocked
 * entirely while ackerman.awakeningEnabled is off.
 */
package velneno.mixin.shifter;

import daot.AwakenedPowerTracker;

import velneno.config.Nec;

import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = AwakenedPowerTracker.class, remap = false)
public class AwakenedPowerTrackerMixin {

    @ModifyConstant(method = {"initialize", "lambda$initialize$0", "syncToClient", "activate", "ensureTracked",
                    "getCharge", "isFullyCharged", "fillCharge"},
            constant = @Constant(floatValue = 300.0f))
    private static float nec$max(float original) {
        // The same 300 literal appears in eight methods and all of them get this one key, so the
        // cap, the full-charge test and the fill level stay in agreement; the Nec.i integer is
        // widened to float.
        return (float) Nec.i("ackerman.maxCharge");
    }

    // awakened charge drain per tick
    @ModifyConstant(method = { "initialize", "lambda$initialize$0" }, constant = @Constant(floatValue = 0.6666667f))
    private static float nec$drain(float original) {
        return Nec.f("ackerman.drainPerTick");
    }

    /**
     * Only initialize and lambda$initialize$0 are targeted, so a 0.25 literal elsewhere in the
     * class keeps its value.
     */
    @ModifyConstant(method = { "initialize", "lambda$initialize$0" }, constant = @Constant(floatValue = 0.25f))
    private static float nec$refill(float original) {
        return Nec.f("ackerman.refillPerTick");
    }

    @ModifyConstant(method = "checkContactDamage", constant = @Constant(floatValue = 26.0f))
    private static float nec$nape(float original) {
        return Nec.f("ackerman.napeDamage");
    }

    @ModifyConstant(method = "checkContactDamage", constant = @Constant(floatValue = 50.0f))
    private static float velneno$colossalNape(float original) {
        // The 50 literal is tuned by its own key, apart from the 26 one, so each damage can be
        // changed alone.
        return Nec.f("ackerman.colossalNapeDamage");
    }

    /**
     * Master gate: while awakening is disabled, activate rejects every activation attempt,
     * whichever caller it comes from.
     */
    @Inject(method = "activate", at = @At("HEAD"), cancellable = true)
    private static void velneno$awakeningGate(class_3222 player,
                                             CallbackInfoReturnable<Boolean> cir) {
        // Setting a return value on a cancellable head injection returns false at once, so the
        // original activate body never runs.
        if (!Nec.b("ackerman.awakeningEnabled")) cir.setReturnValue(false);
    }
}
