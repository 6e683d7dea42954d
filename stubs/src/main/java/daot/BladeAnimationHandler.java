// Stand-in for the target mod's BladeAnimationHandler (client): the blades lowered after a guard was broken,
// for 60 ticks, before the guard pose can play again.
package daot;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class BladeAnimationHandler {
    private static final Map<UUID, Long> LOWERED_UNTIL = new ConcurrentHashMap<>();

    /** The player's guard broke at game tick now. */
    public static void onBlockBroken(UUID playerId, long now) {
        LOWERED_UNTIL.put(playerId, now + 60L);
    }

    /** Whether the player's blades are still lowered at game tick now. */
    public static boolean isLowered(UUID playerId, long now) {
        return now < LOWERED_UNTIL.getOrDefault(playerId, Long.MIN_VALUE);
    }
}
