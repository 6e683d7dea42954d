/*
 * Lists each titan kind with a short key, a lazy supplier of its entity type and the config ids
 * for its enable switch and spawn weight, deriving per-kind weight-override and cap ids from the
 * key. Several constants share an enable or weight id, so one option governs them together. of()
 * maps an entity type back to its kind through an identity index built on first use, which
 * OcTitanCensus relies on to recognise titans.
 */
package velneno.spawn;

import daot.DannysAot;

import velneno.config.Nec;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.class_1299;

public enum OcTitanKind {

    PURE("pure", () -> DannysAot.TITAN,
            "spawn.pureEnabled", "daot.titanSpawnWeight"),
    SMALL("small", () -> DannysAot.SMALL_TITAN,
            "spawn.smallEnabled", "daot.smallTitanSpawnWeight"),
    SAD("sad", () -> DannysAot.SAD_TITAN,
            "spawn.smallEnabled", "daot.smallTitanSpawnWeight"),
    SMALL2("small2", () -> DannysAot.SMALL_TITAN_2,
            "spawn.smallEnabled", "daot.smallTitan2SpawnWeight"),
    YELLOW("yellow", () -> DannysAot.YELLOW_TITAN,
            "spawn.yellowEnabled", "daot.smallTitan2SpawnWeight"),
    CRAWLER("crawler", () -> DannysAot.CRAWLER_TITAN,
            "spawn.crawlerEnabled", "pure.crawlerSpawnWeight"),
    FRITZ("fritz", () -> DannysAot.FRITZ_TITAN,
            "spawn.fritzEnabled", "daot.fritzTitanSpawnWeight"),
    BEARD("beard", () -> DannysAot.TITAN_BEARD,
            "spawn.beardEnabled", "daot.titanBeardSpawnWeight"),
    TROPICAL("tropical", () -> DannysAot.TITAN_TROPICAL,
            "spawn.tropicalEnabled", "daot.titanTropicalSpawnWeight"),
    ABNORMAL("abnormal", () -> DannysAot.ABNORMAL_TITAN,
            "spawn.abnormalEnabled", "daot.abnormalTitanSpawnWeight"),
    CRAWLING("crawling", () -> DannysAot.CRAWLING_ABNORMAL_TITAN,
            "spawn.abnormalEnabled", "daot.crawlingAbnormalTitanSpawnWeight"),
    CONNIE("connie", () -> DannysAot.CONNIE_FATHER,
            "spawn.connieEnabled", "daot.connieFatherSpawnWeight"),
    OGRE("ogre", () -> DannysAot.OGRE_TITAN,
            "spawn.ogreEnabled", "pure.ogreSpawnWeight"),
    MARIO("mario", () -> DannysAot.MARIO_TITAN,
            "spawn.marioEnabled", "daot.marioTitanSpawnWeight"),
    SAWNEY("sawney", () -> DannysAot.SAWNEY,
            "spawn.sawneyEnabled", "daot.sawneySpawnWeight"),
    FALCO("falco", () -> DannysAot.FALCO_PURE_TITAN,
            "spawn.falcoEnabled", "daot.falcoPureTitanSpawnWeight"),
    FATAHH("fatahh", () -> DannysAot.FATAHH_TITAN,
            "spawn.fatahhEnabled", "daot.fatahhTitanSpawnWeight");

    public final String key;
    private final Supplier<class_1299<?>> supplier;
    public final String enabledId;
    public final String weightId;
    public final String weightOverrideId;
    public final String capId;

    OcTitanKind(String key, Supplier<class_1299<?>> supplier, String enabledId, String weightId) {
        this.key = key;
        this.supplier = supplier;
        this.enabledId = enabledId;
        this.weightId = weightId;
        this.weightOverrideId = "spawn.weight." + key;
        this.capId = "spawn.cap.titan." + key;
    }

    /**
     * Any failure while reading the supplied type, an Error included, yields null, and such a kind
     * is left out of the index.
     */
    public class_1299<?> type() {
        try {
            return supplier.get();
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * OGRE also needs ogre.canSpawnWild besides its own enable switch.
     */
    public boolean enabled() {
        if (!Nec.b(enabledId)) return false;
        return this != OGRE || Nec.b("ogre.canSpawnWild");
    }

    /**
     * An override of zero or more wins, so zero turns a kind off; a negative override falls back
     * to the base weight, floored at zero: override -1 with base 5 gives 5.
     */
    public int weight() {
        int override = Nec.i(weightOverrideId);
        if (override >= 0) return override;
        return Math.max(0, Nec.i(weightId));
    }

    /**
     * Negative values become 0, which atCapFor treats as no limit.
     */
    public int cap() {
        return Math.max(0, Nec.i(capId));
    }

    /**
     * Built once and never rebuilt, so it holds the types available at the first lookup.
     */
    private static volatile Map<class_1299<?>, OcTitanKind> byType;

    public static OcTitanKind of(class_1299<?> type) {
        if (type == null) return null;
        Map<class_1299<?>, OcTitanKind> map = byType;
        if (map == null) map = buildIndex();
        return map.get(type);
    }

    public static boolean isTitan(class_1299<?> type) {
        return of(type) != null;
    }

    /**
     * Synchronized with a recheck so concurrent first lookups build only one index; putIfAbsent
     * lets the earlier constant win when two kinds supply the same type.
     */
    private static synchronized Map<class_1299<?>, OcTitanKind> buildIndex() {
        if (byType != null) return byType;
        Map<class_1299<?>, OcTitanKind> map = new IdentityHashMap<>();
        for (OcTitanKind kind : values()) {
            class_1299<?> type = kind.type();
            if (type != null) map.putIfAbsent(type, kind);
        }
        byType = map;
        return map;
    }
}
