// Stand-in for the target mod's BreachManager: where titans may spawn naturally. In Paradis the walls
// stand in rings around the world's centre and no titan spawns naturally inside the outer one; outside
// Paradis the land is open.
package daot;

import net.minecraft.class_1299;
import net.minecraft.class_5425;

public class BreachManager {
    /** Radius of Paradis's outer wall, in blocks from 0,0. */
    private static final long OUTER_WALL_RADIUS = 1000L;

    public static boolean isNaturalSpawnAllowed(class_1299<?> type, class_5425 world, int x, int z) {
        if (!world.method_8410().method_27983().equals(DannysAot.PARADIS)) return true;
        return (long) x * x + (long) z * z > OUTER_WALL_RADIUS * OUTER_WALL_RADIUS;
    }
}
