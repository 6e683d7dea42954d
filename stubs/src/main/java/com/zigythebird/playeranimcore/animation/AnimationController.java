// Stand-in for PlayerAnimator's AnimationController: an animation layer whose state handler picks, each
// tick, the animation it plays; its modifiers alter how it plays. Nothing is rendered.
package com.zigythebird.playeranimcore.animation;

import com.zigythebird.playeranimcore.animation.layered.IAnimation;
import com.zigythebird.playeranimcore.animation.layered.modifier.AbstractModifier;
import com.zigythebird.playeranimcore.enums.PlayState;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class AnimationController implements IAnimation {
    private final AnimationStateHandler stateHandler;
    private final List<AbstractModifier> modifiers = new ArrayList<>();
    private String currentAnimation;

    public AnimationController(AnimationStateHandler stateHandler) {
        this.stateHandler = stateHandler;
    }

    /** One update: the state handler sets the animation, or stops the layer. */
    public void tick(AnimationData data) {
        if (stateHandler.handle(this, data, name -> currentAnimation = name) == PlayState.STOP) {
            currentAnimation = null;
        }
    }

    /** The animation playing, or null when the layer is stopped. */
    public String getCurrentAnimation() {
        return currentAnimation;
    }

    public List<AbstractModifier> getModifiers() {
        return modifiers;
    }

    public void addModifierLast(AbstractModifier modifier) {
        modifiers.add(modifier);
    }

    public void removeModifierIf(Predicate<AbstractModifier> filter) {
        modifiers.removeIf(filter);
    }

    @FunctionalInterface
    public interface AnimationStateHandler {
        PlayState handle(AnimationController controller, AnimationData data, AnimationSetter setter);
    }

    @FunctionalInterface
    public interface AnimationSetter {
        void setAnimation(String animationName);
    }
}
