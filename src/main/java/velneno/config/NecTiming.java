/*
 * Works out when a change to an option takes effect. of() checks the exact-id map first, then the
 * longest registered prefix that the id starts with, and then falls back by category: WORLD gives
 * NEW_CHUNKS and every other category gives IMMEDIATE. The static initializer fills both maps
 * once. A later exact() or prefix() call for a key that is already present replaces the earlier
 * timing, so the order of the registrations below matters.
 */
package velneno.config;

import java.util.LinkedHashMap;
import java.util.Map;

public final class NecTiming {
    public enum Timing {
        IMMEDIATE("right away", ""),
        NEXT_TRANSFORM("at the next transformation (titans already out keep the old value)", "next shift"),
        NEW_SPAWNS("for titans that spawn after the change", "new spawns"),
        NEW_CHUNKS("in newly generated chunks only", "new chunks"),
        RESTART("after a server restart", "restart"),
        REJOIN("when players rejoin", "rejoin"),
        NEW_BLOODLINE("for players who get the bloodline after the change (existing ones keep theirs)", "new bloodline"),
        NO_EFFECT("never: Danny's AoT 2.5.2 does not use this setting", "no effect");

        /** Sentence describing when the change takes effect. */
        public final String sentence;
        /** Short tag shown on the row; empty = no tag (effect is instant). */
        public final String tag;

        Timing(String sentence, String tag) {
            this.sentence = sentence;
            this.tag = tag;
        }
    }

    /**
     * Exact ids outrank any prefix. Both maps keep insertion order.
     */
    private static final Map<String, Timing> EXACT = new LinkedHashMap<>();
    private static final Map<String, Timing> PREFIX = new LinkedHashMap<>();

    static {
        // spawn. and regions. default to NEW_SPAWNS. The next line adds spawn.despawn., which
        // overrides them, because an id such as spawn.despawn.x matches both "spawn." (6
        // characters) and "spawn.despawn." (14 characters), and the longer prefix wins.
        prefix(Timing.NEW_SPAWNS, "spawn.", "regions.");
        prefix(Timing.IMMEDIATE, "spawn.despawn.");
        // Because it is an exact entry, this id is IMMEDIATE even though the spawn. prefix would
        // make it NEW_SPAWNS.
        exact(Timing.IMMEDIATE, "spawn.cap.evictOverflow");
        exact(Timing.NEW_SPAWNS,
                "rules.ogreSpawns", "ogre.canSpawnWild");
        exact(Timing.RESTART,
                "spawn.allBiomes", "spawn.overworldBiomes", "spawn.nether", "spawn.end",
                "spawn.extraBiomes", "spawn.minGroup", "spawn.maxGroup",
                "pure.crawlerSpawnWeight", "pure.ogreSpawnWeight",
                "pure.pureHealth", "pure.pureAttack", "pure.globalHealthMult",
                "protect.relaxNativeLimits",
                "content.syncResourcePack", "content.enabled");

        exact(Timing.NEXT_TRANSFORM,
                "shifter.transformTicks", "shifter.colossalTransformTicks", "shifter.shiftWindupTicks",
                "shifter.transformExplosionRadius", "shifter.transformExplosionDamage",
                "shifter.transformExplosionEnabled",
                "content.transformParticleId", "content.transformParticleCount");

        exact(Timing.IMMEDIATE, "world.griefingOverride", "world.griefingForceOff",
                "world.explosionDamageOverride", "world.explosionDamageForceOff",
                "world.ymirCurseOverride", "world.ymirCurseForceOff");
        exact(Timing.NEW_BLOODLINE, "bloodline.ackermanHealthBonus", "bloodline.ackermanDamageBonus");
        exact(Timing.IMMEDIATE, "world.bloodmoonTrackTicks");

        exact(Timing.NEXT_TRANSFORM, "daot.attackTitanHealth", "daot.armoredTitanHealth",
                "daot.colossalTitanHealth", "daot.femaleTitanHealth",
                "daot.beastTitanHealth", "daot.jawTitanHealth", "daot.cartTitanHealth");
        exact(Timing.RESTART, "daot.titanSpawnWeight", "daot.smallTitanSpawnWeight",
                "daot.smallTitan2SpawnWeight", "daot.fritzTitanSpawnWeight",
                "daot.titanBeardSpawnWeight", "daot.titanTropicalSpawnWeight",
                "daot.abnormalTitanSpawnWeight", "daot.crawlingAbnormalTitanSpawnWeight",
                "daot.connieFatherSpawnWeight", "daot.marioTitanSpawnWeight",
                "daot.sawneySpawnWeight", "daot.falcoPureTitanSpawnWeight",
                "daot.fatahhTitanSpawnWeight",
                "daot.strictConfig", "daot.paradisWallHeight");
        exact(Timing.NO_EFFECT, "daot.flightSoundVelocityThreshold",
                "daot.titanBeardWanderSpeed", "daot.titanBeardChaseSpeed",
                "daot.titanTropicalWanderSpeed", "daot.titanTropicalChaseSpeed",
                "daot.beastTitanKickDamage", "daot.beastTitanKickRange");

        // pure.pureAttack was registered as RESTART above. This later put replaces that entry, so
        // of() reports NO_EFFECT for it.
        exact(Timing.NO_EFFECT, "pure.pureAttack", "rules.grassOdm",
                "protect.strictClientFeel", "protect.blockCreativeFlightMix");
    }

    private NecTiming() {
    }

    /**
     * Never returns null, because the category fallback always supplies a timing.
     */
    public static Timing of(NecOption option) {
        Timing exact = EXACT.get(option.id());
        if (exact != null) {
            return exact;
        }
        // longest matching prefix wins
        String best = null;
        for (String prefix : PREFIX.keySet()) {
            // Two different prefixes of the same length cannot both match one id, so the strict >
            // never has to break a tie.
            if (option.id().startsWith(prefix) && (best == null || prefix.length() > best.length())) {
                best = prefix;
            }
        }
        if (best != null) {
            return PREFIX.get(best);
        }
        // Reached only when no exact or prefix entry matched, e.g. a WORLD-category id like
        // world.foo yields NEW_CHUNKS.
        return option.category() == NecCategory.WORLD ? Timing.NEW_CHUNKS : Timing.IMMEDIATE;
    }

    /**
     * Registers each id with the given timing and replaces any timing already stored for it.
     */
    static void exact(Timing timing, String... ids) {
        for (String id : ids) {
            EXACT.put(id, timing);
        }
    }

    /**
     * Registers prefixes the same way. Each entry should end with a dot so it matches whole
     * segments.
     */
    static void prefix(Timing timing, String... prefixes) {
        for (String p : prefixes) {
            PREFIX.put(p, timing);
        }
    }
}
