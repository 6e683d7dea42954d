package velneno.region;

import velneno.config.Nec;
import velneno.spawn.OcTitanKind;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1299;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_3218;

/** Entry point for titan spawn regions. Everything is gated behind {@code regions.enabled} and a
 *  per-level store; an empty store short-circuits before any box test or entity scan runs. */
public final class OcRegions {
    private OcRegions() {}

    public enum Verdict { NEUTRAL, ALLOWED, DENIED }

    /** Per-player in-progress selection (corner index 0/1). */
    private static final Map<UUID, class_2338[]> SELECTION = new ConcurrentHashMap<>();

    public static boolean enabled() { return Nec.b("regions.enabled"); }

    // ---- Spawn gate ---------------------------------------------------------------------------

    /** Spawn gate. {@code NEUTRAL} = no region decision; {@code DENIED} = forbidden;
     *  {@code ALLOWED} = a matching allow region was hit. The highest-priority matching region
     *  decides; while any {@code ONLY} region exists, positions outside a matching one are denied. */
    public static Verdict check(class_3218 level, class_2338 pos, class_1299<?> type) {
        if (!enabled()) return Verdict.NEUTRAL;
        OcRegionStore store = OcRegionStore.get(level);
        if (store.isEmpty()) return Verdict.NEUTRAL;

        // Holds only enabled regions that contain pos, highest priority first.
        List<OcRegion> hits = store.at(pos.method_10263(), pos.method_10264(), pos.method_10260());
        if (store.hasOnlyRegions()) {
            // An ONLY region that does not allow this type does not count. The type is still
            // denied outside a matching ONLY region.
            boolean insideOnly = false;
            for (OcRegion region : hits) {
                if (region.mode() == OcRegion.Mode.ONLY && region.allowsType(type)) { insideOnly = true; break; }
            }
            if (!insideOnly) return Verdict.DENIED;
        }
        // The first region that allows the type decides. Regions that do not allow the type are
        // skipped, so a lower-priority region can decide instead.
        for (OcRegion region : hits) {
            if (!region.allowsType(type)) continue;
            switch (region.mode()) {
                case DENY -> { return Verdict.DENIED; }
                case ALLOW, ONLY -> { return Verdict.ALLOWED; }
                default -> { }
            }
        }
        return Verdict.NEUTRAL;
    }

    // ---- Natural roll -------------------------------------------------------------------------

    /** Multiplier on the natural-spawn chance at {@code pos}: the multiplier of the highest-priority
     *  overlapping non-DENY region, else 1.0. */
    public static double chanceMultiplier(class_3218 level, class_2338 pos) {
        if (!enabled()) return 1.0;
        OcRegionStore store = OcRegionStore.get(level);
        if (store.isEmpty()) return 1.0;
        for (OcRegion region : store.at(pos.method_10263(), pos.method_10264(), pos.method_10260())) {
            // DENY regions are passed over, so a lower-priority region's multiplier applies. The
            // entity type is not checked here.
            if (region.mode() != OcRegion.Mode.DENY) return region.chanceMultiplier();
        }
        return 1.0;
    }

    /** True when a region overlapping {@code pos} is already at its per-region titan cap. Counts all
     *  titans in that region's box. */
    public static boolean atRegionCap(class_3218 level, class_2338 pos) {
        if (!enabled()) return false;
        OcRegionStore store = OcRegionStore.get(level);
        if (store.isEmpty()) return false;
        for (OcRegion region : store.at(pos.method_10263(), pos.method_10264(), pos.method_10260())) {
            int cap = region.cap();
            // A cap of zero or less means this region has no cap.
            if (cap <= 0) continue;
            class_2338 lo = region.min(), hi = region.max();
            // The max corner is inclusive, so 1 is added to cover the far blocks. For example, min
            // 0 and max 9 span 0.0 to 10.0.
            class_238 box = new class_238(lo.method_10263(), lo.method_10264(), lo.method_10260(),
                    hi.method_10263() + 1.0, hi.method_10264() + 1.0, hi.method_10260() + 1.0);
            // Counts titans of every kind inside the box, not just the kind about to spawn.
            int count = level.method_8333(null, box, e -> OcTitanKind.isTitan(e.method_5864())).size();
            // Any overlapping region at its cap blocks the spawn, even when a higher-priority
            // region still has room.
            if (count >= cap) return true;
        }
        return false;
    }

    // ---- Selection ----------------------------------------------------------------------------

    public static void setCorner(UUID player, int index, class_2338 pos) {
        class_2338[] sel = SELECTION.computeIfAbsent(player, k -> new class_2338[2]);
        // index must be 0 or 1, because the array has only two slots.
        sel[index] = pos;
    }

    public static class_2338[] selection(UUID player) { return SELECTION.get(player); }

    public static void clearSelection(UUID player) { SELECTION.remove(player); }

    /** Clear in-memory selection state (regions themselves live in per-level SavedData). */
    public static void reset() { SELECTION.clear(); }
}
