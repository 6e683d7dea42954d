// Stand-in for GeckoLib's AnimatableManager: the animation controllers of one animatable instance, by name.
package software.bernie.geckolib.animation;

import java.util.LinkedHashMap;
import java.util.Map;

import software.bernie.geckolib.animatable.GeoAnimatable;

public class AnimatableManager<T extends GeoAnimatable> {
    private final Map<String, AnimationController<T>> controllers = new LinkedHashMap<>();

    public AnimatableManager(GeoAnimatable animatable) {
        animatable.registerControllers(new ControllerRegistrar(this));
    }

    public Map<String, AnimationController<T>> getAnimationControllers() {
        return controllers;
    }

    /** Hands the animatable's controllers to its manager. */
    public static final class ControllerRegistrar {
        private final AnimatableManager<?> manager;

        ControllerRegistrar(AnimatableManager<?> manager) {
            this.manager = manager;
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        public ControllerRegistrar add(AnimationController<?>... controllers) {
            for (AnimationController<?> controller : controllers) {
                ((Map) manager.controllers).put(controller.getName(), controller);
            }
            return this;
        }
    }
}
