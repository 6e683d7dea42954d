// Stand-in for PlayerAnimator's IAnimation: one layer of a player's animation stack.
package com.zigythebird.playeranimcore.animation.layered;

public interface IAnimation {
}
