// Stand-in for the target mod's HookPoint (client): one ODM hook, anchored where it was fired. It takes 150 ms
// to shoot out, pulls only once out, and when let go takes 200 ms to wind back in.
package daot;

import net.minecraft.class_243;

public class HookPoint {
    private final class_243 anchor;
    private final long firedAt;
    private long retractedAt = -1L;

    public HookPoint(class_243 anchor, long firedAt) {
        this.anchor = anchor;
        this.firedAt = firedAt;
    }

    public class_243 getAnchor() {
        return anchor;
    }

    /** How far out the hook is at time now (ms), 0..1. */
    public float getExtensionProgress(long now) {
        return Math.min(1.0F, (now - firedAt) / 150.0f);
    }

    /** Lets the hook go at time now (ms). */
    public void retract(long now) {
        if (retractedAt < 0L) retractedAt = now;
    }

    /** How far back in the hook is at time now (ms), 0..1. */
    public float getRetractionProgress(long now) {
        return retractedAt < 0L ? 0.0F : Math.min(1.0F, (now - retractedAt) / 200.0f);
    }

    /** Out and holding: fully shot out and not let go. */
    public boolean isAttached(long now) {
        return retractedAt < 0L && getExtensionProgress(now) >= 1.0F;
    }
}
