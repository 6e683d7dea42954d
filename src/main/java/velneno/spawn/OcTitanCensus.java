/*
 * Counts loaded titans per dimension, in total and per kind, and tracks the entities themselves,
 * updated by the entity load and unload handlers that register() installs. Cap checks read these
 * counts, and evictOverflow removes the titans farthest from players when the total exceeds the
 * cap. effectiveCount narrows the total to titans near a player and stores one result per
 * dimension per stamp. resync rebuilds one dimension from its entities, and reset empties
 * everything.
 */
package velneno.spawn;

import velneno.config.Nec;
import velneno.util.OcLists;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.class_1297;
import net.minecraft.class_238;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class OcTitanCensus {

    private OcTitanCensus() {
    }

    private static final Map<class_2960, AtomicInteger> TOTALS = new ConcurrentHashMap<>();
    private static final Map<class_2960, Map<OcTitanKind, AtomicInteger>> PER_KIND = new ConcurrentHashMap<>();
    private static final Map<class_2960, Set<class_1297>> TRACKED = new ConcurrentHashMap<>();
    /**
     * One-element stamp of the last effectiveCount scan per dimension; NEAR_VALUE holds the count
     * from that scan.
     */
    private static final Map<class_2960, long[]> NEAR_CACHE = new ConcurrentHashMap<>();
    private static final Map<class_2960, Integer> NEAR_VALUE = new ConcurrentHashMap<>();

    public static void register() {
        ServerEntityEvents.ENTITY_LOAD.register((entity, level) -> {
            OcTitanKind kind = OcTitanKind.of(entity.method_5864());
            if (kind == null) return;
            class_2960 dim = level.method_27983().method_29177();
            TOTALS.computeIfAbsent(dim, k -> new AtomicInteger()).incrementAndGet();
            perKind(dim).computeIfAbsent(kind, k -> new AtomicInteger()).incrementAndGet();
            tracked(dim).add(entity);
        });
        ServerEntityEvents.ENTITY_UNLOAD.register((entity, level) -> {
            OcTitanKind kind = OcTitanKind.of(entity.method_5864());
            if (kind == null) return;
            class_2960 dim = level.method_27983().method_29177();
            // Clamped at zero, so an unload whose load was never counted, as after reset, cannot
            // make a counter negative.
            TOTALS.computeIfAbsent(dim, k -> new AtomicInteger()).updateAndGet(c -> Math.max(0, c - 1));
            perKind(dim).computeIfAbsent(kind, k -> new AtomicInteger()).updateAndGet(c -> Math.max(0, c - 1));
            tracked(dim).remove(entity);
        });
    }

    public static void reset() {
        TOTALS.clear();
        PER_KIND.clear();
        TRACKED.clear();
        NEAR_CACHE.clear();
        NEAR_VALUE.clear();
    }

    public static int loadedIn(class_3218 level) {
        AtomicInteger c = TOTALS.get(level.method_27983().method_29177());
        return c == null ? 0 : c.get();
    }

    public static int loadedOf(class_3218 level, OcTitanKind kind) {
        AtomicInteger c = perKind(level.method_27983().method_29177()).get(kind);
        return c == null ? 0 : c.get();
    }

    public static List<class_1297> tracked(class_3218 level) {
        return new ArrayList<>(tracked(level.method_27983().method_29177()));
    }

    /**
     * With countRadius at zero or below this is the loaded total. Otherwise it counts live tracked
     * titans whose nearest player is within the radius, compared squared: radius 64 gives 4096, so
     * a titan 70 blocks off (4900) is left out, and one with no player never counts. A repeat call
     * with the same method_8510 value reuses the stored count.
     */
    public static int effectiveCount(class_3218 level) {
        int radius = Nec.i("spawn.cap.countRadius");
        if (radius <= 0) return loadedIn(level);
        class_2960 dim = level.method_27983().method_29177();
        long now = level.method_8510();
        long[] stamp = NEAR_CACHE.get(dim);
        if (stamp != null && stamp[0] == now) return NEAR_VALUE.getOrDefault(dim, 0);
        double r2 = (double) radius * radius;
        int count = 0;
        for (class_1297 titan : tracked(dim)) {
            if (titan.method_31481()) continue;
            if (nearestPlayerDistSq(level, titan) <= r2) count++;
        }
        NEAR_CACHE.put(dim, new long[]{now});
        NEAR_VALUE.put(dim, count);
        return count;
    }

    /**
     * Integer.MAX_VALUE means no cap. An override for the full dimension id beats one for its path
     * alone; a negative override means no cap, while zero caps at zero. Otherwise a positive
     * spawn.cap.perDimension applies, else OcRates.formulaCap of the server's method_3788 value.
     */
    public static int capFor(class_3218 level) {
        if (Nec.b("spawn.ignoreCap")) return Integer.MAX_VALUE;
        class_2960 id = level.method_27983().method_29177();
        Map<String, Integer> overrides = OcLists.intMap(Nec.s("spawn.cap.dimensionOverrides"));
        Integer exact = overrides.get(id.toString());
        if (exact == null) exact = overrides.get(id.method_12832());
        if (exact != null) return exact < 0 ? Integer.MAX_VALUE : exact;
        int perDim = Nec.i("spawn.cap.perDimension");
        if (perDim > 0) return perDim;
        return OcRates.formulaCap(level.method_8503().method_3788());
    }

    /**
     * Uses effectiveCount, so with a count radius set, titans far from every player do not count
     * toward the cap.
     */
    public static boolean atCap(class_3218 level) {
        int cap = capFor(level);
        return cap != Integer.MAX_VALUE && effectiveCount(level) >= cap;
    }

    /**
     * A kind cap of zero means no per-kind limit; the count here has no distance filter.
     */
    public static boolean atCapFor(class_3218 level, OcTitanKind kind) {
        int cap = kind.cap();
        return cap > 0 && loadedOf(level, kind) >= cap;
    }

    /**
     * Reads entities straight from the level inside the player's box grown by radius, not from the
     * tracked counts.
     */
    public static int nearPlayer(class_3218 level, class_3222 player, double radius) {
        class_238 box = player.method_5829().method_1014(radius);
        return level.method_8333(null, box, e -> OcTitanKind.isTitan(e.method_5864())).size();
    }

    /**
     * The excess is loaded total minus cap: cap 10 with 13 loaded gives 3. Up to that many are
     * removed, farthest from a player first, skipping titans already removed or nearer than
     * keepRadius, so fewer may go; the number removed is returned.
     */
    public static int evictOverflow(class_3218 level) {
        int cap = capFor(level);
        if (cap == Integer.MAX_VALUE) return 0;
        int over = loadedIn(level) - cap;
        if (over <= 0) return 0;
        List<class_1297> titans = tracked(level);
        if (titans.isEmpty()) return 0;
        double keepRadius = Math.max(0, Nec.i("spawn.despawn.keepRadius"));
        titans.sort((a, b) -> Double.compare(nearestPlayerDistSq(level, b), nearestPlayerDistSq(level, a)));
        int removed = 0;
        for (class_1297 titan : titans) {
            if (removed >= over) break;
            if (titan.method_31481()) continue;
            if (keepRadius > 0 && nearestPlayerDistSq(level, titan) < keepRadius * keepRadius) continue;
            titan.method_31472();
            removed++;
        }
        return removed;
    }

    /**
     * Players for which method_7325 is true are skipped; with none left the result stays
     * Double.MAX_VALUE.
     */
    static double nearestPlayerDistSq(class_3218 level, class_1297 entity) {
        double best = Double.MAX_VALUE;
        for (class_3222 player : level.method_18456()) {
            if (player.method_7325()) continue;
            best = Math.min(best, player.method_5858(entity));
        }
        return best;
    }

    /**
     * Drops this dimension's counters and tracked set, then recounts from the level's entities and
     * returns the number found.
     */
    public static int resync(class_3218 level) {
        class_2960 dim = level.method_27983().method_29177();
        TOTALS.remove(dim);
        PER_KIND.remove(dim);
        tracked(dim).clear();
        int actual = 0;
        for (class_1297 entity : level.method_27909()) {
            OcTitanKind kind = OcTitanKind.of(entity.method_5864());
            if (kind == null) continue;
            TOTALS.computeIfAbsent(dim, k -> new AtomicInteger()).incrementAndGet();
            perKind(dim).computeIfAbsent(kind, k -> new AtomicInteger()).incrementAndGet();
            tracked(dim).add(entity);
            actual++;
        }
        return actual;
    }

    /**
     * The EnumMap is synchronized so concurrent computeIfAbsent calls on one dimension's map do
     * not race.
     */
    private static Map<OcTitanKind, AtomicInteger> perKind(class_2960 dim) {
        return PER_KIND.computeIfAbsent(dim, k -> Collections.synchronizedMap(new EnumMap<>(OcTitanKind.class)));
    }

    private static Set<class_1297> tracked(class_2960 dim) {
        return TRACKED.computeIfAbsent(dim, k -> ConcurrentHashMap.newKeySet());
    }
}
