// Stand-in for the target mod's JawLockOnTracker: the Jaw Titan's lock-on, which picks the nearest living
// thing within 160 blocks that lies within 14 degrees of where the Jaw looks.
package daot;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_243;

public class JawLockOnTracker {
    /** The target the Jaw locks onto, or null. */
    public static class_1297 pickTarget(class_1297 jaw) {
        class_243 look = jaw.method_5720();
        class_1297 best = null;
        double bestDistance = Double.MAX_VALUE;
        for (class_1297 target : jaw.method_37908().method_8333(jaw, jaw.method_5829().method_1014(160.0), e -> e instanceof class_1309)) {
            double dx = target.method_23317() - jaw.method_23317(), dy = target.method_23318() - jaw.method_23318(),
                    dz = target.method_23321() - jaw.method_23321();
            double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
            if (distance == 0.0 || distance > 160.0 || distance >= bestDistance) continue;
            double angle = Math.toDegrees(Math.acos((dx * look.field_1352 + dy * look.field_1351 + dz * look.field_1350) / distance));
            if (angle <= 14.0) {
                best = target;
                bestDistance = distance;
            }
        }
        return best;
    }
}
