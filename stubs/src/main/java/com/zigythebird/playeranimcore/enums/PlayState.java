// Stand-in for PlayerAnimator's PlayState: whether a controller keeps playing after its state handler ran.
package com.zigythebird.playeranimcore.enums;

public enum PlayState {
    CONTINUE, STOP
}
