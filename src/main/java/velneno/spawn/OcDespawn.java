package velneno.spawn;

import velneno.config.Nec;

import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1657;
import net.minecraft.class_3218;

/**
 * Distance-based despawn for titans tracked by OcTitanCensus.
 *
 * Depending on config, titans younger than {@code minAgeTicks},
 * custom-named, persistent or targeting a player are kept. Beyond the
 * hard distance from every player a titan is removed; beyond the soft
 * distance it is removed with {@code softChance}.
 */
public final class OcDespawn {
    private OcDespawn() {}

    /** Result of the most recent sweep. */
    public static final class Stats {
        public int checked, removed, keptNamed, keptPersistent,
                keptTargeting, keptYoung, keptNear;

        void reset() {
            checked = removed = keptNamed = keptPersistent = 0;
            keptTargeting = keptYoung = keptNear = 0;
        }
    }

    private static final Stats LAST = new Stats();

    public static Stats lastSweep() {
        return LAST;
    }

    public static void tick(class_3218 level) {
        if (!Nec.b("spawn.despawn.enabled")) {
            return;
        }
        int interval = Nec.i("spawn.despawn.intervalTicks");
        // Sweeps run only on game ticks that are multiples of the interval. An interval of 0 or
        // less disables despawn entirely.
        if (interval <= 0 || level.method_8510() % interval != 0) return;
        if (level.method_18456().isEmpty()) return; // no players, nothing to measure against

        double hard = Nec.d("spawn.despawn.hardDistance");
        double soft = Nec.d("spawn.despawn.softDistance");
        // Clamping soft to hard keeps the soft band inside the hard radius. For example, soft 200
        // with hard 128 becomes 128/128, leaving no soft band.
        if (soft > hard) soft = hard; // soft band must not exceed hard
        double softChance = Nec.d("spawn.despawn.softChance");
        int minAge = Nec.i("spawn.despawn.minAgeTicks");
        boolean keepNamed = Nec.b("spawn.despawn.keepNamed");
        boolean keepPersistent = Nec.b("spawn.despawn.keepPersistent");
        boolean keepTargeting = Nec.b("spawn.despawn.keepTargetingPlayer");
        double hard2 = hard * hard;
        double soft2 = soft * soft;
        // Stats are reset only when a sweep actually runs. lastSweep() returns this same mutable
        // instance, so readers see it change in place.
        LAST.reset();

        for (class_1297 entity : OcTitanCensus.tracked(level)) {
            // Already-removed entities are neither counted nor touched.
            if (entity.method_31481()) continue;
            LAST.checked++;

            // ---- safety: never despawn something still in play ----
            if (keepNamed && entity.method_16914()) {
                LAST.keptNamed++;
                continue;
            }
            if (minAge > 0 && entity.field_6012 < minAge) {
                LAST.keptYoung++;
                continue;
            }
            if (entity instanceof class_1308 mob) {
                if (keepPersistent && mob.method_5947()) {
                    LAST.keptPersistent++;
                    continue;
                }
                if (keepTargeting
                        && mob.method_5968()
                                instanceof class_1657) {
                    LAST.keptTargeting++;
                    continue;
                }
            }

            // ---- distance to the nearest player ----
            double d2 = OcTitanCensus.nearestPlayerDistSq(level, entity);
            // Hard removal is checked before the soft roll. A hard distance of 0 or less disables
            // it.
            if (hard > 0.0 && d2 > hard2) {
                entity.method_31472();
                LAST.removed++;
                continue;
            }
            if (soft > 0.0 && d2 > soft2 && softChance > 0.0
                    && level.field_9229.method_43058() < softChance) {
                entity.method_31472();
                LAST.removed++;
                continue;
            }
            LAST.keptNear++;
        }
    }

    /** Live tracked-titan count. */
    public static int liveCount(class_3218 level) {
        int n = 0;
        for (class_1297 e : OcTitanCensus.tracked(level)) {
            if (!e.method_31481()) n++;
        }
        return n;
    }
}
