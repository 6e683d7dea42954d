package velneno.spawn;

import daot.BreachManager;

import velneno.config.Nec;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.class_5819;

/**
 * Server-side spawn engine: every {@code spawn.custom.intervalTicks} it picks spawn
 * points around players, gates them through {@link OcSpawnRules}, draws a titan kind
 * by weight, rolls the formula chance and spawns packs.
 * <p>
 * Caps are checked before each attempt; attempt budgets (players per cycle, attempts
 * per player, max spawns per cycle, time budget) bound the work per pulse.
 */
public final class OcSpawner {

    /**
     * Keyed by dimension id. The player cursor survives across cycles until reset() clears the
     * map.
     */
    private static final Map<class_2960, DimState> STATE = new ConcurrentHashMap<>();

    /** Set while the engine asks BreachManager about a natural spawn. */
    private static boolean engineQuery;

    private OcSpawner() {}

    /** Per-dimension cursor + last-cycle telemetry. */
    public static final class DimState {
        int playerCursor;
        public int lastAttempts;
        public int lastSpawns;
        public long lastMicros;
        public boolean lastBudgetHit;
        /** Rejection tallies of the last cycle. */
        public final Map<OcSpawnRules.Reject, Integer> lastRejects =
                new EnumMap<>(OcSpawnRules.Reject.class);

        /**
         * playerCursor and lastMicros are left untouched here. The cursor must carry over into the
         * next cycle.
         */
        void reset() {
            this.lastAttempts = 0;
            this.lastSpawns = 0;
            this.lastBudgetHit = false;
            this.lastRejects.clear();
        }

        void reject(OcSpawnRules.Reject reason) {
            this.lastRejects.merge(reason, 1, Integer::sum);
        }
    }

    public static DimState state(class_3218 level) {
        return STATE.computeIfAbsent(level.method_27983().method_29177(), key -> new DimState());
    }

    public static void reset() {
        STATE.clear();
    }

    /** True when the engine is on at all. */
    public static boolean active() {
        return Nec.b("spawn.enabled") && Nec.b("spawn.custom.enabled");
    }

    /** True when the engine is active and configured to replace vanilla spawning. */
    public static boolean suppressesVanilla() {
        return active() && Nec.b("spawn.custom.replaceVanilla");
    }

    /** True while the engine is asking BreachManager whether a natural spawn is allowed. */
    public static boolean inEngineQuery() {
        return engineQuery;
    }

    private static boolean breachZoneAllows(class_3218 level, class_1299<?> type, int x, int z) {
        if (!Nec.b("spawn.custom.respectBreachZones")) return true;
        // The flag brackets the call so code reached through BreachManager can see, via
        // inEngineQuery(), that the engine asked. The finally block clears it on every exit.
        engineQuery = true;
        try {
            return BreachManager.isNaturalSpawnAllowed(type, level, x, z);
        } catch (Throwable t) {
            // Any exception or error from BreachManager counts as allowed.
            return true;
        } finally {
            engineQuery = false;
        }
    }

    /** Server tick — cheap gates first, then one spawn pulse per interval. */
    public static void onWorldTick(class_3218 level) {
        if (!active()) return;
        int interval = Nec.i("spawn.custom.intervalTicks");
        // For example, an interval of 200 runs a pulse only on ticks that are multiples of 200.
        // Telemetry is only overwritten on those ticks.
        if (interval <= 0 || level.method_8510() % interval != 0) return;

        DimState dimState = state(level);
        dimState.reset();
        long start = System.nanoTime();
        // The budget is at least 1 microsecond. The multiplication is done in long, so 500 becomes
        // 500000 ns.
        long budgetNanos = Math.max(1, Nec.i("spawn.custom.budgetMicros")) * 1000L;
        try {
            // Overflow eviction first, before the census is sampled.
            if (Nec.b("spawn.cap.evictOverflow"))
                OcTitanCensus.evictOverflow(level);
            runCycle(level, dimState, start, budgetNanos);
        } finally {
            // Runs even on early return or exception, so lastMicros always reflects this pulse.
            dimState.lastMicros = (System.nanoTime() - start) / 1000L;
        }
    }

    /** Despawn pulse, delegated to {@link OcDespawn}. */
    public static void onWorldTickDespawn(class_3218 level) {
        OcDespawn.tick(level);
    }

    private static void runCycle(class_3218 level, DimState dimState, long start, long budgetNanos) {
        List<class_3222> players = new ArrayList<>();
        for (class_3222 player : level.method_18456())
            if (!player.method_7325() && player.method_5805()) players.add(player);
        if (players.isEmpty()) return;

        // Hard total cap.
        if (OcTitanCensus.atCap(level)) {
            dimState.reject(OcSpawnRules.Reject.CAP);
            return;
        }

        List<Weighted> table = weightTable(level);
        if (table.isEmpty()) return;

        // The batch is clamped to 1..player count so one cycle never visits the same player twice.
        int batch = Math.min(Math.max(1, Nec.i("spawn.custom.playersPerCycle")), players.size());
        int perPlayerCap = Nec.i("spawn.cap.perPlayer");
        int radiusMin = Math.max(0, Nec.i("spawn.custom.radiusMin"));
        // This keeps the radius span at least 1 block wide.
        int radiusMax = Math.max(radiusMin + 1, Nec.i("spawn.custom.radiusMax"));
        int attempts = Math.max(1, Nec.i("spawn.custom.attemptsPerPlayer"));
        int maxPerCycle = Nec.i("spawn.custom.maxSpawnsPerCycle");
        class_5819 random = level.field_9229;

        for (int i = 0; i < batch; i++) {
            // An early return here moves the cursor past the players served, so the next cycle
            // resumes with this one.
            if (maxPerCycle > 0 && dimState.lastSpawns >= maxPerCycle) { dimState.playerCursor = (dimState.playerCursor + i) % players.size(); return; }
            if (System.nanoTime() - start > budgetNanos) { dimState.lastBudgetHit = true; dimState.playerCursor = (dimState.playerCursor + i) % players.size(); return; }
            class_3222 player = players.get((dimState.playerCursor + i) % players.size());
            // Titans near the player are counted within radiusMax, the same radius spawns are
            // placed in.
            if (perPlayerCap > 0 && OcTitanCensus.nearPlayer(level, player, radiusMax) >= perPlayerCap)
                continue;
            for (int attempt = 0; attempt < attempts; attempt++) {
                if (System.nanoTime() - start > budgetNanos) {
                    dimState.lastBudgetHit = true;
                    // Skips past the current player so the next cycle resumes with the one after
                    // it.
                    dimState.playerCursor = (dimState.playerCursor + i + 1) % players.size();
                    return;
                }
                // Rechecked on every attempt because each pack raises the count.
                if (OcTitanCensus.atCap(level)) { dimState.reject(OcSpawnRules.Reject.CAP); return; }
                if (maxPerCycle > 0 && dimState.lastSpawns >= maxPerCycle) { dimState.playerCursor = (dimState.playerCursor + i + 1) % players.size(); return; }
                dimState.lastAttempts++;
                // lastSpawns counts successful packs, not mobs, so maxSpawnsPerCycle limits packs.
                if (tryOne(level, dimState, player, table, radiusMin, radiusMax, random))
                    dimState.lastSpawns++;
            }
        }
        // Round robin: with 5 players and a batch of 2, cycles start at players 0, 2, 4, 1 and so
        // on.
        dimState.playerCursor = (dimState.playerCursor + batch) % players.size();
    }

    private static boolean tryOne(class_3218 level, DimState dimState, class_3222 player,
                                  List<Weighted> table, int radiusMin, int radiusMax, class_5819 random) {
        double angle = pickAngle(player, random);
        double radius = radiusMin + random.method_43058() * (radiusMax - radiusMin);
        int x = (int) Math.round(player.method_23317() + Math.cos(angle) * radius);
        int z = (int) Math.round(player.method_23321() + Math.sin(angle) * radius);
        class_2338 probe = new class_2338(x, level.method_31607() + 1, z);
        // The ticking check comes before the heightmap read.
        if (!level.method_37118(probe)) { dimState.reject(OcSpawnRules.Reject.NOT_TICKING); return false; }
        int y = level.method_8624(class_2902.class_2903.field_13203, x, z);
        class_2338 pos = new class_2338(x, y, z);

        // Weighted kind draw, gated per type by its own cap.
        OcTitanKind kind = pick(table, random);
        if (kind == null) return false;
        // The table was built at cycle start, and an earlier pack may have filled this kind's cap
        // since.
        if (OcTitanCensus.atCapFor(level, kind)) { dimState.reject(OcSpawnRules.Reject.TITAN_CAP); return false; }
        class_1299<?> type = kind.type();
        if (type == null) return false;
        // No titan within minSeparation XZ.
        int separation = Nec.i("spawn.custom.minSeparation");
        // The search box is a square, so at its corners the reach is radius x sqrt(2). For
        // example, 32 reaches about 45 blocks.
        if (separation > 0 && hasTitanWithin(level, x, z, separation)) {
            dimState.reject(OcSpawnRules.Reject.CROWDED);
            return false;
        }
        OcSpawnRules.Reject verdict = OcSpawnRules.evaluate(level, pos, type);
        if (verdict != OcSpawnRules.Reject.OK) { dimState.reject(verdict); return false; }
        // Breach zones may forbid natural spawns at this column.
        if (!breachZoneAllows(level, type, x, z)) {
            dimState.reject(OcSpawnRules.Reject.BREACH_ZONE);
            return false;
        }

        double dist = Math.sqrt(player.method_5649(x + 0.5, y, z + 0.5));
        // A spot spawns only when the roll falls below the chance.
        if (random.method_43058() >= OcSpawnRules.chanceAt(level, pos, kind, dist))
            return false;
        return spawnPack(level, pos, type, random) > 0;
    }

    /** Spawn a pack around {@code origin}; returns how many were spawned. */
    private static int spawnPack(class_3218 level, class_2338 origin, class_1299<?> type, class_5819 random) {
        int min = Math.max(1, Nec.i("spawn.custom.packMin"));
        int max = Math.max(min, Nec.i("spawn.custom.packMax"));
        // Inclusive range: min 2 and max 4 give 2, 3 or 4.
        int count = min + (max > min ? random.method_43048(max - min + 1) : 0);
        int spread = Math.max(0, Nec.i("spawn.custom.packSpread"));
        int spawned = 0;
        for (int i = 0; i < count; i++) {
            // The first member stands at origin, which tryOne has already evaluated. Caps are not
            // rechecked between members.
            class_2338 at = origin;
            if (i > 0 && spread > 0) {
                // The offset is uniform in -spread..+spread on each axis. A member whose spot
                // fails is skipped, not retried, so packs can come out smaller.
                int ox = origin.method_10263() + random.method_43048(spread * 2 + 1) - spread;
                int oz = origin.method_10260() + random.method_43048(spread * 2 + 1) - spread;
                if (!level.method_37118(new class_2338(ox, origin.method_10264(), oz))) continue;
                at = new class_2338(ox, level.method_8624(class_2902.class_2903.field_13203, ox, oz), oz);
                if (!OcSpawnRules.allows(level, at, type)) continue;
            }
            if (spawn(level, at, type, random)) spawned++;
        }
        return spawned;
    }

    private static boolean spawn(class_3218 level, class_2338 pos, class_1299<?> type, class_5819 random) {
        class_1297 entity = type.method_5883(level);
        if (entity instanceof class_1308 mob) {
            mob.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5,
                    random.method_43057() * 360.0F, 0.0F);
            mob.method_5943(level, level.method_8404(pos), class_3730.field_16459, null);
            // A mob removed during initialisation is not added.
            if (mob.method_31481()) return false;
            return level.method_8649(mob);
        }
        // An entity that is not a mob is discarded, never added.
        if (entity != null) entity.method_31472();
        return false;
    }

    /**
     * Spawn direction: 0 bias = uniform around the player; a positive bias narrows
     * the angle to a cone around the player's heading.
     */
    private static double pickAngle(class_3222 player, class_5819 random) {
        double bias = Nec.d("spawn.custom.forwardBias");
        double uniform = random.method_43058() * Math.PI * 2.0;
        if (bias <= 0.0) return uniform;
        // Heading from the last tick's displacement; a near-stationary player
        // falls back to its look direction.
        double dx = player.method_23317() - player.field_6038;
        double dz = player.method_23321() - player.field_5989;
        // The threshold is squared: under 0.001 blocks of movement per tick counts as stationary.
        if (dx * dx + dz * dz < 1e-6) {
            double yaw = Math.toRadians(player.method_36454());
            dx = -Math.sin(yaw);
            dz = Math.cos(yaw);
        }
        // Uses the same angle convention as tryOne, where x uses cos and z uses sin.
        double heading = Math.atan2(dz, dx);
        // Half-width shrinks from PI at no bias to 0.17 * PI at full bias.
        double spread = Math.PI * (1.0 - Math.min(1.0, bias) * 0.83);
        return heading + (random.method_43058() * 2.0 - 1.0) * spread;
    }

    /** Any titan within {@code radius} XZ of (x,z)? */
    private static boolean hasTitanWithin(class_3218 level, int x, int z, int radius) {
        class_238 box = new class_238(x - radius, level.method_31607(), z - radius,
                x + radius, level.method_31600(), z + radius);
        return !level.method_8333(null, box, entity -> OcTitanKind.isTitan(entity.method_5864())).isEmpty();
    }

    // =====================================================================
    // Weighted kind table.
    // =====================================================================

    private record Weighted(OcTitanKind kind, int weight) {}

    private static List<Weighted> weightTable(class_3218 level) {
        List<Weighted> out = new ArrayList<>();
        for (OcTitanKind kind : OcTitanKind.values()) {
            if (!kind.enabled() || OcTitanCensus.atCapFor(level, kind)) continue;
            OcTypeRules rules = OcTypeRules.forKind(kind);
            // The kind's default weight applies only when no per-type weight key exists.
            int weight = rules.has("weight") ? rules.i("weight", kind.weightId) : kind.weight();
            // Kinds with zero or negative weight are left out, so every entry can be drawn.
            if (weight > 0) out.add(new Weighted(kind, weight));
        }
        return out;
    }

    private static OcTitanKind pick(List<Weighted> table, class_5819 random) {
        int total = 0;
        for (Weighted w : table) total += w.weight();
        if (total <= 0) return null;
        // For example, weights 3 and 1 give roll 0..3: rolls 0..2 pick the first kind and 3 picks
        // the second.
        int roll = random.method_43048(total);
        for (Weighted w : table) {
            roll -= w.weight();
            if (roll < 0) return w.kind();
        }
        return table.get(table.size() - 1).kind();
    }
}
