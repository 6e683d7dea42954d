/*
 * Limits how often each player may shift into each titan form, using a saved-data object on the
 * overworld. That object maps player UUID to titan id to a list of overworld game-time ticks.
 * refusal reads the NEC limits, prunes stale ticks, then checks the cooldown since the last shift
 * and the count inside the window. record appends the current tick and marks the data dirty, so
 * callers check refusal first and record only after a real shift. reset drops all of one player's
 * entries.
 */
package velneno.shifter;

import velneno.config.Nec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_2501;
import net.minecraft.class_3222;
import net.minecraft.class_7225;
import net.minecraft.server.MinecraftServer;

/**
 * Server-side limit on how often each player may shift into a titan form.
 * Backed by persistent {@link class_18} data on the overworld so restarts and
 * relogs keep the counters intact.
 */
public final class OcShiftLimits {

    private static final String DATA_NAME = "velneno_shift_limits";

    private OcShiftLimits() {}

    /**
     * Null when the player may shift into {@code titanId} now, otherwise a
     * human-readable refusal with the remaining wait time.
     */
    public static String refusal(class_3222 player, String titanId) {
        // The feature being off, or a null titan id, never refuses.
        if (!Nec.b("shiftlimit.enabled") || titanId == null) return null;
        if (Nec.b("shiftlimit.bypassCreative") && (player.method_7337() || player.method_7325()))
            return null;

        int max = Nec.i("shiftlimit." + titanId + ".maxShifts");
        long windowMin = Nec.i("shiftlimit." + titanId + ".windowMinutes");
        long cooldownSec = Nec.i("shiftlimit." + titanId + ".cooldownSeconds");
        // The window is at least one minute and the cooldown is never negative. A max of zero or
        // less turns off the count limit.
        if (windowMin < 1) windowMin = 1;
        if (cooldownSec < 0) cooldownSec = 0;
        // With both limits off there is nothing to enforce, so the saved data is never touched.
        if (max <= 0 && cooldownSec <= 0) return null;

        Data data = data(player.field_13995);
        long now = now(player.field_13995);
        // At 20 ticks per second, a 5-minute window is 6000 ticks and a 30-second cooldown is 600.
        long windowTicks = windowMin * 60L * 20L;
        long cooldownTicks = cooldownSec * 20L;

        List<Long> times = data.times(player.method_5667(), titanId);
        // Prunes the stored list in place without marking it dirty. Ticks ahead of now and ticks
        // as old as the longer span are dropped: with 6000 and 600, anything at least 6000 ticks
        // old goes.
        times.removeIf(t -> t > now || now - t >= Math.max(windowTicks, cooldownTicks));

        String name = OcShifters.displayName(titanId);
        // Assumes the list is in chronological order, as record appends it. Example: a cooldown of
        // 600 with the last shift 250 ticks ago gives a wait of 350, shown as "18 s".
        if (cooldownTicks > 0 && !times.isEmpty()) {
            long last = times.get(times.size() - 1);
            long wait = cooldownTicks - (now - last);
            if (wait > 0) return "You can shift into the " + name + " again in " + duration(wait) + ".";
        }
        if (max > 0) {
            int inWindow = 0;
            long oldest = Long.MAX_VALUE;
            for (Long t : times) {
                // Pruning keeps ticks inside the cooldown, which may reach past the window, so
                // only ticks inside the window are counted.
                if (now - t < windowTicks) {
                    inWindow++;
                    oldest = Math.min(oldest, t);
                }
            }
            if (inWindow >= max) {
                // The next shift frees up when the oldest counted tick leaves the window: a window
                // of 6000 with the oldest tick 5000 ago gives 1000 ticks, shown as "50 s".
                long wait = windowTicks - (now - oldest);
                return "Shift limit reached: " + inWindow + "/" + max + " shifts into the "
                        + name + " in the last " + duration(windowTicks) + ". Next shift in "
                        + duration(wait) + ".";
            }
        }
        return null;
    }

    /** Record a successful shift. Call only when the player actually entered the form. */
    public static void record(class_3222 player, String titanId) {
        // Without a server there is no overworld clock or storage to record into.
        if (titanId == null || player.field_13995 == null) return;
        Data data = data(player.field_13995);
        data.times(player.method_5667(), titanId).add(now(player.field_13995));
        // Marks the data dirty so the appended tick is written on the next save.
        data.method_80();
    }

    /** Forget every shift counter of a player. */
    public static void reset(MinecraftServer server, UUID playerId) {
        Data data = data(server);
        // Marks the data dirty only when the player actually had entries.
        if (data.shifts.remove(playerId) != null) data.method_80();
    }

    private static long now(MinecraftServer server) {
        return server.method_30002().method_8510();
    }

    private static String duration(long ticks) {
        // Rounds up to whole seconds, with a minimum of 1. For example, 7250 ticks gives 363 s,
        // shown as "6 min 3 s", and 72000 ticks gives "1 h 0 min".
        long seconds = Math.max(1, (ticks + 19) / 20);
        if (seconds < 60) return seconds + " s";
        long minutes = seconds / 60;
        if (minutes < 60) return minutes + " min " + (seconds % 60) + " s";
        return (minutes / 60) + " h " + (minutes % 60) + " min";
    }

    private static Data data(MinecraftServer server) {
        // A fresh factory is built on each call. The overworld's data storage returns its existing
        // Data under DATA_NAME, or creates or loads one on first use.
        class_18.class_8645<Data> type = new class_18.class_8645<>(Data::new, Data::load, null);
        return server.method_30002().method_17983().method_17924(type, DATA_NAME);
    }

    static final class Data extends class_18 {
        final Map<UUID, Map<String, List<Long>>> shifts = new HashMap<>();

        /**
         * Creates empty map and list entries on lookup, so refusal alone adds entries for players
         * who never shifted.
         */
        List<Long> times(UUID playerId, String titanId) {
            return shifts.computeIfAbsent(playerId, k -> new HashMap<>())
                    .computeIfAbsent(titanId, k -> new ArrayList<>());
        }

        static Data load(class_2487 tag, class_7225.class_7874 registries) {
            Data data = new Data();
            for (String uuid : tag.method_10541()) {
                UUID id;
                // Keys that are not valid UUIDs are skipped, not fatal.
                try { id = UUID.fromString(uuid); } catch (IllegalArgumentException e) { continue; }
                class_2487 per = tag.method_10562(uuid);
                for (String titan : per.method_10541()) {
                    // Only long-array entries (tag type 12) are read; other entries are ignored.
                    if (!per.method_10573(titan, 12)) continue;
                    List<Long> list = data.times(id, titan);
                    for (long t : per.method_10565(titan)) list.add(t);
                }
            }
            return data;
        }

        @Override
        public class_2487 method_75(class_2487 tag, class_7225.class_7874 registries) {
            for (Map.Entry<UUID, Map<String, List<Long>>> per : shifts.entrySet()) {
                class_2487 entry = new class_2487();
                for (Map.Entry<String, List<Long>> titan : per.getValue().entrySet()) {
                    List<Long> list = titan.getValue();
                    // Only the newest 200 shift times are saved
                    if (list.size() > 200) list = list.subList(list.size() - 200, list.size());
                    entry.method_10566(titan.getKey(), new class_2501(list));
                }
                // The key is the UUID string, which load parses back.
                tag.method_10566(per.getKey().toString(), entry);
            }
            return tag;
        }
    }
}
