// Stand-in for PlayerAnimator's SpeedModifier: plays its layer at a speed (1 is normal).
package com.zigythebird.playeranimcore.animation.layered.modifier;

public class SpeedModifier extends AbstractModifier {
    public float speed;

    public SpeedModifier(float speed) {
        this.speed = speed;
    }
}
