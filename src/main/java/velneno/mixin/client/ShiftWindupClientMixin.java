/*
 * Two hooks on ODMAnimationHandler. triggerBiteForPlayer takes its bite length from
 * OcShiftWindup.biteTicks instead of the literal 21. Each animationPredicate call first passes a
 * player controller to OcBitePace.update. The predicate hook neither cancels nor changes the
 * PlayState, so the original predicate still decides what plays.
 */
package velneno.mixin.client;

import com.zigythebird.playeranim.animation.PlayerAnimationController;
import com.zigythebird.playeranimcore.animation.AnimationController;
import com.zigythebird.playeranimcore.animation.AnimationData;
import com.zigythebird.playeranimcore.enums.PlayState;

import daot.ODMAnimationHandler;

import velneno.shifter.OcShiftWindup;
import velneno.shifter.client.OcBitePace;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Shift <b>wind-up / bite</b> configurability and the <b>bite pacing</b>.
 */
@Mixin(value = ODMAnimationHandler.class, remap = false)
public class ShiftWindupClientMixin {

    /** Bite length (was a literal 21) → configured bite length. */
    @ModifyConstant(method = "triggerBiteForPlayer", constant = @Constant(longValue = 21L))
    private static long velneno$biteLength(long original) {
        // Whatever biteTicks returns replaces 21 outright, because the original literal is not
        // kept as a floor.
        return OcShiftWindup.biteTicks();
    }

    /** Updates the bite pacing for player animation controllers. */
    @Inject(method = "animationPredicate", at = @At("HEAD"))
    private static void velneno$bitePace(AnimationController controller,
                                             AnimationData data,
                                             AnimationController.AnimationSetter setter,
                                             CallbackInfoReturnable<PlayState> cir) {
        // The predicate receives a generic controller; only PlayerAnimationController instances
        // are paced, and other controllers pass through untouched.
        if (controller instanceof PlayerAnimationController anim) {
            // This runs at HEAD on every predicate evaluation, so pacing is updated before the
            // original predicate decides the PlayState.
            OcBitePace.update(anim);
        }
    }
}
