// Stand-in for PlayerAnimator's AnimationData: what a controller's state handler is told on a tick.
package com.zigythebird.playeranimcore.animation;

public class AnimationData {
    private final long tick;

    public AnimationData(long tick) {
        this.tick = tick;
    }

    /** The game tick of this update. */
    public long getTick() {
        return tick;
    }
}
