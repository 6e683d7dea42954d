package velneno.shifter;

import velneno.config.Nec;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1937;
import net.minecraft.class_3218;

/**
 * Tracks Colossal nuke usage for config-based daily limits.
 * Max uses per in-game day, or unlimited if 0.
 */
public final class OcNukeTracker {
    /** Tracks nuke usage per in-game day. */
    private static final Map<Long, Integer> USES = new ConcurrentHashMap<>();

    private OcNukeTracker() {}

    /**
     * Check if a nuke can be used, and if so, record it.
     *
     * @return true if nuke activation is allowed, false if disabled or the limit is reached.
     */
    public static boolean tryConsume(class_1937 level) {
        if (!Nec.b("colossal.nukeEnabled")) {
            return false;
        }
        int maxUses = Nec.i("colossal.nukesPerDay");
        // A limit of zero or less, or a null level, skips counting, and every use is allowed.
        if (maxUses > 0 && level != null) {
            // The day index is time divided by 24000 ticks. For example, 50000 gives day 2.
            long day = level.method_8532() / 24000L;
            // The key is the day alone, so all levels share one count.
            int used = USES.getOrDefault(day, 0);
            if (used >= maxUses) return false;

            // Only the current day is kept
            USES.clear();
            USES.put(day, used + 1);
            return true;
        }
        return true;
    }

    /**
     * Lightweight probe: returns true iff {@code level} is a server-side world.
     * Use to gate code paths that must not run on the client.
     */
    public static boolean isServer(class_1937 level) {
        return level instanceof class_3218;
    }
}
