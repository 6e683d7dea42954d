// Stand-in for the target mod's PreshiftEffectTracker (client): the glow drawn around a player whose shift
// the server confirmed, until at most 80 ticks later.
package daot;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class PreshiftEffectTracker {
    private static final Map<UUID, Long> ENDS = new ConcurrentHashMap<>();

    /** The shift of the player was confirmed at game tick now. */
    public static void onPreshiftConfirmed(UUID playerId, long now) {
        int ticks = 80;
        ENDS.put(playerId, now + ticks);
    }

    /** Whether the glow is drawn at game tick now. */
    public static boolean isActive(UUID playerId, long now) {
        Long end = ENDS.get(playerId);
        return end != null && now < end;
    }
}
