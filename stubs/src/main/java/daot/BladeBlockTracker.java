// Stand-in for the target mod's BladeBlockTracker (server): guarding with blades. A guard that is broken
// cannot be raised again for 60 ticks.
package daot;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class BladeBlockTracker {
    private static final Map<UUID, Long> READY_AT = new ConcurrentHashMap<>();

    /** Whether the player may raise their guard at game tick now. */
    public static boolean canBlock(UUID playerId, long now) {
        return now >= READY_AT.getOrDefault(playerId, Long.MIN_VALUE);
    }

    /** The player's guard was broken at game tick now. */
    public static void breakBlock(UUID playerId, long now) {
        READY_AT.put(playerId, now + 60L);
    }
}
