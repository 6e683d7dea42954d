// Stand-in for GeckoLib's AnimationController: one named channel of an animatable, the animation it
// plays and at what speed. Nothing is rendered.
package software.bernie.geckolib.animation;

import software.bernie.geckolib.animatable.GeoAnimatable;

public class AnimationController<T extends GeoAnimatable> {
    protected final T animatable;
    private final String name;
    private RawAnimation currentRawAnimation;
    private double animationSpeed = 1.0;

    public AnimationController(T animatable, String name) {
        this.animatable = animatable;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setAnimation(RawAnimation animation) {
        currentRawAnimation = animation;
    }

    public RawAnimation getCurrentRawAnimation() {
        return currentRawAnimation;
    }

    public void setAnimationSpeed(double speed) {
        animationSpeed = speed;
    }

    public double getAnimationSpeed() {
        return animationSpeed;
    }
}
