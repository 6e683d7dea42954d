// Stand-in for PlayerAnimator's AbstractModifier: something that alters how an animation layer plays.
package com.zigythebird.playeranimcore.animation.layered.modifier;

public abstract class AbstractModifier {
}
