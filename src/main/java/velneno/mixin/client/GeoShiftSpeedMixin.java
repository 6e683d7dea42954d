package velneno.mixin.client;

import velneno.shifter.OcTransformAnim;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.RawAnimation;

/**
 * Plays the dependency's shift animations (see {@link OcTransformAnim}) at a paced speed.
 */
@Mixin(value = AnimationController.class, remap = false)
public abstract class GeoShiftSpeedMixin {

    @Shadow @Final protected GeoAnimatable animatable;

    /** Speed this controller was last paced to; {@code 0.0} = nothing paced. */
    @Unique private double velneno$pacedSpeed;

    /**
     * Applies the paced speed when a shift animation is set, and restores the neutral speed once
     * something else is played.
     */
    @Inject(method = "setAnimation", at = @At("HEAD"))
    private void velneno$paceShift(RawAnimation animation, CallbackInfo ci) {
        // Only the first stage's name decides; null or stage-less animations count as non-shift.
        boolean shift = animation != null && !animation.getAnimationStages().isEmpty()
                && OcTransformAnim.isShiftAnimation(animation.getAnimationStages().get(0).animationName());
        // 0.0 means leave the speed alone; a non-positive paced speed is treated the same.
        double speed = shift ? OcTransformAnim.speed(animatable) : 0.0;

        // At runtime this mixin instance is the target controller; the Object cast satisfies the
        // compiler.
        AnimationController<?> self = (AnimationController<?>) (Object) this;
        if (speed > 0.0) {
            self.setAnimationSpeed(speed);
            velneno$pacedSpeed = speed;
        } else if (velneno$pacedSpeed > 0.0) {
            // Restore neutral only if nothing else has changed the speed since we paced it.
            if (self.getAnimationSpeed() == velneno$pacedSpeed) self.setAnimationSpeed(1.0);
            // Cleared even when the speed was not restored, so a later foreign speed change is
            // never overwritten.
            velneno$pacedSpeed = 0.0;
        }
    }
}
