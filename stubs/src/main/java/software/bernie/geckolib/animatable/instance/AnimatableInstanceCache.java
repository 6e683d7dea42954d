// Stand-in for GeckoLib's AnimatableInstanceCache: one animation manager per instance id of an animatable.
package software.bernie.geckolib.animatable.instance;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimatableManager;

public class AnimatableInstanceCache {
    private final GeoAnimatable animatable;
    private final Map<Long, AnimatableManager<?>> managers = new ConcurrentHashMap<>();

    public AnimatableInstanceCache(GeoAnimatable animatable) {
        this.animatable = animatable;
    }

    /** The manager of one instance, made (and its controllers registered) on first use. */
    @SuppressWarnings("unchecked")
    public <T extends GeoAnimatable> AnimatableManager<T> getManagerForId(long uniqueId) {
        return (AnimatableManager<T>) managers.computeIfAbsent(uniqueId, id -> new AnimatableManager<>(animatable));
    }
}
