/*
 * Checks that each spawn, world and griefing setting id the code reads appears exactly once in
 * NecSchema.all(). The ids are a fixed list plus ones generated from three arrays: titan kinds,
 * griefing titans and griefing actions. OcGriefTest reuses the two griefing arrays to set and
 * check every titan and action combination.
 */
package velneno.config;

import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** The spawn, world and griefing settings the code reads are each registered once. */
class NecSchemaTest {
    /**
     * Seventeen kinds, each giving a spawn weight id and a per-titan cap id.
     */
    static final String[] TITAN_KINDS = {"pure", "small", "sad", "small2", "yellow", "crawler", "fritz", "beard",
            "tropical", "abnormal", "crawling", "connie", "ogre", "mario", "sawney", "falco", "fatahh"};
    /**
     * Twelve titans, each giving one grief.titan id; OcGriefTest loops over the same array.
     */
    static final String[] GRIEF_TITANS = {"pure", "attack", "armored", "colossal", "female", "beast", "warhammer",
            "jaw", "cart", "founder", "ogre", "abnormal"};
    /**
     * Nine actions, each giving one grief.action id.
     */
    static final String[] GRIEF_ACTIONS = {"walk", "stomp", "punch", "grab", "spike", "projectile", "dash",
            "explosion", "steam"};

    @Test
    void everyReadSpawnWorldAndGriefIdIsRegisteredOnce() {
        // The ids are written space-separated to keep the list compact; split turns them into one
        // id per entry, and the copy into an ArrayList lets the generated ids be added after.
        List<String> ids = new ArrayList<>(List.of(("grief.enabled spawn.abnormalEnabled spawn.allBiomes"
                + " spawn.beardEnabled spawn.biomeAllowList spawn.biomeDenyList spawn.bloodmoonCapMult"
                + " spawn.breakWallLimits spawn.cap.dimensionOverrides spawn.cap.evictOverflow spawn.cap.perDimension"
                + " spawn.cap.perPlayer spawn.connieEnabled spawn.crawlerEnabled spawn.custom.attemptsPerPlayer"
                + " spawn.custom.baseChance spawn.custom.budgetMicros spawn.custom.chanceFormula spawn.custom.enabled"
                + " spawn.custom.intervalTicks spawn.custom.packMax spawn.custom.packMin spawn.custom.packSpread"
                + " spawn.custom.playersPerCycle spawn.custom.radiusMax spawn.custom.radiusMin"
                + " spawn.custom.replaceVanilla spawn.custom.respectBreachZones spawn.custom.structureCacheSize"
                + " spawn.dimensions spawn.enabled spawn.end spawn.extraBiomes spawn.falcoEnabled spawn.fatahhEnabled"
                + " spawn.fritzEnabled spawn.ignoreCap spawn.ignoreRarityRoll spawn.marioEnabled spawn.maxGroup"
                + " spawn.minGroup spawn.nether spawn.ogreEnabled spawn.overworldBiomes spawn.pureEnabled"
                + " spawn.sawneyEnabled spawn.smallEnabled spawn.tropicalEnabled spawn.typeAllowList"
                + " spawn.typeDenyList spawn.yellowEnabled world.chapelEnabled world.explosionDamageForceOff"
                + " world.explosionDamageOverride world.griefingForceOff world.griefingOverride world.iceburstEnabled"
                + " world.pillarsEnabled world.utgardEnabled world.villagesEnabled world.ymirCurseForceOff"
                + " world.ymirCurseOverride").split(" ")));
        // The 17 kinds add 34 ids, and the loops below add 12 titan ids and 9 action ids, 55
        // generated in all.
        for (String k : TITAN_KINDS) {
            ids.add("spawn.weight." + k);
            ids.add("spawn.cap.titan." + k);
        }
        for (String t : GRIEF_TITANS) ids.add("grief.titan." + t);
        for (String a : GRIEF_ACTIONS) ids.add("grief.action." + a);
        for (String id : ids) {
            // A count of exactly 1 fails both when an id is missing (0) and when it is registered
            // twice (2 or more); the id is used as the failure message.
            assertEquals(1, NecSchema.all().stream().filter(o -> o.id().equals(id)).count(), id);
        }
    }
}
