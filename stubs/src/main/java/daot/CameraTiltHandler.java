// Stand-in for the target mod's CameraTiltHandler (client): the camera rolls with the player's sideways speed
// while flying, up to 35 degrees either way, easing toward it each tick.
package daot;

import net.minecraft.class_243;
import net.minecraft.class_746;

public class CameraTiltHandler {
    private static float roll;

    /** The camera's roll, in degrees. */
    public static float getRoll() {
        return roll;
    }

    public static void tick(class_746 player) {
        class_243 v = player.method_18798();
        double yaw = Math.toRadians(player.method_36454());
        double sideways = v.field_1352 * Math.cos(yaw) + v.field_1350 * Math.sin(yaw);
        double max = 35.0;
        double target = Math.max(-max, Math.min(max, sideways * 40));
        roll += (float) ((target - roll) * 0.25);
    }
}
