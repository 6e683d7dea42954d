// Stand-in for PlayerAnimator's PlayerAnimationAccess: a player's animation layer by id, made on first
// use from the factory registered under that id.
package com.zigythebird.playeranim.api;

import com.zigythebird.playeranimcore.animation.layered.IAnimation;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Function;

import net.minecraft.class_2960;
import net.minecraft.class_742;

public final class PlayerAnimationAccess {
    private static final Map<class_742, Map<class_2960, IAnimation>> LAYERS = new WeakHashMap<>();

    private PlayerAnimationAccess() {
    }

    /** The layer, or null when no factory is registered under the id. */
    public static synchronized IAnimation getPlayerAnimationLayer(class_742 player, class_2960 id) {
        Function<class_742, IAnimation> factory = PlayerAnimationFactory.ANIMATION_DATA_FACTORY.factories.get(id);
        if (factory == null) return null;
        return LAYERS.computeIfAbsent(player, p -> new HashMap<>()).computeIfAbsent(id, i -> factory.apply(player));
    }
}
