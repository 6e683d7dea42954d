// Stand-in for PlayerAnimator's PlayerAnimationFactory: the layers each player gets, by id.
package com.zigythebird.playeranim.api;

import com.zigythebird.playeranimcore.animation.layered.IAnimation;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import net.minecraft.class_2960;
import net.minecraft.class_742;

public final class PlayerAnimationFactory {
    public static final PlayerAnimationFactory ANIMATION_DATA_FACTORY = new PlayerAnimationFactory();

    final Map<class_2960, Function<class_742, IAnimation>> factories = new ConcurrentHashMap<>();

    private PlayerAnimationFactory() {
    }

    /** Every player gets a layer under this id, made by the factory. The priority orders layers when drawn. */
    public void registerFactory(class_2960 id, int priority, Function<class_742, IAnimation> factory) {
        factories.put(id, factory);
    }
}
