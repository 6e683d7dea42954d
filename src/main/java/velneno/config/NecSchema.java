/*
 * Builds, on first use, one ordered registry of the settings declared here. Each setting is an
 * NecOption holding id, category, group, type, default, slider bounds, label and tooltip.
 * bootstrap runs nine registration passes in a fixed order. Every pass calls the typed helpers at
 * the bottom, and those all funnel into add, which appends the option to a list and indexes the
 * same object by id in a map. The static currentGroup is shared between passes: group() sets it
 * and each later helper call stamps it onto the new option, so call order decides which group an
 * entry lands in. The three public readers each call bootstrap first, so callers never need a
 * setup step and never see the registry before it is built.
 */
package velneno.config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Declares the Overly Configured settings through static helper calls. Numeric entries take
 * category, dotted key, default, min, max, slider step, title and tooltip. Tooltips describe
 * behaviour implemented elsewhere.
 * <p>
 * Holds the registration of the native settings; every entry is added by registerNative and
 * nothing here is meant to be instantiated.
 * <p>
 * Declares the spawn, despawn and region config entries with their defaults, ranges, steps, labels
 * and descriptions.
 * <p>
 * Settings schema for shift limits, ability switches, per-titan stamina and damage, and pure-titan
 * stats. Every entry supplies a category, a dotted key, a default, then bounds and a step for
 * numbers, then a label and help text. For numbers the order reads as default, minimum, maximum,
 * step: the window default of 60 lies inside its range of 1 to 1440. Keys follow the pattern
 * area.titan.setting, so each titan's value has a distinct key even where two titans share a
 * category tab.
 */
public final class NecSchema {
    /**
     * Every registration in call order. If an id were ever registered twice, both options would
     * sit here. all() hands out a read-only view of this list, not the list itself.
     */
    private static final List<NecOption> OPTIONS = new ArrayList<>();
    /**
     * Id-to-option index, filled in step with OPTIONS by add. A LinkedHashMap keeps
     * first-insertion order, and a put on an existing id swaps in the newer option without moving
     * its position. So the map can hold fewer entries than the list but never more.
     */
    private static final Map<String, NecOption> BY_ID = new LinkedHashMap<>();
    /**
     * Raised once by bootstrap and never lowered anywhere in this class, so the registry is built
     * at most once per class load.
     */
    private static boolean bootstrapped;
    // Sub-group within the category for options registered next; updated by the group() helper.
    private static String currentGroup = "General";

    /**
     * Only static members exist. The private constructor stops callers from creating instances
     * that would all share the same static lists anyway.
     */
    private NecSchema() {}

    /**
     * Entry point that fills OPTIONS and BY_ID. It may be called any number of times; only the
     * first call registers anything, and every later call costs a single field check.
     */
    public static void bootstrap() {
        // Every call after the first returns here at once. That is what lets all, byId and
        // uniqueCount call bootstrap on each access without rebuilding anything.
        if (bootstrapped) return;
        // The flag is raised before registration starts. A reader reached while the passes are
        // still running would therefore return straight away with the partly filled registry,
        // instead of starting a second, nested registration round.
        bootstrapped = true;
        // Must run first. Its group() call is the first in the whole sequence and replaces the
        // initial "General", so no option in this class is ever stamped with "General".
        registerNative();
        // Every later pass opens with its own group() call; this one does not. Its entries up to
        // group("Titan dash") therefore keep the group left by registerNative. Moving this call
        // elsewhere in the sequence would change which group those ODM, gas, blade and shifter
        // extras show under.
        registerExtras();
        // From here on, each pass sets its own group before registering. Swapping the remaining
        // calls would change only their position in all(), not their groups. This pass also runs
        // the rule, despawn and region passes at its end.
        registerSpawnWorld();
        registerGriefing();
        registerRules();
        registerProtectionContent();
        registerCreative();
        registerFormulas();
        registerTuning();
    }

    /**
     * Returns every registered option in registration order, wrapped so that callers cannot add,
     * remove or replace elements. The wrapper is a view over OPTIONS, not a copy.
     */
    public static List<NecOption> all() {
        bootstrap();
        // Registration happens only inside bootstrap, so by the time this returns the view's
        // contents are fixed and later reads see the same elements.
        return Collections.unmodifiableList(OPTIONS);
    }

    /**
     * Looks up one option by its full id, e.g. "daot.gasTickInterval" for a native bind or
     * "odm.airDrag" for an extra. An unknown id returns null. So does a bare native field name
     * such as "gasTickInterval", because natives are stored only under the "daot." prefix. A null
     * id also yields null, since hash-based maps accept null keys.
     */
    public static NecOption byId(String id) {
        bootstrap();
        return BY_ID.get(id);
    }

    /**
     * Counts distinct ids, not registrations. It equals all().size() unless some id was registered
     * twice. In that case the later option replaced the earlier one in BY_ID while both remain in
     * the list.
     */
    public static int uniqueCount() {
        bootstrap();
        return BY_ID.size();
    }

    
    /**
     * Registers the native Danny's AoT settings: ODM physics, titan health, damage, speed and
     * spawn weights, shifter stamina, and related switches.
     */
    private static void registerNative() {
        // This is the only group() call in registerNative, so every native entry below shares this
        // group.
        group("Danny's AoT");
        // Native binds pass the Config field name, and the stored id becomes
        // "daot.dualHookEaseTime". As a long from 0 to 60000 ms in 50 ms steps, the slider has
        // 1200 steps, and the 2000 default sits 40 steps in.
        nativeLong(NecCategory.ODM_PHYSICS, "dualHookEaseTime", 2000L, 0L, 60000L, 50L, "Dual Hook Ease Time (ms)",
            "How long dual-hook orbit blends into a straight pull after firing both hooks.");
        // At the default of 10 and Minecraft's 20 ticks per second, gas drains twice a second.
        // Each drain takes the normal or boost amount registered just below.
        nativeInt(NecCategory.ODM_PHYSICS, "gasTickInterval", 10, 1, 100, 1, "Gas Tick Interval",
            "Ticks between gas drains while hooked. Higher = slower drain.");
        // Reading the tooltips as written: normal flight takes 1 gas per 10 ticks. A full 500-gas
        // ODM tank, declared in registerExtras, then lasts 5000 ticks, about 250 seconds, before
        // any divisor or multiplier applies.
        nativeInt(NecCategory.ODM_PHYSICS, "gasConsumptionNormal", 1, 0, 20, 1, "Gas Consumption (Normal)",
            "Gas taken each interval when not boosting.");
        // Boosting takes 3 per interval, three times the normal amount. A 500-gas tank then lasts
        // about 1667 ticks, roughly 83 seconds of continuous boosting at the defaults.
        nativeInt(NecCategory.ODM_PHYSICS, "gasConsumptionBoost", 3, 0, 20, 1, "Gas Consumption (Boost)",
            "Gas taken each interval while boosting.");
        // The 0 floor lets the base pull be set to nothing. Multipliers in this block instead have
        // a floor of 0.1.
        nativeDouble(NecCategory.ODM_PHYSICS, "basePullSpeed", 0.12, 0, 10, 0.01, "Base Pull Speed",
            "Base force pulling you toward a hooked point.");
        // With both hooks latched, the 0.12 base pull scaled by the default 2.4 gives 0.288, if
        // the two multiply as the tooltip describes.
        nativeDouble(NecCategory.ODM_PHYSICS, "dualHookPullMultiplier", 2.4, 0.1, 6, 0.05, "Dual Hook Pull Multiplier",
            "Pull scale when both hooks are latched.");
        // Stacks on the dual-hook multiplier while boosting. If the three values multiply
        // together, the pull becomes 0.12 × 2.4 × 1.5 = 0.432.
        nativeDouble(NecCategory.ODM_PHYSICS, "dualHookBoostPullMultiplier", 1.5, 0.1, 6, 0.05, "Dual Boost Pull Multiplier",
            "Extra dual-hook pull while boosting.");
        nativeDouble(NecCategory.ODM_PHYSICS, "orbitPullMultiplier", 1.8, 0.1, 6, 0.05, "Orbit Pull Multiplier",
            "Pull used while strafing around a single hook.");
        // Orbit speed has a 0.01 floor, unlike the base pull's 0. Strafing around a hook therefore
        // keeps some force at the lowest setting.
        nativeDouble(NecCategory.ODM_PHYSICS, "baseOrbitSpeed", 0.08, 0.01, 2, 0.01, "Base Orbit Speed",
            "A/D strafe force around a hook.");
        // The 1.0 default is neutral. It applies to dual hooks without strafing;
        // odm.dualStrafeOrbitMult in registerExtras covers the strafing case.
        nativeDouble(NecCategory.ODM_PHYSICS, "dualHookOrbitMultiplier", 1.0, 0.1, 6, 0.05, "Dual Hook Orbit Multiplier",
            "Orbit scale when both hooks are out and you are not strafing.");
        nativeDouble(NecCategory.ODM_PHYSICS, "upwardLift", 0.05, 0, 1, 0.01, "Upward Lift",
            "Extra upward force when the hook is above you.");
        nativeDouble(NecCategory.ODM_PHYSICS, "boostPullMultiplier", 1.0, 0.1, 6, 0.05, "Boost Pull Multiplier",
            "Single-hook pull scale at full boost.");
        // At full boost, the 0.08 orbit base scaled by 2.5 gives 0.2, two and a half times the
        // unboosted strafe force.
        nativeDouble(NecCategory.ODM_PHYSICS, "boostOrbitMultiplier", 2.5, 0.1, 6, 0.05, "Boost Orbit Multiplier",
            "Orbit scale at full boost.");
        // The ramp default of 0.0588 is about 4.7 times the 0.0125 decay default below. The meter
        // therefore fills far faster than it empties.
        nativeDouble(NecCategory.ODM_PHYSICS, "boostRampRate", 0.0588, 0.0001, 1, 0.001, "Boost Ramp Rate",
            "How fast the boost meter fills while holding jump.");
        nativeDouble(NecCategory.ODM_PHYSICS, "boostDecayRate", 0.0125, 0.0001, 1, 0.001, "Boost Decay Rate",
            "How fast the boost meter empties when jump is released.");
        // Hook range in blocks, with 5-block steps and an upper bound of 4000. The 250 default is
        // the same kind of range used by the aim raycast.
        nativeDouble(NecCategory.ODM_PHYSICS, "maxHookDistance", 250, 1, 4000, 5, "Max Hook Distance",
            "Aim/raycast range for firing hooks, in blocks.");
        // How long leftover speed blends after unhooking: 4500 ms, adjustable in 100 ms steps up
        // to a minute. A value of 0 turns the blending off.
        nativeLong(NecCategory.ODM_PHYSICS, "momentumPreserveTime", 4500L, 0L, 60000L, 100L, "Momentum Preserve Time (ms)",
            "How long leftover speed is blended after unhooking.");
        nativeDouble(NecCategory.ODM_PHYSICS, "flightSoundVelocityThreshold", 0.30, 0, 10, 0.05, "Flight Sound Velocity Threshold",
            "Intended speed gate for ODM flight sounds.");
        // Max-stamina floats for the shifters share one range, 1 to 500000 in steps of 50, so 0
        // stamina cannot be set. At the 0.119-per-tick in-form drain registered in registerExtras,
        // 2000 stamina lasts about 16800 ticks, roughly 14 minutes, before other costs and
        // multipliers.
        nativeFloat(NecCategory.ATTACK, "attackMaxStamina", 2000f, 1, 500000, 50, "Attack Max Stamina",
            "Maximum shifter stamina for Attack Titan.");
        nativeFloat(NecCategory.ARMORED, "armoredMaxStamina", 4000f, 1, 500000, 50, "Armored Max Stamina",
            "Maximum shifter stamina for Armored Titan.");
        nativeFloat(NecCategory.COLOSSAL, "colossalMaxStamina", 2000f, 1, 500000, 50, "Colossal Max Stamina",
            "Maximum shifter stamina for Colossal Titan.");
        nativeFloat(NecCategory.FEMALE, "femaleMaxStamina", 2000f, 1, 500000, 50, "Female Max Stamina",
            "Maximum shifter stamina for Female Titan.");
        // Beast's 6000 default is three times the 2000 most shifters start with. Armored sits
        // between them at 4000.
        nativeFloat(NecCategory.BEAST, "beastMaxStamina", 6000f, 1, 500000, 50, "Beast Max Stamina",
            "Maximum shifter stamina for Beast Titan.");

        // Health doubles share a range of 1 to 100000 with a step of 10. Colossal defaults to
        // 1000, two and a half times the 400 most shifters use.
        nativeDouble(NecCategory.ATTACK, "attackTitanHealth", 400, 1, 100000, 10, "Attack Health",
            "Attack Titan body health.");
        nativeDouble(NecCategory.ARMORED, "armoredTitanHealth", 400, 1, 100000, 10, "Armored Health",
            "Armored Titan body health.");
        nativeDouble(NecCategory.COLOSSAL, "colossalTitanHealth", 1000, 1, 100000, 10, "Colossal Health",
            "Colossal Titan body health.");
        // Female starts at 267, below the 400 default of the other first-generation shifters in
        // this block.
        nativeDouble(NecCategory.FEMALE, "femaleTitanHealth", 267, 1, 100000, 10, "Female Health",
            "Female Titan body health (overrides the 400 attribute at runtime).");
        nativeDouble(NecCategory.BEAST, "beastTitanHealth", 400, 1, 100000, 10, "Beast Health",
            "Beast Titan body health.");

        // Nape-hit counts are ints from 1 to 200, and every shifter defaults to 3. The Extra Nape
        // Hits entry in registerCreative adds to them, so a native 3 with 2 extra needs 5 hits.
        nativeInt(NecCategory.ATTACK, "attackTitanNapeHits", 3, 1, 200, 1, "Attack Nape Hits",
            "Nape hits required to incapacitate Attack Titan.");
        nativeInt(NecCategory.ARMORED, "armoredTitanNapeHits", 3, 1, 200, 1, "Armored Nape Hits",
            "Nape hits required to incapacitate Armored Titan.");
        nativeInt(NecCategory.COLOSSAL, "colossalTitanNapeHits", 3, 1, 200, 1, "Colossal Nape Hits",
            "Nape hits required to incapacitate Colossal Titan.");
        nativeInt(NecCategory.FEMALE, "femaleTitanNapeHits", 3, 1, 200, 1, "Female Nape Hits",
            "Nape hits required to incapacitate Female Titan.");
        nativeInt(NecCategory.BEAST, "beastTitanNapeHits", 3, 1, 200, 1, "Beast Nape Hits",
            "Nape hits required to incapacitate Beast Titan.");
        // Warhammer gets a nape-hit entry in this pass but no health or max-stamina entry. Its
        // stamina is covered by tune.warhammer.maxStamina in registerTuning.
        nativeInt(NecCategory.WARHAMMER, "warhammerTitanNapeHits", 3, 1, 200, 1, "Warhammer Nape Hits",
            "Nape hits required to incapacitate Warhammer Titan.");

        // Like every nativeBool, this passes fixed 0 and 1 bounds with step 1. Only the default,
        // labels and texts vary between boolean natives.
        nativeBool(NecCategory.SHIFTER_SHARED, "grandfatherLegacyShifterTags", false, "Grandfather Legacy Shifter Tags",
            "If true, old unbacked shifter tags are kept instead of stripped.");
        // 100 ticks is five seconds at 20 ticks per second. 0 removes the grace period, and the
        // step of 5 keeps the slider on quarter-second marks.
        nativeInt(NecCategory.SHIFTER_SHARED, "unbackedTagGraceTicks", 100, 0, 6000, 5, "Unbacked Tag Grace Ticks",
            "Grace period before unbacked shifter tags are stripped.");
        nativeBool(NecCategory.SHIFTER_SHARED, "strictConfig", false, "Strict Native Config",
            "If true, DAOT refuses to start when dannys-aot.json values are out of range.");

        // Pure-titan wander and chase speeds all share a range of 0 to 2 with a 0.01 step. For
        // every kind here, the chase default is above the wander default; for the standard pure
        // titan it is 0.09 to 0.27, three times as fast.
        nativeDouble(NecCategory.PURE, "pureTitanWanderSpeed", 0.09, 0, 2, 0.01, "Pure Wander Speed",
            "Wander speed for standard pure titans.");
        nativeDouble(NecCategory.PURE, "pureTitanChaseSpeed", 0.27, 0, 2, 0.01, "Pure Chase Speed",
            "Chase speed for standard pure titans.");
        nativeDouble(NecCategory.PURE, "smallTitanWanderSpeed", 0.12, 0, 2, 0.01, "Small Wander Speed",
            "Wander speed for small titans.");
        nativeDouble(NecCategory.PURE, "smallTitanChaseSpeed", 0.27, 0, 2, 0.01, "Small Chase Speed",
            "Chase speed for small titans.");
        // Variant 2 carries the highest chase default in this block, 0.34. Yellow titans come next
        // at 0.32.
        nativeDouble(NecCategory.PURE, "smallTitan2WanderSpeed", 0.15, 0, 2, 0.01, "Small 2 Wander Speed",
            "Wander speed for small titan variant 2.");
        nativeDouble(NecCategory.PURE, "smallTitan2ChaseSpeed", 0.34, 0, 2, 0.01, "Small 2 Chase Speed",
            "Chase speed for small titan variant 2.");
        nativeDouble(NecCategory.PURE, "yellowTitanWanderSpeed", 0.15, 0, 2, 0.01, "Yellow Wander Speed",
            "Wander speed for yellow titans.");
        nativeDouble(NecCategory.PURE, "yellowTitanChaseSpeed", 0.32, 0, 2, 0.01, "Yellow Chase Speed",
            "Chase speed for yellow titans.");
        nativeDouble(NecCategory.PURE, "fritzTitanWanderSpeed", 0.09, 0, 2, 0.01, "Fritz Wander Speed",
            "Wander speed for Fritz titans.");
        nativeDouble(NecCategory.PURE, "fritzTitanChaseSpeed", 0.27, 0, 2, 0.01, "Fritz Chase Speed",
            "Chase speed for Fritz titans.");
        nativeDouble(NecCategory.PURE, "titanBeardWanderSpeed", 0.09, 0, 2, 0.01, "Beard Wander Speed",
            "Wander speed for bearded titans.");
        nativeDouble(NecCategory.PURE, "titanBeardChaseSpeed", 0.27, 0, 2, 0.01, "Beard Chase Speed",
            "Chase speed for bearded titans.");
        nativeDouble(NecCategory.PURE, "titanTropicalWanderSpeed", 0.09, 0, 2, 0.01, "Tropical Wander Speed",
            "Wander speed for tropical titans.");
        nativeDouble(NecCategory.PURE, "titanTropicalChaseSpeed", 0.27, 0, 2, 0.01, "Tropical Chase Speed",
            "Chase speed for tropical titans.");

        // Damage in Minecraft units, where 2 equals one heart. The default 3.0 is one and a half
        // hearts per eating hit, set in half-point steps.
        nativeDouble(NecCategory.PURE, "pureTitanEatingDamage", 3.0, 0, 100, 0.5, "Pure Eating Damage",
            "Damage dealt while a pure titan eats a grabbed target.");
        nativeBool(NecCategory.PURE, "canStunWhileGrabbed", true, "Stun While Grabbed",
            "If true, grabbed players can still stun titans (e.g. eye hits).");

        // Melee damage for Attack, Armored and Female uses a range of 0 to 200 in 0.5 steps, and
        // their reach uses 1 to 100 in 0.5 steps. Per its tooltip, hits on players are further
        // limited by shifterMeleePlayerDamageCap below.
        nativeDouble(NecCategory.ATTACK, "attackTitanAttackDamage", 15.0, 0, 200, 0.5, "Attack Punch Damage",
            "Attack Titan punch damage.");
        nativeDouble(NecCategory.ATTACK, "attackTitanKickDamage", 20.0, 0, 200, 0.5, "Attack Kick Damage",
            "Attack Titan kick damage.");
        nativeDouble(NecCategory.ATTACK, "attackTitanAttackRange", 14, 1, 100, 0.5, "Attack Punch Range",
            "Attack Titan melee reach.");
        nativeDouble(NecCategory.ARMORED, "armoredTitanAttackDamage", 15.0, 0, 200, 0.5, "Armored Punch Damage",
            "Armored Titan punch damage.");
        nativeDouble(NecCategory.ARMORED, "armoredTitanKickDamage", 20.0, 0, 200, 0.5, "Armored Kick Damage",
            "Armored Titan kick damage.");
        nativeDouble(NecCategory.ARMORED, "armoredTitanAttackRange", 14, 1, 100, 0.5, "Armored Punch Range",
            "Armored Titan melee reach.");
        // Female starts higher than Attack and Armored: 20 for a punch and 27 for a kick, against
        // their 15 and 20.
        nativeDouble(NecCategory.FEMALE, "femaleTitanAttackDamage", 20.0, 0, 200, 0.5, "Female Punch Damage",
            "Female Titan punch damage.");
        nativeDouble(NecCategory.FEMALE, "femaleTitanKickDamage", 27.0, 0, 200, 0.5, "Female Kick Damage",
            "Female Titan kick damage.");
        nativeDouble(NecCategory.FEMALE, "femaleTitanAttackRange", 14, 1, 100, 0.5, "Female Punch Range",
            "Female Titan melee reach.");
        nativeDouble(NecCategory.BEAST, "beastTitanAttackDamage", 15.0, 0, 200, 0.5, "Beast Punch Damage",
            "Beast Titan punch damage.");
        // Beast kick and Colossal smash use a wider range, 0 to 400, with whole-number steps. The
        // other melee damage entries use 0 to 200 in half steps.
        nativeDouble(NecCategory.BEAST, "beastTitanKickDamage", 100.0, 0, 400, 1, "Beast Kick Damage",
            "Stored kick damage (DAOT currently does not read this for Beast melee).");
        nativeDouble(NecCategory.BEAST, "beastTitanKickRange", 70, 1, 200, 1, "Beast Kick Range",
            "Stored kick range (DAOT currently does not read this for Beast melee).");
        // Colossal reach defaults to 50 for a punch and 60 for a smash, on a range of 1 to 200.
        // Both are far beyond the 14 used by the other shifters above.
        nativeDouble(NecCategory.COLOSSAL, "colossalTitanAttackDamage", 30.0, 0, 200, 0.5, "Colossal Punch Damage",
            "Colossal Titan punch damage.");
        nativeDouble(NecCategory.COLOSSAL, "colossalTitanSmashDamage", 50.0, 0, 400, 1, "Colossal Smash Damage",
            "Colossal smash/kick damage.");
        nativeDouble(NecCategory.COLOSSAL, "colossalTitanAttackRange", 50, 1, 200, 1, "Colossal Punch Range",
            "Colossal punch reach.");
        nativeDouble(NecCategory.COLOSSAL, "colossalTitanSmashRange", 60, 1, 200, 1, "Colossal Smash Range",
            "Colossal smash reach.");
        // The argument list wraps before the title, but the positions match every other numeric
        // call. With the default cap of 8, a 15-damage punch against a player lands as 8, per the
        // tooltip's "Maximum".
        nativeDouble(NecCategory.SHIFTER_SHARED, "shifterMeleePlayerDamageCap", 8.0, 0, 100, 0.5,
            "Shifter Melee Player Cap", "Maximum shifter melee damage against players.");

        // Spawn weights are ints from 0 to 10000, and 0 takes a kind out of a weighted draw. In a
        // proportional draw, a weight of 15 against a single rival weighted 10 wins 15 of 25
        // draws, 60%.
        nativeInt(NecCategory.PURE, "titanSpawnWeight", 15, 0, 10000, 1, "Pure Spawn Weight",
            "Biome spawn weight for standard pure titans.");
        // One weight covers two kinds here. In registerSpawnWorld, the custom spawner's sad and
        // small entries both inherit this weight through their -1 default; the next entry plays
        // the same role for small-2 and yellow.
        nativeInt(NecCategory.PURE, "smallTitanSpawnWeight", 10, 0, 10000, 1, "Small Spawn Weight",
            "Spawn weight for small (and Sad) titans.");
        nativeInt(NecCategory.PURE, "smallTitan2SpawnWeight", 12, 0, 10000, 1, "Small 2 Spawn Weight",
            "Spawn weight for small-2 and Yellow titans.");
        nativeInt(NecCategory.PURE, "fritzTitanSpawnWeight", 10, 0, 10000, 1, "Fritz Spawn Weight",
            "Spawn weight for Fritz titans.");
        nativeInt(NecCategory.PURE, "titanBeardSpawnWeight", 10, 0, 10000, 1, "Beard Spawn Weight",
            "Spawn weight for bearded titans.");
        nativeInt(NecCategory.PURE, "titanTropicalSpawnWeight", 10, 0, 10000, 1, "Tropical Spawn Weight",
            "Spawn weight for tropical titans.");
        nativeInt(NecCategory.PURE, "abnormalTitanSpawnWeight", 10, 0, 10000, 1, "Abnormal Spawn Weight",
            "Spawn weight for abnormal titans.");
        // At 3, the crawling abnormal carries the lowest spawn-weight default in this pass.
        nativeInt(NecCategory.PURE, "crawlingAbnormalTitanSpawnWeight", 3, 0, 10000, 1, "Crawling Abnormal Spawn Weight",
            "Spawn weight for crawling abnormals.");
        nativeInt(NecCategory.PURE, "connieFatherSpawnWeight", 10, 0, 10000, 1, "Connie Father Spawn Weight",
            "Spawn weight for Connie's father titan.");
        // Base cap of 8 plus 4 per player. If these feed the cap and extra variables of the
        // default formula in registerFormulas, three players give 8 + 4 × (3 − 1) = 16, and a
        // bloodmoon with its multiplier of 2 makes it 32.
        nativeInt(NecCategory.PURE, "baseTitanSpawnCap", 8, 0, 10000, 1, "Base Titan Spawn Cap",
            "Base number of wild titans allowed.");
        // Range 0 to 500. At 0, that formula's extra term vanishes, so the cap stays at the base
        // value however many players are online.
        nativeInt(NecCategory.PURE, "extraTitansPerPlayer", 4, 0, 500, 1, "Extra Titans Per Player",
            "Additional titan cap per online player.");

        // Crystal duration in seconds, from 1 second to 3600, one hour.
        nativeInt(NecCategory.FEMALE, "femaleCrystalDurationSeconds", 60, 1, 3600, 1, "Crystal Duration (s)",
            "How long Female Titan crystal lasts.");
        
        // The four bloodline weights default to 42, 42, 10 and 6, which sum to 100. Under a
        // proportional roll, each therefore reads directly as a percentage. Raising one lowers the
        // others' share without editing them.
        nativeFloat(NecCategory.BLOODLINES, "eldianWeight", 42f, 0, 10000, 1, "Eldian Weight",
            "First-join / reroll weight for Eldian.");
        nativeFloat(NecCategory.BLOODLINES, "marleyanWeight", 42f, 0, 10000, 1, "Marleyan Weight",
            "First-join / reroll weight for Marleyan.");
        nativeFloat(NecCategory.BLOODLINES, "ackermanWeight", 10f, 0, 10000, 1, "Ackerman Weight",
            "First-join / reroll weight for Ackerman.");
        nativeFloat(NecCategory.BLOODLINES, "royalWeight", 6f, 0, 10000, 1, "Royal Weight",
            "First-join / reroll weight for Royal.");

        // Air-swing pads use 0.1 steps from 0 to 20 blocks. The defaults rise from 1.0 for a
        // normal swing to 1.5 for Ackermans and 2.0 while awakened.
        nativeDouble(NecCategory.BLADES, "bladeAirSwingRange", 1.0, 0, 20, 0.1, "Blade Air Swing Range",
            "AOE pad for a normal air swing.");
        nativeDouble(NecCategory.BLADES, "ackermanBladeAirSwingRange", 1.5, 0, 20, 0.1, "Ackerman Air Swing Range",
            "Air-swing AOE pad for Ackermans.");
        nativeDouble(NecCategory.BLADES, "ackermanAwakenedBladeAirSwingRange", 2.0, 0, 20, 0.1, "Awakened Air Swing Range",
            "Air-swing AOE pad while Ackerman awakening is active.");

        // Whole-number damage from 0 to 300. A full volley of 16 rocks at 35 each amounts to 560
        // damage in total if every rock lands.
        nativeDouble(NecCategory.BEAST, "beastRockDamage", 35.0, 0, 300, 1, "Beast Rock Damage",
            "Damage of thrown Beast rocks.");
        nativeInt(NecCategory.BEAST, "beastRockCount", 16, 1, 128, 1, "Beast Rock Count",
            "How many rocks a Beast volley throws.");
        // Spread in degrees, from 0 to 180 in half-degree steps. The default is 16.
        nativeDouble(NecCategory.BEAST, "beastRockSpreadDegrees", 16.0, 0, 180, 0.5, "Beast Rock Spread",
            "Horizontal spread of the rock volley, in degrees.");

        // Height range 10 to 200. Per the tooltip, only newly generated chunks see a change, so
        // walls already built keep their old height.
        nativeInt(NecCategory.WORLD, "paradisWallHeight", 60, 10, 200, 1, "Paradis Wall Height",
            "Height of Maria/Rose/Sina walls. Affects new chunks.");
        // Native master switch for villages, paths and walls. The Populate Villages extra in
        // registerSpawnWorld is a separate key, world.villagesEnabled.
        nativeBool(NecCategory.WORLD, "enableVillagesPathsWalls", true, "Enable Villages / Walls",
            "Master switch for Paradis villages, paths, and walls.");
        nativeBool(NecCategory.WORLD, "enableReturnPillarGeneration", true, "Enable Return Pillars",
            "If true, return pillars generate in Paradis.");

        // Counted in Minecraft days of 24000 ticks. The default 13 days is 312000 ticks, or 4
        // hours 20 minutes of real time at 20 ticks per second.
        nativeInt(NecCategory.SHIFTER_SHARED, "ymirCurseDurationDays", 13, 1, 10000, 1, "Ymir Curse Duration (days)",
            "How many Minecraft days a shifter lives after inheriting a power.");
        // Jaw and Cart repeat the stamina, health and nape-hit triple used for the first five
        // shifters, with the same ranges and defaults of 2000, 400 and 3.
        nativeFloat(NecCategory.JAW, "jawMaxStamina", 2000f, 1, 500000, 50, "Jaw Max Stamina",
            "Maximum shifter stamina for Jaw Titan.");
        nativeDouble(NecCategory.JAW, "jawTitanHealth", 400, 1, 100000, 10, "Jaw Health",
            "Jaw Titan body health.");
        nativeInt(NecCategory.JAW, "jawTitanNapeHits", 3, 1, 200, 1, "Jaw Nape Hits",
            "Nape hits required to incapacitate Jaw Titan.");
        nativeFloat(NecCategory.CART, "cartMaxStamina", 2000f, 1, 500000, 50, "Cart Max Stamina",
            "Maximum shifter stamina for Cart Titan.");
        nativeDouble(NecCategory.CART, "cartTitanHealth", 400, 1, 100000, 10, "Cart Health",
            "Cart Titan body health.");
        nativeInt(NecCategory.CART, "cartTitanNapeHits", 3, 1, 200, 1, "Cart Nape Hits",
            "Nape hits required to incapacitate Cart Titan.");
        // Range 0 to 200. Zero is allowed here, unlike beastRockCount, whose floor is 1.
        nativeInt(NecCategory.COLOSSAL, "colossalKickRockCount", 14, 0, 200, 1, "Colossal Kick Rock Count",
            "Rocks thrown up by a Colossal kick. 0 = none.");

        // The only nativeString in this class and the only native that passes a list kind other
        // than NONE. Here that kind is TITAN_DIFFICULTY, with "medium" as the default.
        nativeString(NecCategory.PURE, "titanDifficulty", "medium", "Titan AI Difficulty",
            "How dangerous pure titans' grabs are: hand speed and pull, warning time and grip, plus full slices on hard, and target prediction and stomps on hell. Same setting as DAOT's /daot titanDifficulty command.",
            NecListKind.TITAN_DIFFICULTY);
        // Native boolean for corpse persistence, off by default. Its companion duration below is
        // only consulted when this is off, per that entry's tooltip.
        nativeBool(NecCategory.PURE, "pureTitanCorpsePersist", false, "Keep Titan Corpses",
            "If true, dead pure titans stay as corpses instead of steaming away.");
        nativeInt(NecCategory.PURE, "pureTitanCorpseSeconds", 10, 1, 3600, 1, "Titan Corpse Duration (s)",
            "How long a pure titan corpse lasts before it disappears. Ignored when Keep Titan Corpses is on.");

        // These four natives repeat the default weight of 10 used by most kinds. Per their
        // tooltips, a change reaches the native mod's own spawning only after a restart.
        nativeInt(NecCategory.PURE, "marioTitanSpawnWeight", 10, 0, 10000, 1, "Mario Titan Spawn Weight",
            "Spawn weight for Mario titans. Requires restart for DAOT's own spawning.");
        nativeInt(NecCategory.PURE, "sawneySpawnWeight", 10, 0, 10000, 1, "Sawney Spawn Weight",
            "Spawn weight for Sawney. Requires restart for DAOT's own spawning.");
        nativeInt(NecCategory.PURE, "falcoPureTitanSpawnWeight", 10, 0, 10000, 1, "Falco Pure Titan Spawn Weight",
            "Spawn weight for Falco's pure titan. Requires restart for DAOT's own spawning.");
        nativeInt(NecCategory.PURE, "fatahhTitanSpawnWeight", 10, 0, 10000, 1, "Fatahh Titan Spawn Weight",
            "Spawn weight for Fatahh titans. Requires restart for DAOT's own spawning.");
    }


    /**
     * Registers settings that have no native Config field. Every extra helper passes a null field,
     * and the ids carry their own dotted prefix (odm., gas., blades. and so on) instead of
     * "daot.". The only entries here marked client-only are the camera and FOV entries at the end.
     */
    private static void registerExtras() {
        // ---- ODM physics ----
        extraDouble(NecCategory.ODM_PHYSICS, "odm.airDrag", 0.98, 0.80, 1.00, 0.005, "Hooked Air Drag", "Velocity kept each tick while hooked. Lower = more drag.");
        extraDouble(NecCategory.ODM_PHYSICS, "odm.perchEnterSpeed", 0.08, 0.0, 1.0, 0.01, "Perch Enter Speed", "Speed at which you start hanging/perching on a wall.");
        extraDouble(NecCategory.ODM_PHYSICS, "odm.perchExitSpeed", 0.30, 0.0, 2.0, 0.01, "Perch Exit Speed", "Speed needed to leave a perch without extra gas tricks.");
        // Applies only when dual-hooking and strafing together. The native
        // dualHookOrbitMultiplier, default 1.0, covers dual hooks without strafing.
        extraDouble(NecCategory.ODM_PHYSICS, "odm.dualStrafeOrbitMult", 1.50, 0.1, 5.0, 0.05, "Dual + Strafe Orbit Mult", "Extra orbit when dual-hooking and holding A/D.");
        // The two boost bonuses are added amounts, not multipliers: 0.25 for an Ackerman and 0.35
        // while awakening is active.
        extraDouble(NecCategory.ODM_PHYSICS, "odm.ackermanBoostBonus", 0.25, 0.0, 2.0, 0.05, "Ackerman Boost Bonus", "Added to boost while an Ackerman is boosting (DAOT default 0.25).");
        extraDouble(NecCategory.ODM_PHYSICS, "odm.awakenedBoostBonus", 0.35, 0.0, 2.0, 0.05, "Awakened Boost Bonus", "Added to boost while Ackerman awakening is active (DAOT default 0.35).");
        extraDouble(NecCategory.ODM_PHYSICS, "odm.apgBoostMult", 1.20, 0.5, 3.0, 0.05, "APG Boost Multiplier", "Extra pull/orbit while boosting in APG gear.");
        // Titan-bloodline players get a movement multiplier of 2.0 and have their gas drain
        // divided by 5.0. A 3-gas boost drain therefore becomes 0.6 per interval.
        extraDouble(NecCategory.ODM_PHYSICS, "odm.titanBloodlineMoveMult", 2.00, 0.5, 5.0, 0.05, "Titan-Bloodline Move Mult", "Pull/orbit multiplier for titan-bloodline players.");
        extraDouble(NecCategory.ODM_PHYSICS, "odm.titanBloodlineGasDivisor", 5.0, 1.0, 20.0, 0.5, "Titan-Bloodline Gas Divisor", "Gas drain is divided by this for titan-bloodline players.");
        extraDouble(NecCategory.ODM_PHYSICS, "odm.ogreGasDivisor", 6.0, 1.0, 20.0, 0.5, "Ogre Gas Interval Mult", "Gas tick interval is multiplied by this for Ogre shifters (DAOT default 6).");
        // At 1.15, an Ackerman's 3-gas boost drain becomes 3.45 per interval.
        extraDouble(NecCategory.ODM_PHYSICS, "odm.ackermanGasMult", 1.15, 0.5, 3.0, 0.05, "Ackerman Gas Multiplier", "Ackermans consume this much more gas.");
        // Hook timings are longs in milliseconds, from 20 to 2000 in 10 ms steps. A default shot
        // takes 150 ms and a retract 200 ms.
        extraLong(NecCategory.ODM_PHYSICS, "odm.hookShootMs", 150, 20, 2000, 10, "Hook Shoot Duration (ms)", "Time for a hook to fully extend.");
        extraLong(NecCategory.ODM_PHYSICS, "odm.hookRetractMs", 200, 20, 2000, 10, "Hook Retract Duration (ms)", "Time for a hook to retract.");

        // ---- ODM limiters / failure ----
        extraLong(NecCategory.ODM_LIMITERS, "odm.jamDurationMs", 1500, 0, 20000, 50, "ODM Jam Duration (ms)", "How long gear stays jammed after a titan snaps your wires.");
        // Three switches gate separate sources: this one covers every jam, the next only rain
        // jams, and the third only crash damage.
        extraBool(NecCategory.ODM_LIMITERS, "odm.jammingEnabled", true, "Enable ODM Jamming", "If false, wire snaps and other jams never lock the gear.");
        extraBool(NecCategory.ODM_LIMITERS, "odm.weatherJamEnabled", true, "Enable Weather Jamming", "If false, rain never jams ODM even when the gamerule is on.");
        extraBool(NecCategory.ODM_LIMITERS, "odm.kineticDamageEnabled", true, "Enable Kinetic Crash Damage", "If false, high-speed ODM crashes deal no extra damage.");
        // Entity hooks and block hooks are independent switches. With both off, a hook has neither
        // blocks nor entities it may latch to, going by the two tooltips.
        extraBool(NecCategory.ODM_LIMITERS, "odm.allowEntityHooks", true, "Allow Entity Hooks", "If false, hooks ignore titans and other entities and only latch to blocks.");
        extraBool(NecCategory.ODM_LIMITERS, "odm.allowBlockHooks", true, "Allow Block Hooks", "If false, hooks ignore blocks and only latch to entities.");
        extraBool(NecCategory.ODM_LIMITERS, "odm.allowGrassHooks", true, "Allow Ground-Block Hooks", "If false, hooks pass through grass, dirt, podzol, mud and sand blocks, like the grassODM gamerule off.");
        // Uses the five-argument extraString overload, which supplies NecListKind.NONE. The empty
        // default applies no allow filter.
        extraString(NecCategory.ODM_LIMITERS, "odm.hookAllowBlocks", "", "Hook Allow List", "Comma-separated block ids or tags that hooks MAY latch to. Empty = all solid blocks. Example: minecraft:oak_log,#minecraft:logs,minecraft:stone");
        // Unlike the allow list above, this deny list is not empty by default: it starts with two
        // block ids.
        extraString(NecCategory.ODM_LIMITERS, "odm.hookDenyBlocks", "minecraft:barrier,minecraft:bedrock", "Hook Deny List", "Comma-separated block ids or tags that hooks NEVER latch to.");
        // 7000 ms between wire snaps a crouching titan can cause, adjustable in 100 ms steps up to
        // one minute.
        extraLong(NecCategory.ODM_LIMITERS, "odm.titanWireBreakCooldownMs", 7000, 0, 60000, 100, "Titan Wire-Break Cooldown (ms)", "How often a titan crouch can snap wires.");
        extraLong(NecCategory.ODM_LIMITERS, "odm.kennyJamMs", 5000, 0, 30000, 100, "Kenny-Hat Beast Jam (ms)", "Jam duration if you hook a hat-protected Beast Titan.");
        // A rain jam roll every 20 ticks, once a second. At a 0.05 chance per roll, a jam comes on
        // average once every 20 rolls, about 20 seconds of hooked flight in rain. The jam then
        // lasts somewhere between the min and max below. odm.weatherJamFormula in registerFormulas
        // replaces the chance used in the roll.
        extraInt(NecCategory.ODM_LIMITERS, "odm.weatherJamIntervalTicks", 20, 1, 200, 1, "Weather Jam Roll Interval", "Ticks between rain jam rolls while hooked.");
        extraDouble(NecCategory.ODM_LIMITERS, "odm.weatherJamChance", 0.05, 0.0, 1.0, 0.01, "Weather Jam Chance", "Chance per roll to jam while raining (if the gamerule is on).");
        extraLong(NecCategory.ODM_LIMITERS, "odm.weatherJamMinMs", 2000, 0, 30000, 100, "Weather Jam Min (ms)", "Minimum random rain-jam duration.");
        extraLong(NecCategory.ODM_LIMITERS, "odm.weatherJamMaxMs", 5000, 0, 60000, 100, "Weather Jam Max (ms)", "Maximum random rain-jam duration.");
        // At the defaults, a crash at speed 2.0 deals (2.0 − 1.2) × 7 = 5.6. A crash at 5.0 would
        // reach 3.8 × 7 = 26.6, but is held to the cap of 20 registered two entries below.
        extraDouble(NecCategory.ODM_LIMITERS, "odm.kineticThreshold", 1.2, 0.1, 10.0, 0.05, "Kinetic Impact Threshold", "Minimum horizontal speed for crash damage.");
        extraFloat(NecCategory.ODM_LIMITERS, "odm.kineticScale", 7.0f, 0.0f, 40.0f, 0.5f, "Kinetic Damage Scale", "Crash damage = (speed - threshold) * scale.");
        extraFloat(NecCategory.ODM_LIMITERS, "odm.kineticMax", 20.0f, 0.0f, 100.0f, 1.0f, "Kinetic Damage Cap", "Maximum ODM crash damage.");
        // At 0.3, a 20-block fall counts as 6 blocks while ODM boots are worn.
        extraDouble(NecCategory.ODM_LIMITERS, "odm.bootFallDistanceMult", 0.3, 0.0, 1.0, 0.05, "ODM Boot Fall Distance Mult", "Fall distance kept while wearing ODM boots (0.3 = 70% reduction).");

        // ---- Gas & resources ----
        extraInt(NecCategory.GAS, "gas.odmTankCapacity", 500, 10, 5000, 10, "ODM Tank Capacity", "Max gas for standard ODM gear.");
        // The APG tank defaults to 1000, twice the standard gear's 500. Its upper bound is 10000,
        // where the standard tank stops at 5000.
        extraInt(NecCategory.GAS, "gas.apgTankCapacity", 1000, 10, 10000, 10, "APG Tank Capacity", "Max gas for APG ODM gear.");
        extraInt(NecCategory.GAS, "gas.canisterCapacity", 500, 10, 5000, 10, "Gas Canister Capacity", "Max gas stored in a handheld canister.");
        // At 25 gas per cluster, an empty 500-gas tank needs 20 clusters to fill.
        extraInt(NecCategory.GAS, "gas.clusterFillAmount", 25, 0, 500, 1, "Iceburst Cluster Fill", "Gas added per iceburst cluster / furnace cycle.");
        // Both realistic caps allow 0. They matter only when realistic resource use is on, per
        // their tooltips.
        extraInt(NecCategory.GAS, "gas.realisticBladeCap", 4, 0, 64, 1, "Realistic Blade Cap", "Max blades when realistic resource use is on.");
        extraInt(NecCategory.GAS, "gas.realisticCanisterCap", 2, 0, 64, 1, "Realistic Canister Cap", "Max canisters when realistic resource use is on.");

        // ---- Blades ----
        extraInt(NecCategory.BLADES, "blades.maxDurability", 40, 1, 500, 1, "Blade Durability", "Hits before a blade auto-ejects.");
        // With 40 durability and a chip step of 10, a blade shows 4 visual chip stages before it
        // ejects.
        extraInt(NecCategory.BLADES, "blades.chipStep", 10, 1, 100, 1, "Blade Chip Step", "Wear between visual chip stages.");
        // Wear divisors: at 6, an ogre's 40-hit blade lasts 240 hits. The titan-bloodline divisor
        // of 12 below stretches it to 480.
        extraDouble(NecCategory.BLADES, "blades.ogreWearDivisor", 6.0, 1.0, 20.0, 0.5, "Ogre Blade Wear Divisor", "Ogre shifters wear blades this many times slower (DAOT default 6).");
        extraDouble(NecCategory.BLADES, "blades.titanBloodlineWearDivisor", 12.0, 1.0, 20.0, 0.5, "Titan-Bloodline Blade Wear Divisor", "Titan-bloodline players wear blades this many times slower (DAOT default 12).");
        // 60 ticks is three seconds.
        extraInt(NecCategory.BLADES, "blades.blockCooldownTicks", 60, 0, 400, 1, "Blade Block Cooldown", "Cooldown after a blade block is broken.");

        // ---- APG ----
        extraFloat(NecCategory.APG, "apg.damage", 13.65f, 0.0f, 100.0f, 0.05f, "APG Bullet Damage", "Damage of an APG projectile.");
        // 60 ticks is three seconds of bullet life.
        extraInt(NecCategory.APG, "apg.lifetimeTicks", 60, 1, 400, 1, "APG Bullet Lifetime", "Ticks before an APG bullet despawns.");
        // At 8 client ticks between shots, a gun fires at most 20 / 8 = 2.5 times a second.
        extraInt(NecCategory.APG, "apg.fireCooldownTicks", 8, 0, 60, 1, "APG Fire Cooldown", "Client ticks between shots.");
        // A long counted in server ticks rather than milliseconds, unlike most long extras in this
        // class. The step of 1 keeps it tick-exact.
        extraLong(NecCategory.APG, "apg.reloadCooldownTicks", 13, 0, 100, 1, "APG Reload Cooldown", "Server ticks before you can reload after firing.");
        extraDouble(NecCategory.APG, "apg.hitscanRange", 160.0, 10.0, 400.0, 5.0, "APG Hitscan Range", "Maximum APG shot range.");
        extraDouble(NecCategory.APG, "apg.dualFirePush", 1.1, 0.0, 5.0, 0.05, "APG Dual-Fire Recoil", "Horizontal shove when firing both guns.");

        // ---- Thunder spears ----
        extraFloat(NecCategory.SPEARS, "spears.explosionPower", 4.0f, 0.0f, 20.0f, 0.1f, "Thunder Spear Explosion", "Explosion strength of a detonated spear.");
        // 10 ticks is half a second from trigger to explosion.
        extraInt(NecCategory.SPEARS, "spears.fuseTicks", 10, 0, 100, 1, "Thunder Spear Fuse", "Ticks after trigger before exploding.");
        // A spear arms either when its wire stretches by 1.5 or when its flight reaches the
        // 50-block range below, per the two tooltips.
        extraDouble(NecCategory.SPEARS, "spears.triggerStretch", 1.5, 0.1, 20.0, 0.1, "Thunder Spear Trigger Stretch", "Wire stretch required to arm/detonate.");
        extraDouble(NecCategory.SPEARS, "spears.maxRange", 50.0, 5.0, 200.0, 1.0, "Thunder Spear Max Range", "Distance at which a flying spear auto-arms.");
        extraFloat(NecCategory.SPEARS, "spears.flightSpeed", 1.8f, 0.1f, 10.0f, 0.05f, "Thunder Spear Flight Speed", "Launch speed of the spear projectile.");
        extraDouble(NecCategory.SPEARS, "spears.minLodgeWire", 3.5, 0.0, 30.0, 0.1, "Min Lodge Wire Length", "Minimum wire length to lodge in a titan.");

        // ---- Shifters (shared) ----
        extraFloat(NecCategory.SHIFTER_SHARED, "shifter.drainPerTick", 0.119f, 0.0f, 5.0f, 0.001f, "In-Form Stamina Drain", "Stamina drained each tick while transformed.");
        // The regen default of 0.238 is exactly twice the 0.119 in-form drain. With nothing else
        // acting, ten minutes in titan form are paid back by five minutes out of it.
        extraFloat(NecCategory.SHIFTER_SHARED, "shifter.regenPerTick", 0.238f, 0.0f, 5.0f, 0.001f, "Human Stamina Regen", "Stamina regenerated each tick out of titan form.");
        // Flat costs: 5 stamina per basic attack and 15 per ability. Per their tooltips, the
        // tune.*.costMult entries in registerTuning scale them per titan.
        extraFloat(NecCategory.SHIFTER_SHARED, "shifter.attackDrain", 5.0f, 0.0f, 200.0f, 0.5f, "Attack Stamina Cost",
                "Stamina spent on a basic attack by the Attack Titan and the titans built on it (Founder, Triple-T, Ogre, Jaw, Cart). Armored, Colossal, Female and Warhammer have fixed costs: use their Ability Stamina Cost x.");
        extraFloat(NecCategory.SHIFTER_SHARED, "shifter.abilityDrain", 15.0f, 0.0f, 500.0f, 0.5f, "Ability Stamina Cost",
                "Stamina spent on an ability by the Attack Titan and the titans built on it (Founder, Triple-T, Ogre, Jaw, Cart). Other titans have fixed costs: use their Ability Stamina Cost x.");
        // 0.12 per tick while healing in human form, almost the same rate as the 0.119 in-form
        // drain.
        extraFloat(NecCategory.SHIFTER_SHARED, "shifter.healDrainPerTick", 0.12f, 0.0f, 5.0f, 0.01f, "Healing Stamina Drain", "Stamina drained each tick while regenerating health in human form.");
        // The Beast's 0.714 is exactly three times the standard 0.238 regen.
        extraFloat(NecCategory.SHIFTER_SHARED, "shifter.beastRegenPerTick", 0.714f, 0.0f, 10.0f, 0.001f, "Beast Human Regen", "Human-form stamina regen for Beast shifters (DAOT 0.714 vs 0.238).");
        // At 1.15, a Royal's standard regen of 0.238 becomes about 0.274 per tick.
        extraFloat(NecCategory.SHIFTER_SHARED, "shifter.royalRegenMult", 1.15f, 0.5f, 5.0f, 0.05f, "Royal Regen Multiplier", "Human-form regen multiplier for Royal bloodline.");
        // Multipliers on the 0.119 drain: hardening doubles it to 0.238 per tick, and the 0.5
        // crouching value below halves it to about 0.06.
        extraFloat(NecCategory.SHIFTER_SHARED, "shifter.hardeningDrainMult", 2.0f, 0.5f, 10.0f, 0.1f, "Hardening Drain Mult", "In-form drain multiplier while Attack/Female hardening (or Armored consciousness transfer) is on.");
        extraFloat(NecCategory.SHIFTER_SHARED, "shifter.unconsciousDrainMult", 0.5f, 0.0f, 2.0f, 0.05f, "Crouching Drain Mult", "In-form drain multiplier while the titan is crouching (Danny's AoT: 0.5, half the drain).");
        // Windup and transformation run back to back. A 61-tick windup plus 80 ticks of
        // transformation is 141 ticks, about 7 seconds from key press to a titan that can move.
        // The Colossal takes 61 + 95 = 156 ticks, 7.8 seconds.
        extraInt(NecCategory.SHIFTER_SHARED, "shifter.transformTicks", 80, 1, 400, 1, "Transform Ticks (standard)", "How long the titan's transformation animation lasts after the lightning strike, before it can move. 80 = 4 seconds, Danny's AoT's default. The animation plays faster or slower to match. Every shifter except the Colossal. The time before the lightning is Shift Windup Ticks.");
        extraInt(NecCategory.SHIFTER_SHARED, "shifter.colossalTransformTicks", 95, 1, 400, 1, "Transform Ticks (Colossal)", "How long the Colossal Titan's transformation animation lasts after the lightning strike, before it can move. 95 = about 5 seconds, Danny's AoT's default. The animation plays faster or slower to match. The time before the lightning is Shift Windup Ticks.");
        extraInt(NecCategory.SHIFTER_SHARED, "shifter.shiftWindupTicks", 61, 2, 400, 1, "Shift Windup Ticks", "Time from pressing the shift key to the lightning strike: the hand bite, then the charge-up. 61 = about 3 seconds, Danny's AoT's default. The bite animation plays faster or slower to match. Every shifter, the Colossal too. What happens after the lightning is Transform Ticks.");
        // 200 ticks keeps an incapacitated shifter down for ten seconds.
        extraInt(NecCategory.SHIFTER_SHARED, "shifter.napeIncapTicks", 200, 1, 2000, 5, "Nape Incapacitate Ticks", "How long a shifter stays down after enough nape hits.");
        extraInt(NecCategory.SHIFTER_SHARED, "shifter.dodgeDurationTicks", 5, 1, 40, 1, "Dodge Duration", "Ticks a shifter dodge lasts.");
        // 20 ticks is one second between dodges, four times the 5-tick length of the dodge itself.
        extraInt(NecCategory.SHIFTER_SHARED, "shifter.dodgeCooldownTicks", 20, 0, 200, 1, "Dodge Cooldown", "Ticks before another dodge.");
        extraFloat(NecCategory.SHIFTER_SHARED, "shifter.dodgeStaminaCost", 6.0f, 0.0f, 200.0f, 0.5f, "Dodge Stamina Cost", "Stamina spent to dodge.");
        extraDouble(NecCategory.SHIFTER_SHARED, "shifter.dodgeVelocity", 2.6, 0.1, 10.0, 0.1, "Dodge Velocity", "Horizontal speed of a dodge.");
        // The 0.5 step gives 100 slider stops between 0 and 50.
        extraDouble(NecCategory.SHIFTER_SHARED, "shifter.transformExplosionRadius", 10.0, 0.0, 50.0, 0.5, "Shift Explosion Size", "Size of the blast when a shifter transforms. 10 is Danny's AoT's normal size: 20 doubles it, 5 halves it, 0 removes it. Scales the explosions, the fire ring, the thrown blocks, the shockwave that throws mobs and the damage pulse, for every shifter. The Colossal's nuke has its own settings.");
        // Damage is independent of size. A size of 5 with damage 40 gives a smaller blast whose
        // shockwave hurts twice as much.
        extraFloat(NecCategory.SHIFTER_SHARED, "shifter.transformExplosionDamage", 20.0f, 0.0f, 200.0f, 1.0f, "Shift Explosion Damage", "Damage of the transformation blast's shockwave and damage pulse. 20 is Danny's AoT's normal damage: 40 doubles it, 0 makes them harmless. The explosions themselves get stronger with Shift Explosion Size.");

        // ---- Attack Titan ----
        extraDouble(NecCategory.ATTACK, "attack.walkSpeed", 0.30, 0.01, 3.0, 0.01, "Attack Walk Speed", "Controlled walk speed.");
        // The run speed of 0.85 is almost three times the 0.30 walk speed.
        extraDouble(NecCategory.ATTACK, "attack.runSpeed", 0.85, 0.01, 5.0, 0.01, "Attack Run Speed", "Controlled sprint speed.");
        extraDouble(NecCategory.ATTACK, "attack.jumpVertical", 4.5, 0.0, 20.0, 0.1, "Attack Jump Vertical", "Jump upward power.");
        // 10 stamina to switch hardening on or off, on top of the doubled drain while it stays on.
        extraFloat(NecCategory.ATTACK, "attack.hardeningToggleCost", 10.0f, 0.0f, 200.0f, 0.5f, "Hardening Toggle Cost", "Stamina to toggle Attack hardening.");

        // ---- Armored ----
        extraDouble(NecCategory.ARMORED, "armored.runSpeed", 0.85, 0.01, 5.0, 0.01, "Armored Run Speed", "Controlled sprint speed.");
        // An Armored charge that stops within 10 ticks, half a second, skips the slide and
        // recovery.
        extraInt(NecCategory.ARMORED, "armored.chargeMinTicks", 10, 1, 100, 1, "Charge Slide Threshold", "Ticks an Armored charge must run before stopping triggers the charge-end slide and recovery.");
        // 220 ticks is an 11-second cooldown.
        extraInt(NecCategory.ARMORED, "armored.heavyCooldownTicks", 220, 0, 1000, 5, "Heavy Attack Cooldown", "Cooldown of Armored heavy attacks.");
        extraInt(NecCategory.ARMORED, "armored.stompCooldownTicks", 60, 0, 400, 1, "Stomp Cooldown", "Armored stomp cooldown.");
        // An extra 0.75 per tick, so a 100-tick charge costs 75 stamina beyond the normal drain.
        extraFloat(NecCategory.ARMORED, "armored.chargeDrainPerTick", 0.75f, 0.0f, 20.0f, 0.05f, "Charge Drain / Tick", "Extra stamina while charging.");

        // ---- Colossal ----
        extraInt(NecCategory.COLOSSAL, "colossal.steamTicks", 300, 1, 2000, 5, "Steam Duration", "Colossal steam animation/effect length.");
        // 700 ticks is 35 seconds, longer than the 300-tick, 15-second steam itself.
        extraInt(NecCategory.COLOSSAL, "colossal.steamCooldownTicks", 700, 0, 4000, 10, "Steam Cooldown", "Ticks before steam can be used again (DAOT sets 700, not the 400 constant).");
        extraDouble(NecCategory.COLOSSAL, "colossal.steamPushRadius", 100.0, 1.0, 300.0, 1.0, "Steam Push Radius", "Server steam knockback radius.");
        extraDouble(NecCategory.COLOSSAL, "colossal.handForwardOffset", 6.0, 0.0, 40.0, 0.5, "Hand Forward Offset", "Colossal hand hitbox offset forward.");
        extraDouble(NecCategory.COLOSSAL, "colossal.handHeightOffset", 30.0, 0.0, 80.0, 0.5, "Hand Height Offset", "Colossal hand hitbox height.");
        extraDouble(NecCategory.COLOSSAL, "colossal.moveSpeed", 0.20, 0.01, 2.0, 0.01, "Colossal Move Speed", "Controlled walk speed.");
        extraBool(NecCategory.COLOSSAL, "colossal.nukeEnabled", true, "Enable Transform Nuke", "If false, Colossal transformation skip the terrain-nuke phases.");
        // The default equals the slider maximum, so the slider can only move down: 120 in steps of
        // 4 gives 30 stops to 0.
        extraInt(NecCategory.COLOSSAL, "colossal.nukeRadius", 120, 0, 120, 4, "Nuke Clear Radius", "Horizontal radius of the Colossal blast-clear pass. Can only shrink it: DAOT's blast bands stop at the default 120.");
        // Likewise, 160 in steps of 4 gives 40 stops down to 0.
        extraInt(NecCategory.COLOSSAL, "colossal.nukeSurfaceRadius", 160, 0, 160, 4, "Nuke Surface Radius", "Radius of the follow-up surface convert pass. Can only shrink it: DAOT's bands stop at the default 160.");
        // Counted per Minecraft day. With a value of 2, the third nuke that day is skipped.
        extraInt(NecCategory.COLOSSAL, "colossal.nukesPerDay", 0, 0, 64, 1, "Nukes Per Minecraft Day", "0 = unlimited. Otherwise the Colossal nuke is skipped after this many uses each day.");
        extraBool(NecCategory.COLOSSAL, "colossal.steamEnabled", true, "Enable Steam Ability", "If false, steam trigger is ignored.");

        // ---- Female ----
        extraDouble(NecCategory.FEMALE, "female.runSpeed", 1.4025, 0.01, 5.0, 0.01, "Female Run Speed", "Female is the fastest 15m shifter by default.");
        extraDouble(NecCategory.FEMALE, "female.roarRadius", 200.0, 1.0, 500.0, 5.0, "Roar Command Radius", "How far Female roar commands injected titans.");
        // The cost is a fraction of current stamina, not a fixed amount. With 1000 left, 0.9 costs
        // 900; with 100 left, it costs 90.
        extraFloat(NecCategory.FEMALE, "female.roarStaminaFraction", 0.9f, 0.0f, 1.0f, 0.05f, "Roar Stamina Fraction", "Fraction of current stamina spent on roar.");
        // 45 extra, added to whatever the kick normally costs.
        extraFloat(NecCategory.FEMALE, "female.kickExtraDrain", 45.0f, 0.0f, 500.0f, 1.0f, "Kick Extra Drain", "Additional stamina for Female kick.");

        // ---- Beast ----
        extraInt(NecCategory.BEAST, "beast.roarAbilityCooldownTicks", 180, 0, 2000, 5, "Beast Roar Cooldown", "Cooldown of the Beast roar ability (DAOT default 180).");
        // 15 ticks between throws allows about 1.3 throws a second.
        extraInt(NecCategory.BEAST, "beast.throwCooldownTicks", 15, 0, 200, 1, "Rock Throw Cooldown", "Cooldown between rock throws.");
        extraFloat(NecCategory.BEAST, "beast.roarStaminaCost", 60.0f, 0.0f, 1000.0f, 1.0f, "Beast Roar Cost", "Stamina spent on roar.");
        extraDouble(NecCategory.BEAST, "beast.runSpeed", 0.55, 0.01, 3.0, 0.01, "Beast Run Speed", "Controlled sprint speed.");

        // ---- Warhammer ----
        extraInt(NecCategory.WARHAMMER, "warhammer.thornsCooldownTicks", 240, 0, 2000, 5, "Thorns Cooldown", "Piercing thorns ability cooldown.");
        // Thorns and spike field share a 240-tick, 12-second cooldown. Impale's 600 ticks below is
        // 30 seconds.
        extraInt(NecCategory.WARHAMMER, "warhammer.spikeFieldCooldownTicks", 240, 0, 2000, 5, "Spike Field Cooldown", "Spike field ability cooldown.");
        extraInt(NecCategory.WARHAMMER, "warhammer.impaleCooldownTicks", 600, 0, 4000, 10, "Impale Cooldown", "Impale ability cooldown.");
        // Warhammer costs of 300 to 500 dwarf the shared 15-point ability cost. If the Warhammer
        // falls back to the Attack Titan's 2000 max stamina, two impales use half of it.
        extraFloat(NecCategory.WARHAMMER, "warhammer.thornsDrain", 350.0f, 0.0f, 2000.0f, 5.0f, "Thorns Stamina Cost", "Stamina for piercing thorns.");
        extraFloat(NecCategory.WARHAMMER, "warhammer.spikeFieldDrain", 300.0f, 0.0f, 2000.0f, 5.0f, "Spike Field Stamina Cost", "Stamina for spike field.");
        extraFloat(NecCategory.WARHAMMER, "warhammer.impaleDrain", 500.0f, 0.0f, 2000.0f, 5.0f, "Impale Stamina Cost", "Stamina for impale.");
        extraDouble(NecCategory.WARHAMMER, "warhammer.runSpeed", 1.02, 0.01, 5.0, 0.01, "Warhammer Run Speed", "Controlled sprint speed.");

        // ---- Jaw ----
        extraInt(NecCategory.JAW, "jaw.pounceCooldownTicks", 40, 0, 400, 1, "Pounce Cooldown", "Jaw pounce cooldown.");
        extraFloat(NecCategory.JAW, "jaw.pounceDamageMult", 6.0f, 0.1f, 30.0f, 0.1f, "Pounce Damage Mult", "Damage multiplier of Jaw pounce.");
        extraDouble(NecCategory.JAW, "jaw.pounceRadius", 7.0, 0.5, 30.0, 0.5, "Pounce Radius", "Impact radius of Jaw pounce.");
        // Lock-on looks out 160 blocks within a 14-degree cone, the next entry.
        extraDouble(NecCategory.JAW, "jaw.lockRange", 160.0, 10.0, 400.0, 5.0, "Lock-On Range", "Jaw lock-on aim range.");
        extraDouble(NecCategory.JAW, "jaw.lockConeDegrees", 14.0, 1.0, 90.0, 0.5, "Lock-On Cone", "Jaw lock-on cone in degrees.");
        extraInt(NecCategory.JAW, "jaw.kickbackCooldownTicks", 40, 0, 400, 1, "Kickback Cooldown", "Jaw kickback cooldown.");
        // 140 ticks is a seven-second cooldown.
        extraInt(NecCategory.JAW, "jaw.barrageCooldownTicks", 140, 0, 800, 5, "Barrage Cooldown", "Jaw barrage cooldown.");
        extraFloat(NecCategory.JAW, "jaw.chompDamage", 30.0f, 0.0f, 200.0f, 1.0f, "Chomp Damage", "Jaw chomp damage.");
        extraDouble(NecCategory.JAW, "jaw.runSpeed", 1.46625, 0.01, 5.0, 0.01, "Jaw Run Speed", "Controlled sprint speed.");

        // ---- Cart ----
        extraFloat(NecCategory.CART, "cart.chompDamage", 30.0f, 0.0f, 200.0f, 1.0f, "Cart Chomp Damage", "Cart shifter chomp damage.");
        // Divides the in-form drain: 0.119 / 20 is about 0.006 per tick. At that rate 2000 stamina
        // lasts roughly 336000 ticks, over four and a half hours.
        extraDouble(NecCategory.CART, "cart.staminaDrainDivisor", 20.0, 1.0, 100.0, 1.0, "Cart Drain Divisor", "In-form stamina drain is divided by this.");
        extraDouble(NecCategory.CART, "cart.runSpeed", 1.173, 0.01, 5.0, 0.01, "Cart Run Speed", "Controlled sprint speed.");

        // ---- Founder ----
        extraLong(NecCategory.FOUNDER, "founder.commandCooldownMs", 2000, 0, 30000, 100, "Founder Command Cooldown (ms)", "Cooldown between stop/continue titan commands.");
        // 300 ticks is 15 seconds.
        extraInt(NecCategory.FOUNDER, "founder.awakenCooldownTicks", 300, 0, 4000, 10, "Founder Awaken Cooldown", "Cooldown of the Founder awaken/roar.");
        extraDouble(NecCategory.FOUNDER, "founder.summonReach", 64.0, 8.0, 200.0, 1.0, "Founder Summon Reach", "Look-ray distance for summoning titans.");

        // ---- Ogre ----
        extraInt(NecCategory.OGRE, "ogre.healCooldownTicks", 20, 0, 400, 1, "Ogre Heal Cooldown", "Ticks between Ogre full-heal uses.");
        extraInt(NecCategory.OGRE, "ogre.protectCooldownTicks", 400, 0, 4000, 10, "Ogre Protect Cooldown", "Pure ogre protect ability cooldown.");
        extraInt(NecCategory.OGRE, "ogre.eatCooldownTicks", 140, 0, 1000, 5, "Ogre Eat Cooldown", "Pure ogre eat cooldown.");
        // Both multipliers default to 1.5 relative to the Attack Titan. If applied to its natives,
        // 400 health becomes 600 and a 15 punch becomes 22.5.
        extraDouble(NecCategory.OGRE, "ogre.healthMultiplier", 1.5, 0.5, 5.0, 0.05, "Ogre Health Multiplier", "Ogre shifter titan health vs Attack.");
        extraDouble(NecCategory.OGRE, "ogre.damageMultiplier", 1.5, 0.5, 5.0, 0.05, "Ogre Damage Multiplier", "Ogre shifter damage vs Attack.");
        // Wild ogres need this switch, spawn.ogreEnabled in registerSpawnWorld and the ogre
        // gamerule to agree, going by their tooltips. Jam immunity is a separate setting and does
        // not affect spawning.
        extraBool(NecCategory.OGRE, "ogre.jamImmune", true, "Ogre Jam Immunity", "If true, Ogre shifters cannot be ODM-jammed (DAOT default). Turn off to let ogres jam.");
        extraBool(NecCategory.OGRE, "ogre.canSpawnWild", true, "Allow Wild Ogre Spawns", "Master switch on top of the DAOT ogre-spawn gamerule.");

        // ---- Pure titans ----
        extraInt(NecCategory.PURE, "pure.crawlerSpawnWeight", 4, 0, 1000, 1, "Crawler Spawn Weight", "Hardcoded DAOT weight for crawler titans.");
        // A weight of 1 against the crawler's 4 makes wild ogres a quarter as likely as crawlers
        // in a proportional draw between the two.
        extraInt(NecCategory.PURE, "pure.ogreSpawnWeight", 1, 0, 1000, 1, "Pure Ogre Spawn Weight", "Hardcoded DAOT weight for wild ogre titans.");
        // The Global Pure Health Mult in registerCreative scales this value: 100 × 2.0 = 200.
        extraDouble(NecCategory.PURE, "pure.pureHealth", 100.0, 1.0, 2000.0, 5.0, "Pure Health", "Base health of the standard Pure Titan only. Pure titans lose a fixed share of health per shifter hit and die to nape cuts, so this mostly changes the health bar; for toughness use Pure Titan Stats > Shifter Hits To Kill. Only titans spawned after a restart get it.");
        extraDouble(NecCategory.PURE, "pure.pureAttack", 15.0, 0.0, 200.0, 0.5, "Pure Attack", "No effect: Danny's AoT's standard Pure Titan never uses its attack attribute. Use Pure Titan Stats > Damage x instead.");
        extraDouble(NecCategory.PURE, "pure.grabSpeed", 1.5, 0.1, 10.0, 0.1, "Grab Speed", "How fast a pure titan pulls a grabbed player.");
        // Abnormals chase at twice their parent's speed, so a 0.27 chase becomes 0.54. If the fog
        // bonus stacks on top, it becomes about 0.95.
        extraDouble(NecCategory.PURE, "pure.abnormalChaseMult", 2.0, 0.5, 10.0, 0.05, "Abnormal Chase Mult", "Abnormal / crawling abnormal chase speed vs their parent class.");
        extraDouble(NecCategory.PURE, "pure.abnormalFogSpeedMult", 1.75, 1.0, 10.0, 0.05, "Abnormal Fog Speed Mult", "Extra speed abnormals get while the rumbling-fog event is active.");
        // The 200-tick cooldown below is twice this 100-tick stun.
        extraInt(NecCategory.PURE, "pure.eyeHurtTicks", 100, 1, 1000, 5, "Eye Hurt Duration", "Stun length after an eye hit.");
        extraInt(NecCategory.PURE, "pure.eyeStunCooldown", 200, 0, 2000, 5, "Eye Stun Cooldown", "Cooldown between eye stuns.");
        extraFloat(NecCategory.PURE, "pure.tossSpeed", 4.7f, 0.1f, 20.0f, 0.1f, "Titan Toss Speed", "Speed of a tossed/ragdolled pure titan.");
        // 60 ticks keeps a tossed titan down for three seconds.
        extraInt(NecCategory.PURE, "pure.tossDownedTicks", 60, 0, 400, 1, "Toss Downed Ticks", "How long a tossed titan stays down.");

        // ---- Bloodlines & Ackerman ----
        extraDouble(NecCategory.BLOODLINES, "bloodline.ackermanHealthBonus", 8.0, 0.0, 40.0, 0.5, "Ackerman Health Bonus", "Flat extra max health for Ackermans (DAOT default 8).");
        // A multiply-total bonus of 0.15 raises total attack by 15%, so 10 damage becomes 11.5.
        extraDouble(NecCategory.BLOODLINES, "bloodline.ackermanDamageBonus", 0.15, 0.0, 2.0, 0.01, "Ackerman Damage Bonus", "Multiply-total attack bonus for Ackermans.");
        // A full bar of 300, drained at about 0.667 per tick, lasts 450 ticks, 22.5 seconds.
        // Refilled at 0.25 per tick, it takes 1200 ticks, one minute, from empty.
        extraInt(NecCategory.ACKERMAN, "ackerman.maxCharge", 300, 10, 2000, 10, "Awakening Max Charge", "Full awakening bar.");
        extraFloat(NecCategory.ACKERMAN, "ackerman.drainPerTick", 0.6666667f, 0.0f, 10.0f, 0.01f, "Awakening Drain / Tick", "Charge drained while awakening is active.");
        extraFloat(NecCategory.ACKERMAN, "ackerman.refillPerTick", 0.25f, 0.0f, 10.0f, 0.01f, "Awakening Refill / Tick", "Charge refilled while awakening is off.");
        extraFloat(NecCategory.ACKERMAN, "ackerman.napeDamage", 26.0f, 0.0f, 200.0f, 0.5f, "Awakened Nape Damage", "Contact nape damage vs most shifters.");
        // Against the Colossal, contact nape damage has its own value: 50 rather than the 26 used
        // for most shifters.
        extraFloat(NecCategory.ACKERMAN, "ackerman.colossalNapeDamage", 50.0f, 0.0f, 400.0f, 1.0f, "Awakened Colossal Nape Damage", "Contact nape damage vs Colossal.");

        // From here on, registerExtras sets its own groups. Dash entries share the BLOODLINES
        // category with the bloodline weights but form a group of their own.
        group("Titan dash");
        extraBool(NecCategory.BLOODLINES, "dash.enabled", true, "Enable Titan Dash", "If false, titan-bloodline dash never starts.");
        // With 300 to fill and 3 per tick, an empty dash meter refills in 100 ticks, 5 seconds.
        extraFloat(NecCategory.BLOODLINES, "dash.maxCharge", 300.0f, 1.0f, 5000.0f, 5.0f, "Dash Max Charge", "Charge required to dash (DAOT default 300).");
        extraFloat(NecCategory.BLOODLINES, "dash.refillPerTick", 3.0f, 0.0f, 50.0f, 0.1f, "Dash Refill / Tick", "Charge restored each tick while idle.");
        // A dash winds up for 25 ticks, then travels 10 ticks at 5 blocks per tick, covering 50
        // blocks in all at the defaults.
        extraInt(NecCategory.BLOODLINES, "dash.chargeTicks", 25, 1, 200, 1, "Dash Wind-Up Ticks", "Charge pose length before the dash launches.");
        extraInt(NecCategory.BLOODLINES, "dash.dashTicks", 10, 1, 100, 1, "Dash Travel Ticks", "How long the dash itself lasts.");
        extraDouble(NecCategory.BLOODLINES, "dash.speed", 5.0, 0.1, 40.0, 0.1, "Dash Speed", "Blocks travelled per dash tick.");
        extraDouble(NecCategory.BLOODLINES, "dash.damageRadius", 6.0, 0.5, 40.0, 0.5, "Dash Damage Radius", "Hitbox pad around the dash path.");
        extraDouble(NecCategory.BLOODLINES, "dash.blockBreakRadius", 2.5, 0.0, 16.0, 0.1, "Dash Block Break Radius", "Terrain smash radius (still respects titan griefing).");
        extraFloat(NecCategory.BLOODLINES, "dash.shifterNapeDamage", 150.0f, 0.0f, 1000.0f, 5.0f, "Dash Shifter Nape Damage", "Damage dealt to shifter nape hitboxes.");
        // At 0.3, about three broken blocks in ten become falling-block projectiles.
        extraFloat(NecCategory.BLOODLINES, "dash.flingChance", 0.3f, 0.0f, 1.0f, 0.05f, "Dash Fling Chance", "Chance a broken block becomes a falling-block projectile.");

        // The same group name is set again in registerSpawnWorld, so the rarity sliders here and
        // the structure switches there end up in one group.
        group("Structures & villages");
        extraInt(NecCategory.WORLD, "world.villagersPerVillage", 50, 0, 200, 1, "Villagers Per District", "How many villagers each Paradis district tries to keep.");
        // Rarity is 1 in N chunks, so a larger value means fewer pillars. The Structure Rarity
        // Mult in registerCreative scales it: 5000 × 2.0 = 10000.
        extraInt(NecCategory.WORLD, "world.pillarRarity", 5000, 1, 100000, 100, "Return Pillar Rarity", "1 in N chunks considered for a pillar.");
        extraInt(NecCategory.WORLD, "world.pillarMinDistance", 1000, 0, 20000, 50, "Pillar Min Distance", "Minimum blocks between return pillars.");
        extraInt(NecCategory.WORLD, "world.dockRarity", 100, 1, 10000, 10, "Overworld Dock Rarity", "1 in N chunks considered for docks. Ignored if docks are disabled.");
        extraBool(NecCategory.WORLD, "world.docksEnabled", true, "Enable Overworld Docks", "If false, docks never queue. This is a hard disable, not a rarity of 1.");
        // Lower values mean more ore, so 1 is the most ore the slider allows.
        extraInt(NecCategory.WORLD, "world.iceburstRarity", 2, 1, 100, 1, "Iceburst Ore Rarity", "Ore placement rarity (lower = more ore).");
        extraInt(NecCategory.WORLD, "world.iceburstVeinSize", 26, 1, 64, 1, "Iceburst Vein Size", "Blocks per iceburst ore vein.");
        extraInt(NecCategory.WORLD, "world.chapelRarity", 10000, 1, 100000, 100, "Chapel Rarity", "Titan Country chapel chance.");
        extraInt(NecCategory.WORLD, "world.utgardRarity", 10000, 1, 100000, 100, "Utgard Rarity", "Utgard structure chance.");

        // A group holding a single entry, filed under the ARMORED category.
        group("Grab");
        extraDouble(NecCategory.ARMORED, "armored.grabHeightOffset", 9.0, 0.0, 30.0, 0.5, "Grab Hitbox Height", "Armored grab entity height offset.");

        // Every entry in this group passes true as the final argument, marking it client-only.
        // They are the only extras in this pass that do so.
        group("Camera & FOV");
        extraFloat(NecCategory.CLIENT, "client.boostFov", 20.0f, 0.0f, 80.0f, 1.0f, "ODM Boost FOV", "FOV added while ODM boosting and while riding a sprinting shifter. Client-only.", true);
        extraFloat(NecCategory.CLIENT, "client.chargeFov", 15.0f, 0.0f, 80.0f, 1.0f, "Armored Charge FOV", "FOV added at full speed during an Armored Titan charge. Client-only.", true);
        // The only negative range here, −80 to 0: aiming narrows the field of view, by 15 by
        // default.
        extraFloat(NecCategory.CLIENT, "client.apgAimFov", -15.0f, -80.0f, 0.0f, 1.0f, "APG Aim FOV", "FOV change while ADS with APG. Client-only.", true);
        extraFloat(NecCategory.CLIENT, "client.dashFov", 30.0f, 0.0f, 80.0f, 1.0f, "Titan Dash FOV", "FOV added during titan dash. Client-only.", true);
        extraFloat(NecCategory.CLIENT, "client.cameraMaxTilt", 35.0f, 0.0f, 90.0f, 1.0f, "ODM Camera Max Tilt", "Maximum roll while orbiting on ODM. Client-only.", true);
    }


    // =====================================================================
    //  Spawns, custom spawner, per-titan spawning and world
    // =====================================================================

    /**
     * Registers the spawn switches, biome and type filters, caps, the custom spawner and the
     * per-titan weights and caps, the world structure switches and the legacy force flags, then the
     * conditional spawn, despawn and region settings.
     */
    private static void registerSpawnWorld() {
        // This pass opens its own group, so nothing carries over from the previous pass.
        group("Spawning");
        // The master switch gates DAOT's biome spawns, its natural-spawn check and the custom
        // spawner alike.
        extraBool(NecCategory.SPAWN, "spawn.enabled", true, "Enable Titan Spawning",
                "If false, no titan spawns naturally, on DAOT's path or the custom spawner's.");
        // One switch can cover several kinds: Small Titans covers small, sad and small-2, and
        // Abnormal Titans covers the crawling abnormal too.
        extraBool(NecCategory.SPAWN, "spawn.pureEnabled", true, "Pure Titans", "If false, standard Pure Titans never spawn naturally.");
        extraBool(NecCategory.SPAWN, "spawn.smallEnabled", true, "Small Titans", "If false, small, sad and small-2 titans never spawn naturally.");
        extraBool(NecCategory.SPAWN, "spawn.yellowEnabled", true, "Yellow Titans", "If false, yellow titans never spawn naturally.");
        extraBool(NecCategory.SPAWN, "spawn.crawlerEnabled", true, "Crawler Titans", "If false, crawler titans never spawn naturally.");
        extraBool(NecCategory.SPAWN, "spawn.fritzEnabled", true, "Fritz Titans", "If false, Fritz titans never spawn naturally.");
        extraBool(NecCategory.SPAWN, "spawn.beardEnabled", true, "Bearded Titans", "If false, bearded titans never spawn naturally.");
        extraBool(NecCategory.SPAWN, "spawn.tropicalEnabled", true, "Tropical Titans", "If false, tropical titans never spawn naturally.");
        extraBool(NecCategory.SPAWN, "spawn.abnormalEnabled", true, "Abnormal Titans", "If false, abnormal and crawling abnormal titans never spawn naturally.");
        extraBool(NecCategory.SPAWN, "spawn.connieEnabled", true, "Connie's Father", "If false, Connie's father never spawns naturally.");
        extraBool(NecCategory.SPAWN, "spawn.ogreEnabled", true, "Wild Ogre Titans", "If false, wild ogres never spawn. Allow Wild Ogre Spawns and the ogre gamerule must also allow them.");
        extraBool(NecCategory.SPAWN, "spawn.marioEnabled", true, "Mario Titans", "If false, Mario titans never spawn naturally.");
        extraBool(NecCategory.SPAWN, "spawn.sawneyEnabled", true, "Sawney", "If false, Sawney never spawns naturally.");
        extraBool(NecCategory.SPAWN, "spawn.falcoEnabled", true, "Falco's Pure Titan", "If false, Falco's pure titan never spawns naturally.");
        extraBool(NecCategory.SPAWN, "spawn.fatahhEnabled", true, "Fatahh Titans", "If false, Fatahh titans never spawn naturally.");

        group("Biomes & dimensions");
        // The widening switches below only add biomes to DAOT's own selection, so all off keeps
        // DAOT's biomes unchanged. All Biomes wins over the other three and the extra list.
        extraBool(NecCategory.SPAWN, "spawn.allBiomes", false, "Spawn In All Biomes", "Titans may spawn in every biome of every dimension.");
        extraBool(NecCategory.SPAWN, "spawn.overworldBiomes", false, "Add All Overworld Biomes", "Adds every overworld biome to DAOT's spawn biomes.");
        extraBool(NecCategory.SPAWN, "spawn.nether", false, "Add Nether Biomes", "Adds every Nether biome to DAOT's spawn biomes.");
        extraBool(NecCategory.SPAWN, "spawn.end", false, "Add End Biomes", "Adds every End biome to DAOT's spawn biomes.");
        // Tagged with the BIOME list kind. The value is a comma list of biome ids and #tags.
        extraString(NecCategory.SPAWN, "spawn.extraBiomes", "", "Extra Spawn Biomes",
                "Biome ids or #tags added to DAOT's spawn biomes, e.g. #minecraft:is_forest,minecraft:desert.", NecListKind.BIOME);
        // The allow and deny lists filter at spawn time; empty lists filter nothing.
        extraString(NecCategory.SPAWN, "spawn.biomeAllowList", "", "Biome Allow List",
                "Titans spawn only in these biomes. Empty = any biome.", NecListKind.BIOME);
        // Deny is checked first, so a biome named on both lists is refused.
        extraString(NecCategory.SPAWN, "spawn.biomeDenyList", "", "Biome Deny List",
                "Titans never spawn in these biomes. Checked before the allow list.", NecListKind.BIOME);
        // Tagged with the DIMENSION kind. When left empty, every dimension passes.
        extraString(NecCategory.SPAWN, "spawn.dimensions", "", "Spawn Dimensions",
                "Dimensions where titans may spawn, e.g. dannys-aot:paradis. Empty = every dimension.", NecListKind.DIMENSION);
        // Both type lists hold entity ids. With both empty, every titan type passes.
        extraString(NecCategory.SPAWN, "spawn.typeAllowList", "", "Titan Type Allow List",
                "Entity ids that may spawn naturally. Empty = every type.", NecListKind.ENTITY_TYPE);
        extraString(NecCategory.SPAWN, "spawn.typeDenyList", "", "Titan Type Deny List",
                "Entity ids that never spawn naturally. Checked before the allow list.", NecListKind.ENTITY_TYPE);

        group("Groups & limits");
        // The mixin raises a minimum below 1 to 1 and a maximum below the minimum to the minimum.
        extraInt(NecCategory.SPAWN, "spawn.minGroup", 1, 1, 16, 1, "Min Group Size", "Fewest titans in one DAOT spawn group.");
        extraInt(NecCategory.SPAWN, "spawn.maxGroup", 1, 1, 16, 1, "Max Group Size", "Most titans in one DAOT spawn group.");
        // Matches the capFormula default, where a bloodmoon doubles the cap.
        extraDouble(NecCategory.SPAWN, "spawn.bloodmoonCapMult", 2.0, 0.0, 10.0, 0.1, "Bloodmoon Cap Multiplier",
                "The titan cap is multiplied by this during a bloodmoon (formula var bloodmoonMult).");
        extraBool(NecCategory.SPAWN, "spawn.ignoreCap", false, "Ignore Titan Cap", "If true, no titan cap applies at all.");
        // Per the tooltip, this makes the pure 0.12, rare 0.03 and ogre 0.01 chance rolls from
        // registerFormulas always succeed.
        extraBool(NecCategory.SPAWN, "spawn.ignoreRarityRoll", false, "Ignore Rarity Roll", "If true, every pure, rare and ogre chance roll succeeds.");
        extraBool(NecCategory.SPAWN, "spawn.breakWallLimits", false, "Ignore Wall Limits",
                "If true, natural spawns that pass the type and dimension filters are allowed whatever DAOT's wall and breach limits say.");

        group("Custom Spawner");
        // Off by default: the custom spawner replaces DAOT's own spawning, which is the base
        // behaviour.
        extraBool(NecCategory.SPAWN_ENGINE, "spawn.custom.enabled", false, "Enable Custom Spawner",
                "Spawn titans with the tick-driven spawner below. Also needs Enable Titan Spawning.");
        // Defaults to true, so switching the custom spawner on also suppresses the native
        // biome-weight spawns unless this is turned off.
        extraBool(NecCategory.SPAWN_ENGINE, "spawn.custom.replaceVanilla", true, "Replace DAOT Spawning",
                "While the custom spawner runs, DAOT's own biome-weight spawns are suppressed. Off = both run.");
        extraBool(NecCategory.SPAWN_ENGINE, "spawn.custom.respectBreachZones", true, "Respect Breach Zones",
                "Also ask DAOT's breach zones whether a natural spawn is allowed at the spot.");
        // 20 ticks is one pulse a second. 0 or less never pulses, so the minimum is 1.
        extraInt(NecCategory.SPAWN_ENGINE, "spawn.custom.intervalTicks", 20, 1, 1200, 1, "Spawn Interval (ticks)", "Ticks between spawn pulses.");
        // Microseconds: 500 is half a millisecond of each pulse.
        extraInt(NecCategory.SPAWN_ENGINE, "spawn.custom.budgetMicros", 500, 50, 20000, 50, "Time Budget (us)",
                "Time one pulse may spend before it stops and resumes on the next.");
        // With 4 players per pulse and 20-tick pulses, 12 online players are each served once
        // every 3 pulses, 60 ticks.
        extraInt(NecCategory.SPAWN_ENGINE, "spawn.custom.playersPerCycle", 4, 1, 100, 1, "Players Per Pulse",
                "Players served per pulse, in turn, so large servers spread the work.");
        // 4 tries for each of 4 players makes up to 16 candidate spots per pulse, unless the
        // 500-microsecond budget runs out first.
        extraInt(NecCategory.SPAWN_ENGINE, "spawn.custom.attemptsPerPlayer", 4, 1, 64, 1, "Attempts Per Player", "Spawn spots tried around each player per pulse.");
        // The defaults place new titans beyond the 32-block Min Player Distance and short of the
        // 96-block Soft Despawn Distance.
        extraInt(NecCategory.SPAWN_ENGINE, "spawn.custom.radiusMin", 32, 0, 256, 4, "Min Spawn Radius", "Nearest distance from the player a spot is tried.");
        // With the default radii of 32 and 80, the tried ring covers π × (80² − 32²), about 16900
        // square blocks.
        extraInt(NecCategory.SPAWN_ENGINE, "spawn.custom.radiusMax", 80, 1, 256, 4, "Max Spawn Radius",
                "Farthest distance from the player a spot is tried. Also the range Per-Player Cap counts in.");
        // Feeds the base variable of the chance formula. Under the default formula "base", 0.1
        // means one passing spot in ten spawns a pack.
        extraDouble(NecCategory.SPAWN_ENGINE, "spawn.custom.baseChance", 0.1, 0.0, 1.0, 0.01, "Base Spawn Chance",
                "Chance that a spot passing every rule spawns a pack. Var base of the formula below.");
        // With fill at 0.5, the tooltip's example gives 0.1 × (1 − 0.5) = 0.05, inside the 0 to 1
        // clamp.
        extraString(NecCategory.SPAWN_ENGINE, "spawn.custom.chanceFormula", "base", "Spawn Chance Formula",
                "Clamped to 0..1. Vars: base, players, bloodmoon, bloodmoonMult, cap, extra, y, skyLight, blockLight, moon, difficulty, dist, loaded, fill, timeOfDay, structure. Example: base * (1 - fill)");
        // Both pack bounds default to 1, so each spawn is a single titan until Max Pack Size is
        // raised.
        extraInt(NecCategory.SPAWN_ENGINE, "spawn.custom.packMin", 1, 1, 16, 1, "Min Pack Size", "Fewest titans spawned together.");
        extraInt(NecCategory.SPAWN_ENGINE, "spawn.custom.packMax", 1, 1, 16, 1, "Max Pack Size", "Most titans spawned together.");
        // Each axis offset may be up to 8 blocks, so pack members land within a 17-by-17 square
        // centred on the first.
        extraInt(NecCategory.SPAWN_ENGINE, "spawn.custom.packSpread", 8, 0, 64, 1, "Pack Spread", "Blocks a pack member may stand from the first, on each axis.");
        // The cache never holds fewer than 64 entries, whatever this says.
        extraInt(NecCategory.SPAWN_ENGINE, "spawn.custom.structureCacheSize", 2048, 64, 65536, 64, "Structure Cache Size",
                "Chunk structure lookups kept for the structure rules.");

        group("Caps");
        // Every cap here is off at 0, so by default only the titan cap formula limits spawning.
        extraInt(NecCategory.SPAWN_ENGINE, "spawn.cap.perPlayer", 0, 0, 100, 1, "Per-Player Cap",
                "No spawns for a player with this many titans within Max Spawn Radius. 0 = no limit.");
        // At 0, this falls back to the titan cap formula.
        extraInt(NecCategory.SPAWN_ENGINE, "spawn.cap.perDimension", 0, 0, 1000, 1, "Per-Dimension Cap",
                "Titan cap of each dimension. 0 = use the titan cap formula.");
        extraString(NecCategory.SPAWN_ENGINE, "spawn.cap.dimensionOverrides", "", "Dimension Cap Overrides",
                "dimension=cap pairs separated by ';', e.g. minecraft:the_nether=5; paradis=-1. A negative cap = uncapped. Wins over Per-Dimension Cap.");
        // The keep radius in registerDespawn, default 160, protects titans near players from this
        // trimming, per its tooltip.
        extraBool(NecCategory.SPAWN_ENGINE, "spawn.cap.evictOverflow", false, "Evict Over-Cap Titans",
                "Each pulse, remove the titans farthest from players until the dimension is back at its cap.");

        // The weight and cap of each kind the custom spawner draws. Several kinds share a DAOT
        // weight, which a weight of -1 inherits: sad with small, yellow with small-2.
        String[][] titans = {
                {"pure", "Pure Titan", "Pure Spawn Weight"}, {"small", "Small Titan", "Small Spawn Weight"},
                {"sad", "Sad Titan", "Small Spawn Weight"}, {"small2", "Small Titan 2", "Small 2 Spawn Weight"},
                {"yellow", "Yellow Titan", "Small 2 Spawn Weight"}, {"crawler", "Crawler Titan", "Crawler Spawn Weight"},
                {"fritz", "Fritz Titan", "Fritz Spawn Weight"}, {"beard", "Bearded Titan", "Beard Spawn Weight"},
                {"tropical", "Tropical Titan", "Tropical Spawn Weight"}, {"abnormal", "Abnormal Titan", "Abnormal Spawn Weight"},
                {"crawling", "Crawling Abnormal", "Crawling Abnormal Spawn Weight"}, {"connie", "Connie's Father", "Connie Father Spawn Weight"},
                {"ogre", "Ogre Titan", "Pure Ogre Spawn Weight"}, {"mario", "Mario Titan", "Mario Titan Spawn Weight"},
                {"sawney", "Sawney", "Sawney Spawn Weight"}, {"falco", "Falco Pure Titan", "Falco Pure Titan Spawn Weight"},
                {"fatahh", "Fatahh Titan", "Fatahh Titan Spawn Weight"}};
        // Each row is {key, display name, label of the inherited weight}. The key builds both ids,
        // the name becomes the group and fills the tooltips, and the third field appears only in
        // the weight tooltip. For {"sad", "Sad Titan", "Small Spawn Weight"} this registers
        // spawn.weight.sad and spawn.cap.titan.sad under the group "Sad Titan". The 17 rows give
        // 34 entries.
        for (String[] t : titans) {
            // Changes the shared group on every row, so after the loop it still holds the last
            // row's name until the next group() call below.
            group(t[1]);
            // The range starts at -1 so that the inherit value sits on the slider. 0 remains a
            // real weight that excludes the kind.
            extraInt(NecCategory.SPAWN_TITANS, "spawn.weight." + t[0], -1, -1, 10000, 1, "Spawn Weight",
                    "Custom spawner weight of the " + t[1] + ". -1 = inherit " + t[2] + ". 0 = never drawn.");
            // 0 leaves the kind without a loaded cap of its own.
            extraInt(NecCategory.SPAWN_TITANS, "spawn.cap.titan." + t[0], 0, 0, 200, 1, "Loaded Cap",
                    "The custom spawner stops drawing the " + t[1] + " once this many are loaded in the dimension. 0 = no cap of its own.");
        }

        // Reuses the group name set in registerExtras, so these switches join the rarity sliders
        // registered there.
        group("Structures & villages");
        // Each switch off gives its structure the largest rarity, so it never generates.
        extraBool(NecCategory.WORLD, "world.chapelEnabled", true, "Enable Chapels", "If false, Titan Country chapels never generate.");
        extraBool(NecCategory.WORLD, "world.utgardEnabled", true, "Enable Utgard", "If false, Utgard structures never generate.");
        extraBool(NecCategory.WORLD, "world.pillarsEnabled", true, "Enable Return Pillars", "If false, return pillars never generate.");
        extraBool(NecCategory.WORLD, "world.iceburstEnabled", true, "Enable Iceburst Ore", "If false, iceburst ore never generates.");
        extraBool(NecCategory.WORLD, "world.villagesEnabled", true, "Populate Villages", "If false, Paradis districts get no villagers.");

        group("Legacy force flags");
        // Both off leaves the gamerule and its overlay in charge. Force off wins over force on.
        extraBool(NecCategory.WORLD, "world.griefingForceOff", false, "Force Griefing Off", "If true, titan griefing is off whatever the gamerule and its overlay say.");
        extraBool(NecCategory.WORLD, "world.griefingOverride", false, "Force Griefing On", "If true, titan griefing is on whatever the gamerule and its overlay say.");
        extraBool(NecCategory.WORLD, "world.explosionDamageForceOff", false, "Force Explosion Damage Off", "If true, shifter explosion damage is off whatever the gamerule and its overlay say.");
        extraBool(NecCategory.WORLD, "world.explosionDamageOverride", false, "Force Explosion Damage On", "If true, shifter explosion damage is on whatever the gamerule and its overlay say.");
        extraBool(NecCategory.WORLD, "world.ymirCurseForceOff", false, "Force Ymir Curse Off", "If true, Ymir's curse is off whatever the gamerule and its overlay say.");
        extraBool(NecCategory.WORLD, "world.ymirCurseOverride", false, "Force Ymir Curse On", "If true, Ymir's curse is on whatever the gamerule and its overlay say.");

        // The conditional rule, despawn and region passes run as the tail of this pass, after the
        // world flags. Each opens its own group.
        registerSpawnRules();
        registerDespawn();
        registerRegions();
    }

    // =====================================================================
    //  Conditional spawning
    // =====================================================================

    private static void registerSpawnRules() {
        // Most keys in this pass use the spawn.where. prefix; the per-titan overrides use
        // spawn.type.<key>.rules instead.
        group("Scope");
        extraBool(NecCategory.SPAWN_RULES, "spawn.where.applyToDaotPath", false, "Apply Rules To DAOT Spawning",
                "These rules always govern the custom spawner. Turn this on to also enforce them on DAOT's own biome-weight spawning. Off by default because defaults like Required Headroom are tuned for the custom spawner, and applying them unasked would thin out spawns on every existing world. Off = type, dimension and biome filters only, exactly as before.");
        group("Where");
        // Sits beside spawn.dimensions, the allow list from the previous pass. Deny is checked
        // first, so a dimension named in both is refused.
        extraString(NecCategory.SPAWN_RULES, "spawn.where.dimensionDenyList", "", "Dimension Deny List",
                "Dimensions where titans never spawn, e.g. minecraft:the_nether. Checked before the allow list.", NecListKind.DIMENSION);
        // Five modes, with IGNORE as the default. With IGNORE, or with an empty Structure List,
        // the structure rule has no effect.
        extraString(NecCategory.SPAWN_RULES, "spawn.where.structureMode", "IGNORE", "Structure Mode",
                "IGNORE = no structure rule. INSIDE = only within a listed structure. OUTSIDE = anywhere but. NEAR = a listed structure starts within the radius. AVOID = inverse of NEAR.", NecListKind.STRUCTURE_MODE);
        extraString(NecCategory.SPAWN_RULES, "spawn.where.structures", "", "Structure List",
                "Structure ids or #tags, e.g. #minecraft:village,minecraft:pillager_outpost. Use * for any structure. Empty makes the structure mode a no-op.", NecListKind.STRUCTURE);
        // Radius in chunks around the candidate's chunk. Unloaded chunks count as having no
        // structure, so the result can depend on what happens to be loaded.
        extraInt(NecCategory.SPAWN_RULES, "spawn.where.structureRadiusChunks", 2, 0, 16, 1, "Structure Radius (chunks)",
                "Search radius for NEAR / AVOID. Only chunks already in memory are inspected — an unloaded chunk counts as 'no structure' rather than triggering generation.");
        extraString(NecCategory.SPAWN_RULES, "spawn.where.groundAllowList", "", "Ground Block Allow List",
                "Blocks a titan may stand on, ids or #tags (e.g. #minecraft:dirt,minecraft:sand). Empty = any block.", NecListKind.BLOCK);
        extraString(NecCategory.SPAWN_RULES, "spawn.where.groundDenyList", "", "Ground Block Deny List",
                "Blocks a titan may never stand on. Checked before the allow list.", NecListKind.BLOCK);
        extraBool(NecCategory.SPAWN_RULES, "spawn.where.requireSolidGround", true, "Require Solid Ground",
                "Reject positions whose supporting block has no sturdy top face.");
        extraBool(NecCategory.SPAWN_RULES, "spawn.where.allowFluid", false, "Allow Spawning In Fluid",
                "If true, titans may spawn standing in water or lava.");
        // 0 skips the headroom check. Up to 32 free blocks can be required.
        extraInt(NecCategory.SPAWN_RULES, "spawn.where.headroom", 4, 0, 32, 1, "Required Headroom",
                "Free blocks needed above the spawn point. Titans are 3-15 blocks tall but vanilla placement only guarantees "
                        + "the two a normal mob needs, which is why they spawn inside cave ceilings and suffocate. 0 disables the check.");
        // The two Y defaults span the whole range from -64 to 320, so neither filters anything
        // until moved.
        extraInt(NecCategory.SPAWN_RULES, "spawn.where.minY", -64, -64, 320, 1, "Minimum Y", "Lowest spawn height.");
        extraInt(NecCategory.SPAWN_RULES, "spawn.where.maxY", 320, -64, 320, 1, "Maximum Y", "Highest spawn height.");
        extraBool(NecCategory.SPAWN_RULES, "spawn.where.requireSkyAccess", false, "Require Sky Access",
                "Only spawn where the sky is visible. The cheapest way to keep titans out of caves entirely.");
        // Both light limits default to 15, the top of Minecraft's 0 to 15 light scale, which
        // rejects nothing. A value of 7 would keep spawns to light 7 or darker.
        extraInt(NecCategory.SPAWN_RULES, "spawn.where.maxBlockLight", 15, 0, 15, 1, "Max Block Light",
                "Reject above this block light level. 15 = ignore.");
        extraInt(NecCategory.SPAWN_RULES, "spawn.where.maxSkyLight", 15, 0, 15, 1, "Max Sky Light",
                "Reject above this sky light level. 15 = ignore.");
        // A double in blocks. Its 32 default equals the custom spawner's minimum radius.
        extraDouble(NecCategory.SPAWN_RULES, "spawn.where.minPlayerDistance", 32.0, 0.0, 256.0, 1.0, "Min Player Distance",
                "No titan spawns within this range of any player, in either spawn mode. Stops titans materialising in someone's face.");
        // Radius in blocks with a step of 8, half a chunk. 0 turns it off.
        extraInt(NecCategory.SPAWN_RULES, "spawn.where.worldSpawnProtectRadius", 0, 0, 512, 8, "World Spawn Protection",
                "Blocks around world spawn where titans never appear. 0 = off.");
        // Checks the block at the spawn position itself, whereas the ground lists check the block
        // underneath.
        extraString(NecCategory.SPAWN_RULES, "spawn.where.blockAtDenyList", "", "Blocked-On Block List",
                "Blocks that block spawning when they occupy the spawn position itself, rather than being underfoot — "
                        + "e.g. minecraft:snow,#minecraft:flowers. Empty = no filter.", NecListKind.BLOCK);
        group("Ward blocks");
        extraString(NecCategory.SPAWN_RULES, "spawn.where.wardBlocks", "", "Ward Blocks",
                "Titans never spawn near these blocks, so players can defend ground by building rather than by editing a config. "
                        + "Ids or #tags, e.g. minecraft:sea_lantern. Empty = off.", NecListKind.BLOCK);
        // If the scan covers the full box on both sides, it checks (2r + 1) × (2r + 1) × (2h + 1)
        // blocks for radius r and height h. With r = 4 and h = 4 that is 729 blocks; with r = 16
        // and h = 4 it is 9801.
        extraInt(NecCategory.SPAWN_RULES, "spawn.where.wardRadius", 0, 0, 16, 1, "Ward Radius",
                "Horizontal blocks a ward covers. 0 = off. This is a cube scan around each candidate, "
                        + "so cost grows fast — 4 to 6 is plenty, 16 is expensive.");
        // The floor is 1, so once a ward is on it reaches at least one block above and below.
        extraInt(NecCategory.SPAWN_RULES, "spawn.where.wardHeight", 4, 1, 16, 1, "Ward Height",
                "Vertical reach of a ward, above and below the spawn point.");
        group("When");
        extraString(NecCategory.SPAWN_RULES, "spawn.where.timeMode", "ANY", "Time Of Day",
                "ANY, DAY, NIGHT, DAWN or DUSK.", NecListKind.TIME_MODE);
        extraString(NecCategory.SPAWN_RULES, "spawn.where.weatherMode", "ANY", "Weather",
                "ANY, CLEAR, RAIN or THUNDER.", NecListKind.WEATHER_MODE);
        // A comma list string with its own MOON_PHASE kind. "0,4" would allow only full moon and
        // new moon.
        extraString(NecCategory.SPAWN_RULES, "spawn.where.moonPhases", "", "Moon Phases",
                "Comma list of allowed phases 0-7, e.g. 0,4. Empty = any phase. 0 is full moon.",
                NecListKind.MOON_PHASE);

        group("Per titan overrides");
        // Each per-titan string overrides only the keys it names; this example changes weight and
        // headroom and keeps every other global rule. The same 17 keys as the spawner loop in
        // registerSpawnWorld appear here, written out one line each.
        extraString(NecCategory.SPAWN_RULES, "spawn.type.pure.rules", "", "Pure Titan Rules",
                "Pure Titan only. key=value pairs separated by ';'; omitted keys inherit the global rule. Example: weight=40; headroom=6");
        extraString(NecCategory.SPAWN_RULES, "spawn.type.small.rules", "", "Small Titan Rules",
                "Small Titan only. key=value pairs separated by ';'; omitted keys inherit the global rule. Example: headroom=3; maxY=200");
        extraString(NecCategory.SPAWN_RULES, "spawn.type.sad.rules", "", "Sad Titan Rules",
                "Sad Titan only. key=value pairs separated by ';'; omitted keys inherit the global rule. Example: time=NIGHT");
        extraString(NecCategory.SPAWN_RULES, "spawn.type.small2.rules", "", "Small Titan 2 Rules",
                "Small Titan 2 only. key=value pairs separated by ';'; omitted keys inherit the global rule. Example: biomes=#minecraft:is_badlands");
        extraString(NecCategory.SPAWN_RULES, "spawn.type.yellow.rules", "", "Yellow Titan Rules",
                "Yellow Titan only. key=value pairs separated by ';'; omitted keys inherit the global rule. Example: ground=#minecraft:sand,minecraft:sandstone");
        extraString(NecCategory.SPAWN_RULES, "spawn.type.crawler.rules", "", "Crawler Titan Rules",
                "Crawler Titan only. key=value pairs separated by ';'; omitted keys inherit the global rule. Example: skyAccess=false; maxSkyLight=7");
        extraString(NecCategory.SPAWN_RULES, "spawn.type.fritz.rules", "", "Fritz Titan Rules",
                "Fritz Titan only. key=value pairs separated by ';'; omitted keys inherit the global rule. Example: structureMode=NEAR; structures=#minecraft:village");
        extraString(NecCategory.SPAWN_RULES, "spawn.type.beard.rules", "", "Bearded Titan Rules",
                "Bearded Titan only. key=value pairs separated by ';'; omitted keys inherit the global rule. Example: weather=THUNDER; weight=30");
        extraString(NecCategory.SPAWN_RULES, "spawn.type.tropical.rules", "", "Tropical Titan Rules",
                "Tropical Titan only. key=value pairs separated by ';'; omitted keys inherit the global rule. Example: biomes=#minecraft:is_jungle; minY=60; weight=25");
        // An override can also replace the chance formula: "base * 2" raises the 0.1 base to 0.2
        // for abnormals only.
        extraString(NecCategory.SPAWN_RULES, "spawn.type.abnormal.rules", "", "Abnormal Titan Rules",
                "Abnormal Titan only. key=value pairs separated by ';'; omitted keys inherit the global rule. Example: chance=base * 2; minPlayerDistance=48");
        extraString(NecCategory.SPAWN_RULES, "spawn.type.crawling.rules", "", "Crawling Abnormal Rules",
                "Crawling Abnormal only. key=value pairs separated by ';'; omitted keys inherit the global rule. Example: maxY=48; skyAccess=false");
        extraString(NecCategory.SPAWN_RULES, "spawn.type.connie.rules", "", "Connie's Father Rules",
                "Connie's Father only. key=value pairs separated by ';'; omitted keys inherit the global rule. Example: structureMode=INSIDE; structures=#minecraft:village");
        extraString(NecCategory.SPAWN_RULES, "spawn.type.ogre.rules", "", "Ogre Titan Rules",
                "Ogre Titan only. key=value pairs separated by ';'; omitted keys inherit the global rule. Example: dimensions=dannys-aot:paradis; chance=0.02");
        extraString(NecCategory.SPAWN_RULES, "spawn.type.mario.rules", "", "Mario Titan Rules",
                "Mario Titan only. key=value pairs separated by ';'; omitted keys inherit the global rule. Example: time=DAY; weight=5");
        extraString(NecCategory.SPAWN_RULES, "spawn.type.sawney.rules", "", "Sawney Rules",
                "Sawney only. key=value pairs separated by ';'; omitted keys inherit the global rule. Example: time=NIGHT");
        extraString(NecCategory.SPAWN_RULES, "spawn.type.falco.rules", "", "Falco Pure Titan Rules",
                "Falco's pure titan only. key=value pairs separated by ';'; omitted keys inherit the global rule. Example: skyAccess=true; chance=0.02");
        extraString(NecCategory.SPAWN_RULES, "spawn.type.fatahh.rules", "", "Fatahh Titan Rules",
                "Fatahh Titan only. key=value pairs separated by ';'; omitted keys inherit the global rule. Example: biomes=#minecraft:is_forest");
    }

    // =====================================================================
    //  Distance despawn
    // =====================================================================

    private static void registerDespawn() {
        // The distance-despawn settings are filed under SPAWN_DESPAWN. The travel settings later
        // in this pass belong to the spawn engine category.
        group("Despawn");
        extraBool(NecCategory.SPAWN_DESPAWN, "spawn.despawn.enabled", true, "Enable Distance Despawn",
                "Remove titans that are far from every player. This is the fix for spawning appearing "
                        + "to stop while you travel: DAOT titans do not reliably despawn like vanilla monsters, so "
                        + "the ones strung out behind you stay loaded, fill the cap, and starve the ground ahead. "
                        + "Works on DAOT's own spawn path too, not just the custom spawner.");
        // A sweep every 100 ticks, 5 seconds, by default. The minimum of 20 allows at most one
        // sweep a second.
        extraInt(NecCategory.SPAWN_DESPAWN, "spawn.despawn.intervalTicks", 100, 20, 1200, 10, "Sweep Interval (ticks)",
                "Ticks between despawn sweeps. Cost scales with live titans, not world entities, so this can stay low if needed.");
        // Together with the soft distance below, this makes three bands. Within 96 blocks a titan
        // is kept; from 96 to 160 it may be removed by chance; beyond 160 it goes at once. A titan
        // 120 blocks from the nearest player sits in the soft band.
        extraDouble(NecCategory.SPAWN_DESPAWN, "spawn.despawn.hardDistance", 160.0, 0.0, 1024.0, 8.0, "Hard Despawn Distance",
                "Beyond this many blocks from every player, remove immediately. 0 disables the hard cut.");
        extraDouble(NecCategory.SPAWN_DESPAWN, "spawn.despawn.softDistance", 96.0, 0.0, 1024.0, 8.0, "Soft Despawn Distance",
                "Between this and the hard distance, remove with the chance below so the world thins out "
                        + "gradually instead of popping. 0 disables.");
        // At 0.08 per 5-second sweep, a titan needs 1 / 0.08 = 12.5 sweeps on average, about 62
        // seconds.
        extraDouble(NecCategory.SPAWN_DESPAWN, "spawn.despawn.softChance", 0.08, 0.0, 1.0, 0.01, "Soft Despawn Chance",
                "Per-sweep removal probability inside the soft band. At the default interval, 0.08 clears a titan in roughly a minute.");
        // 200 ticks is 10 seconds of immunity after spawning.
        extraInt(NecCategory.SPAWN_DESPAWN, "spawn.despawn.minAgeTicks", 200, 0, 12000, 20, "Despawn Grace (ticks)",
                "Newly spawned titans are immune for this long. Without it, one that spawns at the edge of the ring vanishes the moment you turn around.");
        // Defaults to 160, the same as the hard despawn distance.
        extraInt(NecCategory.SPAWN_DESPAWN, "spawn.despawn.keepRadius", 160, 0, 512, 8, "Over-Cap Keep Radius",
                "When trimming over-cap titans, never remove one closer than this to a player. 0 = no protection.");

        group("Never despawn");
        extraBool(NecCategory.SPAWN_DESPAWN, "spawn.despawn.keepNamed", true, "Keep Named Titans",
                "Titans with a name tag are never despawned.");
        extraBool(NecCategory.SPAWN_DESPAWN, "spawn.despawn.keepPersistent", true, "Keep Persistent Titans",
                "Titans flagged persistent (spawn eggs, commands, /summon) are never despawned.");
        extraBool(NecCategory.SPAWN_DESPAWN, "spawn.despawn.keepTargetingPlayer", true, "Keep Titans Chasing A Player",
                "A titan actively hunting someone is never despawned, even if that player is far away.");

        group("Travel");
        // Filed under the SPAWN_ENGINE category while it sits in this pass's Travel group;
        // category and group are set independently.
        extraInt(NecCategory.SPAWN_ENGINE, "spawn.cap.countRadius", 0, 0, 512, 8, "Cap Counting Radius",
                "Only count titans within this range of a player toward the dimension cap. 0 = count every loaded titan. Set it (160 is a good start) if spawning dies down while travelling — titans left behind stop blocking new ones. Pair with Distance Despawn.");
        // A range of 0 to 1 in 0.05 steps gives twenty stops between a plain circle and a narrow
        // arc.
        extraDouble(NecCategory.SPAWN_ENGINE, "spawn.custom.forwardBias", 0.0, 0.0, 1.0, 0.05, "Forward Spawn Bias",
                "Skew spawn attempts toward the direction a player is moving. 0 = plain circle. 1 = a narrow arc ahead. Uniform placement wastes most attempts on ground a travelling player is leaving, which is a large part of why spawning feels dead on the move.");
        // At 0, neither this ceiling nor the separation check below applies.
        extraInt(NecCategory.SPAWN_ENGINE, "spawn.custom.maxSpawnsPerCycle", 0, 0, 200, 1, "Max Spawns Per Cycle",
                "Hard ceiling on titans spawned in one cycle, to stop bursts after a cap frees up. 0 = no limit.");
        extraInt(NecCategory.SPAWN_ENGINE, "spawn.custom.minSeparation", 0, 0, 128, 4, "Minimum Separation",
                "Reject a spot with another titan within this many blocks, to stop clumping. 0 = off. Costs one bounded entity query per accepted candidate.");
    }

    // =====================================================================
    //  Spawn zones
    // =====================================================================

    private static void registerRegions() {
        group("Regions");
        // Only these three switches are registered here; the regions themselves are kept with the
        // world.
        extraBool(NecCategory.REGIONS, "regions.enabled", true, "Enable Spawn Regions",
                "Box-shaped areas that override spawning, built in game by standing in two corners. Stand in one and run "
                        + "/daotoverconfigured region pos1, stand in the other and run pos2, then region create <name> <DENY|ALLOW|ONLY>. "
                        + "Regions are saved with the world, not in this config, because coordinates only mean something in the world they were drawn in.");
        extraBool(NecCategory.REGIONS, "regions.allowOverridesRules", false, "ALLOW Regions Ignore Other Rules",
                "If true, an ALLOW region spawns titans regardless of biome, light, headroom and the rest. Off by default: leaving those checks on stops titans being dropped into ceilings and walls inside the region.");
        // Defaults on, unlike spawn.where.applyToDaotPath in the rules pass, which defaults off.
        extraBool(NecCategory.REGIONS, "regions.applyToDaotPath", true, "Apply Regions To DAOT Spawning",
                "Enforce regions on DAOT's own biome-weight spawning as well as the custom spawner. Unlike the general rule set this defaults on, because a region is an explicit instruction about one place rather than a global default.");
    }


    /**
     * Builds one gamerule overlay as a RULES string that defaults to "inherit" and uses the
     * GAMERULE_OVERLAY list kind. The third argument is only pasted into the tooltip, so several
     * calls in registerRules append a bracketed note to the gamerule name.
     */
    private static void rule(String id, String name, String gamerule) {
        extraString(NecCategory.RULES, id, "inherit", name,
                "Overlay for gamerule " + gamerule + ". inherit = use the world gamerule; on / off force it.",
                NecListKind.GAMERULE_OVERLAY);
    }

    // ---------- titan griefing ----------
    private static void registerGriefing() {
        group("Griefing");
        // With every titan and action switch on, as by default, nothing is blocked, so this can
        // default on without changing DAOT's griefing.
        extraBool(NecCategory.GRIEFING, "grief.enabled", true, "Enable Griefing Controls",
                "If false, the per-titan and per-action switches below are ignored and the titanGriefing gamerule alone decides.");
        // Twelve per-titan switches follow. Each is built by titanGrief into grief.titan.<key>
        // under the GRIEFING category.
        group("Per titan");
        titanGrief(NecCategory.PURE, "pure", "Pure Titans");
        titanGrief(NecCategory.ATTACK, "attack", "Attack Titan");
        titanGrief(NecCategory.ARMORED, "armored", "Armored Titan");
        titanGrief(NecCategory.COLOSSAL, "colossal", "Colossal Titan");
        titanGrief(NecCategory.FEMALE, "female", "Female Titan");
        titanGrief(NecCategory.BEAST, "beast", "Beast Titan");
        titanGrief(NecCategory.WARHAMMER, "warhammer", "Warhammer Titan");
        titanGrief(NecCategory.JAW, "jaw", "Jaw Titan");
        titanGrief(NecCategory.CART, "cart", "Cart Titan");
        titanGrief(NecCategory.FOUNDER, "founder", "Founding Titan");
        titanGrief(NecCategory.OGRE, "ogre", "Ogre Titan");
        // Abnormals get a switch separate from pure titans, grief.titan.abnormal beside
        // grief.titan.pure, even though both calls pass PURE.
        titanGrief(NecCategory.PURE, "abnormal", "Abnormal Titans");
        group("Per action");
        // Nine per-action switches, all defaulting to true. Each one narrows which kinds of block
        // breaking are allowed.
        extraBool(NecCategory.GRIEFING, "grief.action.walk", true, "Walking / Trample / Lunge",
                "If false, titans break no blocks by walking, trampling, charging, sliding or lunging.");
        extraBool(NecCategory.GRIEFING, "grief.action.stomp", true, "Stomps / Ground Smash / Kicks",
                "If false, titans break no blocks by stomping, smashing the ground, kicking, landing or falling.");
        extraBool(NecCategory.GRIEFING, "grief.action.punch", true, "Punches / Swings",
                "If false, titans break no blocks by punching, swinging, jabbing or boring.");
        extraBool(NecCategory.GRIEFING, "grief.action.grab", true, "Grabs / Hands",
                "If false, titans break no blocks with grabs, hands or arm drags.");
        extraBool(NecCategory.GRIEFING, "grief.action.spike", true, "Warhammer Spikes",
                "If false, Warhammer spikes and impale break no blocks.");
        extraBool(NecCategory.GRIEFING, "grief.action.projectile", true, "Rocks / Thrown Titans",
                "If false, Beast rocks and thrown titans break no blocks.");
        extraBool(NecCategory.GRIEFING, "grief.action.dash", true, "Titan Dash",
                "If false, the titan-bloodline dash breaks no blocks.");
        extraBool(NecCategory.GRIEFING, "grief.action.explosion", true, "Shift Explosions",
                "If false, transformations and the Colossal blast break no blocks.");
        extraBool(NecCategory.GRIEFING, "grief.action.steam", true, "Colossal Steam",
                "If false, steam breaks no blocks.");
    }

    // The category argument is not used; every titan grief toggle lands in GRIEFING.
    private static void titanGrief(NecCategory ignored, String key, String title) {
        // The key becomes the id suffix and the title the label: ("jaw", "Jaw Titan") gives
        // grief.titan.jaw, labelled "Jaw Titan Can Grief".
        extraBool(NecCategory.GRIEFING, "grief.titan." + key, true,
                title + " Can Grief",
                "If false, this titan never breaks blocks even when the global titanGriefing gamerule is on.");
    }

    // ---------- protection & content ----------
    private static void registerProtectionContent() {
        group("Authority");
        extraBool(NecCategory.PROTECTION, "protect.requireOpToEdit", true, "Require OP To Edit",
                "Only operators (and the singleplayer / LAN host) can open this screen and change settings. Turn off only if every player should be able to open and edit it; /daotoverconfigured always needs OP.");
        // Rejecting and kicking are separate switches; kicking defaults to off.
        extraBool(NecCategory.PROTECTION, "protect.rejectIllegalUpdates", true, "Reject Illegal Client Updates",
                "Non-editors who send a config packet are ignored (and optionally kicked).");
        extraBool(NecCategory.PROTECTION, "protect.kickIllegalUpdates", false, "Kick Illegal Config Packets",
                "Kick players who try to push config without permission.");
        // 200 ticks pushes the config every 10 seconds. 0 pushes only on join or save, and the
        // step of 20 keeps the value on whole seconds.
        extraInt(NecCategory.PROTECTION, "protect.resyncIntervalTicks", 200, 0, 6000, 20, "Force Resync Interval",
                "Re-push server config to every client every N ticks. 0 = only on join/save.");
        extraBool(NecCategory.PROTECTION, "protect.relaxNativeLimits", true, "Relax Danny's AoT Clamps",
                "Stops dannys-aot.json from clamping values back into its designed ranges. Lets this GUI actually exceed DAOT's old min/max.");
        extraBool(NecCategory.PROTECTION, "protect.strictClientFeel", false, "Lock Client Feel To Server",
                "If true, FOV/tilt extras are still local but other client cheats are ignored.");
        extraBool(NecCategory.PROTECTION, "protect.blockCreativeFlightMix", true, "Block Crossover Flight Mixes",
                "Keeps Homelander/A-Train style packets from this addon. Crossover powers stay author-only.");
        // From 0.5 to 50 in 0.1 steps. At the default 5.0, the default kinetic formula gives
        // min(20, (5 − 1.2) × 7) = 20, so crash damage already peaks at its cap.
        extraDouble(NecCategory.PROTECTION, "protect.maxReportedOdmSpeed", 5.0, 0.5, 50.0, 0.1, "Max Reported ODM Speed",
                "Creative clamp for client-reported kinetic speed before the server applies crash damage.");
        extraBool(NecCategory.PROTECTION, "protect.logConfigEdits", true, "Log Config Edits",
                "Writes who saved Overly Configured to the server log.");

        group("Folder packs");
        extraBool(NecCategory.CONTENT, "content.enabled", true, "Enable Content Studio",
                "Loads config/velneno/content/ (textures, sounds, geo, animations, commands, tags, schematics, particles).");
        extraBool(NecCategory.CONTENT, "content.syncResourcePack", true, "Sync Resource Pack",
                "Copies content/assets into the resourcepacks/velneno-content folder and enables it.");
        extraBool(NecCategory.CONTENT, "content.customCommands", true, "Enable Custom Commands",
                "Registers /daotoverconfigured run <id> from content/commands.json.");
        extraBool(NecCategory.CONTENT, "content.customTags", true, "Enable Custom Titan Tags",
                "Applies content/titan_tags.json (name, health, scale) via /daotoverconfigured tag.");
        extraBool(NecCategory.CONTENT, "content.customParticles", true, "Enable Custom Particles",
                "Plays the extra particles set below when an ODM hook latches and when a shifter transforms.");
        extraBool(NecCategory.CONTENT, "content.schematics", true, "Enable Schematics",
                "Allows /daotoverconfigured place <name> from content/schematics/*.nbt.");
        // Works as a note rather than a setting: its default is the note text itself, and it uses
        // the NONE list kind.
        extraString(NecCategory.CONTENT, "content.notes",
                "Open Content Studio from this tab. Drop files in config/velneno/content/inbox then Replace.",
                "Studio Notes", "Reminder shown in the GUI. Not a gameplay value.");
    }

    // ---------- creative ----------
    private static void registerCreative() {
        group("Toggles");
        // The toggles in this group span many categories. Each defaults to leaving behaviour on,
        // except Unbreakable Blades and Infinite Gas, which default to false because true is the
        // changed state for them.
        extraBool(NecCategory.SHIFTER_SHARED, "shifter.transformExplosionEnabled", true, "Enable Shift Explosions",
                "If false, shifters transform without a blast: no explosions, fire, thrown blocks or damage.");
        extraBool(NecCategory.SHIFTER_SHARED, "shifter.dodgeEnabled", true, "Enable Shifter Dodge",
                "If false, dodge stamina/velocity are treated as 0.");
        extraBool(NecCategory.ATTACK, "attack.hardeningEnabled", true, "Enable Hardening",
                "If false, Attack Titan hardening cannot be switched on.");
        extraBool(NecCategory.ATTACK, "attack.jumpEnabled", true, "Enable Attack Jump",
                "If false, jump power is 0.");
        extraBool(NecCategory.ARMORED, "armored.chargeEnabled", true, "Enable Armored Charge",
                "If false, the Armored Titan cannot enter breach mode, so it cannot charge.");
        extraBool(NecCategory.FEMALE, "female.roarEnabled", true, "Enable Female Roar",
                "If false, the Female roar commands no titans.");
        extraBool(NecCategory.BEAST, "beast.rocksEnabled", true, "Enable Beast Rocks",
                "If false, Beast Titan throws spawn no rocks or boulders.");
        extraBool(NecCategory.WARHAMMER, "warhammer.abilitiesEnabled", true, "Enable Warhammer Abilities",
                "If false, piercing thorns, spike field and impale do nothing.");
        extraBool(NecCategory.JAW, "jaw.pounceEnabled", true, "Enable Jaw Pounce",
                "If false, the Jaw Titan cannot pounce.");
        extraBool(NecCategory.CART, "cart.chompEnabled", true, "Enable Cart Chomp",
                "If false, chomp damage is 0.");
        extraBool(NecCategory.FOUNDER, "founder.commandsEnabled", true, "Enable Royal Titan Commands",
                "If false, royal-blood stop / continue titan commands are ignored.");
        extraBool(NecCategory.APG, "apg.enabled", true, "Enable APG Fire",
                "If false, APG damage is 0.");
        extraBool(NecCategory.SPEARS, "spears.enabled", true, "Enable Thunder Spears",
                "If false, explosion power is 0.");
        extraBool(NecCategory.BLADES, "blades.unbreakable", false, "Unbreakable Blades",
                "If true, durability wear is ignored.");
        extraBool(NecCategory.GAS, "gas.infinite", false, "Infinite Gas",
                "If true, tank drain is skipped by treating capacities as huge and consumption as 0.");
        extraBool(NecCategory.ODM_PHYSICS, "odm.enabled", true, "Enable ODM Gear",
                "If false, ODM gear cannot be used at all, the same as forcing the allowODM gamerule off.");
        extraBool(NecCategory.PURE, "pure.grabEnabled", true, "Enable Pure Grabs",
                "If false, grab speed is 0.");
        extraBool(NecCategory.ACKERMAN, "ackerman.awakeningEnabled", true, "Enable Awakening",
                "If false, Ackerman awakening cannot be activated.");

        group("Creative multipliers");
        // All six global multipliers default to 1.0, which changes nothing. Shifter damage, APG
        // damage and spear power can go down to 0, while the speed and health multipliers have a
        // floor of 0.05 and cannot be zeroed.
        extraDouble(NecCategory.SHIFTER_SHARED, "shifter.globalDamageMult", 1.0, 0.0, 20.0, 0.05, "Global Shifter Damage Mult",
                "Multiplies every shifter punch, kick and smash damage taken from the native damage values above (including Ogre and Warhammer abilities built on them).");
        extraDouble(NecCategory.SHIFTER_SHARED, "shifter.globalSpeedMult", 1.0, 0.05, 10.0, 0.05, "Global Shifter Speed Mult",
                "Stacked on run-speed mixins.");
        extraDouble(NecCategory.PURE, "pure.globalHealthMult", 1.0, 0.05, 20.0, 0.05, "Global Pure Health Mult",
                "Multiplies Pure Health (standard Pure Titan only). Same limits as Pure Health.");
        // Scaling pull and orbit by one factor keeps their ratio: at 2.0, the 0.12 pull and 0.08
        // orbit become 0.24 and 0.16, still 3 to 2.
        extraDouble(NecCategory.ODM_PHYSICS, "odm.globalSpeedMult", 1.0, 0.05, 10.0, 0.05, "Global ODM Speed Mult",
                "Scales base pull and orbit speed together, keeping every other ODM ratio intact.");
        // At 1.5, an APG bullet of 13.65 damage deals about 20.5.
        extraDouble(NecCategory.APG, "apg.globalDamageMult", 1.0, 0.0, 20.0, 0.05, "Global APG Damage Mult",
                "Stacked on APG bullet damage.");
        extraDouble(NecCategory.SPEARS, "spears.globalPowerMult", 1.0, 0.0, 20.0, 0.05, "Global Spear Power Mult",
                "Stacked on thunder spear explosion.");

        // Added, not multiplied: a native requirement of 3 with 2 extra needs 5 nape hits.
        extraInt(NecCategory.SHIFTER_SHARED, "shifter.extraNapeHits", 0, 0, 50, 1, "Extra Nape Hits",
                "Added on top of each shifter's native nape-hit requirement.");
        // At 2.0, a dock rarity of 100 acts as 1 in 200, and a pillar rarity of 5000 as 1 in
        // 10000.
        extraDouble(NecCategory.WORLD, "world.structureRarityMult", 1.0, 0.05, 20.0, 0.05, "Structure Rarity Mult",
                "Multiplies dock/pillar/chapel rarity (higher = rarer).");
        // Four 1800-tick tracks make a 7200-tick loop, six minutes.
        extraLong(NecCategory.WORLD, "world.bloodmoonTrackTicks", 1800L, 20L, 24_000L, 20L, "Bloodmoon Track Length",
                "Ticks per bloodmoon music track (DAOT uses 1800 = 90s). Four tracks loop.");
        // One of two client-only switches in this pass. Both pass true through the six-argument
        // extraBool, like the FOV sliders in registerExtras.
        extraBool(NecCategory.CLIENT, "client.noFovEffects", false, "Disable FOV Effects",
                "Sets boost/charge/dash FOV extras to 0 locally.", true);
        extraBool(NecCategory.CLIENT, "client.noCameraTilt", false, "Disable Camera Tilt",
                "Sets ODM tilt to 0 locally.", true);

        group("Particles / juice");
        extraBool(NecCategory.CONTENT, "content.hookImpactParticles", true, "Hook Impact Particles",
                "Extra particle burst where an ODM hook latches. DAOT's own hook sparks are unaffected.");
        extraString(NecCategory.CONTENT, "content.hookParticleId", "minecraft:crit", "Hook Extra Particle",
                "Vanilla particle id spawned on hook if custom particles are enabled.");
        // Range 0 to 64. At 0, no extra particles spawn even with custom particles enabled.
        extraInt(NecCategory.CONTENT, "content.hookParticleCount", 8, 0, 64, 1, "Hook Extra Particle Count", "How many extra particles to spawn.");
        extraString(NecCategory.CONTENT, "content.transformParticleId", "minecraft:explosion",
                "Transform Extra Particle", "Spawned near shifter lightning if enabled.");
        extraInt(NecCategory.CONTENT, "content.transformParticleCount", 12, 0, 64, 1, "Transform Extra Particle Count", "Count.");
    }

    // ---------- gamerule overlays & handcuffs ----------
    private static void registerRules() {
        group("Allow / disallow");
        // Thirty overlays follow, each a single string choosing between inherit, on and off. All
        // their ids share the rules. prefix.
        rule("rules.odm", "ODM Gear", "allowODM");
        rule("rules.shifting", "Shifting", "allowShifting");
        rule("rules.selfInject", "Self Inject", "allowSelfInject");
        rule("rules.injectOthers", "Inject Other Players", "injectOtherPlayers");
        rule("rules.thunderSpears", "Thunder Spears", "allowThunderSpears");
        rule("rules.spearGriefing", "Thunder Spear Griefing", "thunderSpearGriefing");
        rule("rules.unfairPures", "Unfair Pure Titans", "unfairPureTitans");
        rule("rules.cuffing", "Cuffing", "allowCuffing");
        rule("rules.snitching", "Shifter Snitching", "shifterSnitching");
        rule("rules.rerolls", "Bloodline Rerolls", "allowRerolls");
        rule("rules.chargedOdm", "Charged ODM Attacks", "chargedODMAttacks");
        rule("rules.fairPowerLoss", "Fair Titan Power Loss", "fairTitanPowerLoss");
        rule("rules.villagerPowers", "Villagers Spawn With Powers", "villagersSpawnWithPowers");
        // The bracketed note rides along in the third argument, so this tooltip reads "Overlay for
        // gamerule titanGriefing (legacy World force on/off still wins). ...".
        rule("rules.griefing", "Titan Griefing", "titanGriefing (legacy World force on/off still wins)");
        rule("rules.explosionDamage", "Shifter Explosion Damage", "ShifterExplosionDamage");
        rule("rules.ymirCurse", "Ymir Curse", "YmirCurse");
        rule("rules.ogreSpawns", "Ogre Spawns Gamerule", "allowOgreSpawns (also gated by Ogre / Spawn toggles)");
        rule("rules.bossBars", "Shift Boss Bars", "shiftBossbars");
        rule("rules.gore", "Titan Gore", "titanGore");
        rule("rules.multipleShifters", "Multiple Shifters", "multipleShifters");
        rule("rules.confirmedKill", "Confirmed Shifter Kill", "confirmedTitanShifterKill");
        rule("rules.weatherOdm", "Weather Affects ODM", "weatherAffectsODM");
        rule("rules.kineticOdm", "Kinetic ODM Damage", "kineticODMdamage");
        rule("rules.forceShifting", "Force Shifting", "forceShifting");
        rule("rules.realisticResources", "Realistic Resource Use", "realisticResourceUse");
        rule("rules.grassOdm", "Grass ODM Gamerule", "grassODM (block list still applies separately)");
        rule("rules.realisticOdm", "Realistic ODM", "realisticODM (rope-swing physics; strafing and climbing need boost)");
        rule("rules.gunGriefing", "Gun / Cannon Griefing", "gunGriefing (cannon shells also need titanGriefing)");
        rule("rules.cartAssist", "Cart Titan Aim Assist", "cartAssist (turret and minigun aim assist)");
        rule("rules.beastStoneReq", "Beast Rocks Need Stone", "beastTitanStoneReq (Beast must stand on stone or hold a boulder to throw)");

        group("Handcuffs");
        extraInt(NecCategory.RULES, "cuffs.applyTicks", 50, 1, 400, 1, "Cuff Apply Ticks",
                "Hold time to finish cuffing (DAOT 50 = 2.5s).");
        extraDouble(NecCategory.RULES, "cuffs.range", 6.0, 1.0, 32.0, 0.5, "Cuff Range",
                "Max distance to keep applying cuffs.");
        // A float in seconds from 0.5 to 300, unlike the tick and millisecond values around it.
        extraFloat(NecCategory.RULES, "cuffs.breakSeconds", 30F, 0.5F, 300F, 0.5F, "Cuff Break Time (s)",
                "Crouch-hold time for a cuffed player to break free.");
        // 200 ms allows at most five escort pulses a second.
        extraLong(NecCategory.RULES, "cuffs.escortCooldownMs", 200L, 0L, 5000L, 50L, "Escort Cooldown (ms)",
                "Delay between escort interact pulses.");
    }

    // ---------- formulas ----------
    private static void registerFormulas() {
        group("Formulas");
        // Formulas are plain extraString entries with the NONE list kind. Under this default, cap
        // 8, extra 4 and one player give 8, since the max() term is 0. Four players give 8 + 12 =
        // 20, doubled to 40 under a bloodmoon with bloodmoonMult 2.
        extraString(NecCategory.SPAWN, "spawn.capFormula",
                "(cap + extra * max(0, players - 1)) * if(bloodmoon, bloodmoonMult, 1)",
                "Titan Cap Formula",
                "Loaded-titan cap. Vars: cap, extra, players, bloodmoon (0/1), bloodmoonMult, base. Functions: min max clamp abs if sqrt floor ceil round pow. Empty = DAOT math.");
        // A spawn passes when a random draw falls below the value, so 0.12 passes about 12 draws
        // in 100. The tooltip's example doubles that to 0.24 during a bloodmoon.
        extraString(NecCategory.SPAWN, "spawn.pureChanceFormula", "0.12",
                "Pure Spawn Chance Formula",
                "Pure / small / sad / Mario / Sawney / Connie's father. Pass if random < this (DAOT 0.12 = 12%). Vars: chance, base, players, bloodmoon, bloodmoonMult, cap, extra. Example: 0.12 * if(bloodmoon, 2, 1)");
        // 0.03 is a quarter of the pure chance.
        extraString(NecCategory.SPAWN, "spawn.rareChanceFormula", "0.03",
                "Rare Spawn Chance Formula",
                "Abnormal / yellow / fritz / Fatahh / beard / tropical / small-2. DAOT 0.03 = 3%.");
        extraString(NecCategory.SPAWN, "spawn.ogreChanceFormula", "0.01",
                "Ogre / Crawling / Falco Chance Formula",
                "Wild ogre, crawling abnormal and Falco's pure titan. DAOT 0.01 = 1%.");
        // The default "base" just returns the slider value, so the formula changes nothing until
        // edited. The example would halve 0.119 to 0.0595.
        extraString(NecCategory.SHIFTER_SHARED, "shifter.drainFormula", "base",
                "In-Form Drain Formula",
                "Replaces the 0.119/tick base before Cart/hardening multipliers. Var base is the In-Form Stamina Drain slider. Example: base * 0.5");
        extraString(NecCategory.SHIFTER_SHARED, "shifter.regenFormula", "base",
                "Human Regen Formula",
                "Replaces the 0.238/tick human regen (Beast uses its own slider). Var base is the Human Stamina Regen slider.");
        // The default "chance" returns the 0.05 slider value unchanged.
        extraString(NecCategory.ODM_LIMITERS, "odm.weatherJamFormula", "chance",
                "Weather Jam Chance Formula",
                "Replaces the rain-jam roll. Var chance is the Weather Jam Chance slider. Example: chance * if(bloodmoon, 2, 1) — bloodmoon is 0 here unless you type a number.");
        // The max(0, ...) in the default keeps damage from going negative below the threshold: at
        // speed 1.0, max(0, −0.2) × 7 = 0.
        extraString(NecCategory.ODM_LIMITERS, "odm.kineticFormula",
                "min(maxDmg, max(0, speed - threshold) * scale)",
                "Kinetic Damage Formula",
                "Crash damage. Vars: speed, threshold, scale, maxDmg, base. Empty falls back to (speed-threshold)*scale capped at maxDmg.");
    }


    /** Tuning, shift limits, ability toggles, stamina/damage per titan, and pure-titan stats. */
    private static void registerTuning() {
        // ---------------- Shift Limits ----------------

        group("Shift Limits");
        // Off by default, so none of the per-titan limits below take effect until this is enabled.
        extraBool(NecCategory.SHIFTER_SHARED, "shiftlimit.enabled", false, "Shift Limits Enabled",
                "Master switch for the per-titan shift limits (each titan tab has its own Shift Limit group). Counts are saved with the world, so leaving and rejoining does not reset them.");
        extraBool(NecCategory.SHIFTER_SHARED, "shiftlimit.bypassCreative", true, "Creative Ignores Limits",
                "Players in creative or spectator mode are never limited.");
        {
            // Scoped to this brace block, so every block can declare its own desc. Here it is
            // appended to the Max Shifts tooltip.
            String desc = "Shifts that are cancelled before the titan appears do not count; automatic shifts to survive lethal damage do.";
            // Eleven such blocks follow, one per shifter. Each sets its own group before
            // registering its three entries.
            group("Attack Titan - Shift Limit");
            // With 3 shifts and a 60-minute window, a fourth shift inside any rolling hour is
            // refused, going by the tooltips. 0 disables the count.
            extraInt(NecCategory.ATTACK,"shiftlimit.attack.maxShifts",0,0,100,1,"Max Shifts Per Window","How many times a player may shift into the Attack Titan within the window. 0 = no limit. Needs Shift Limits Enabled (Shifter Shared tab). "+desc);
            // 1440 minutes, one day, is the longest window.
            extraInt(NecCategory.ATTACK,"shiftlimit.attack.windowMinutes",60,1,1440,1,"Window (Minutes)","Length of the rolling window for Max Shifts, in minutes of server time (the clock pauses while the server is off).");
            // Seconds in steps of 5, up to 3600, one hour.
            extraInt(NecCategory.ATTACK,"shiftlimit.attack.cooldownSeconds",0,0,3600,5,"Cooldown After Shift (Seconds)","Time after each shift before the Attack Titan can be used again. 0 = none.");
        }
        {
            String desc = "Shifts that are cancelled before the titan appears do not count; automatic shifts to survive lethal damage do.";
            group("Armored Titan - Shift Limit");
            extraInt(NecCategory.ARMORED,"shiftlimit.armored.maxShifts",0,0,100,1,"Max Shifts Per Window","How many times a player may shift into the Armored Titan within the window. 0 = no limit. Needs Shift Limits Enabled (Shifter Shared tab). "+desc);
            extraInt(NecCategory.ARMORED,"shiftlimit.armored.windowMinutes",60,1,1440,1,"Window (Minutes)","Length of the rolling window for Max Shifts, in minutes of server time (the clock pauses while the server is off).");
            extraInt(NecCategory.ARMORED,"shiftlimit.armored.cooldownSeconds",0,0,3600,5,"Cooldown After Shift (Seconds)","Time after each shift before the Armored Titan can be used again. 0 = none.");
        }
        {
            String desc = "Shifts that are cancelled before the titan appears do not count; automatic shifts to survive lethal damage do.";
            group("Female Titan - Shift Limit");
            extraInt(NecCategory.FEMALE,"shiftlimit.female.maxShifts",0,0,100,1,"Max Shifts Per Window","How many times a player may shift into the Female Titan within the window. 0 = no limit. Needs Shift Limits Enabled (Shifter Shared tab). "+desc);
            extraInt(NecCategory.FEMALE,"shiftlimit.female.windowMinutes",60,1,1440,1,"Window (Minutes)","Length of the rolling window for Max Shifts, in minutes of server time (the clock pauses while the server is off).");
            extraInt(NecCategory.FEMALE,"shiftlimit.female.cooldownSeconds",0,0,3600,5,"Cooldown After Shift (Seconds)","Time after each shift before the Female Titan can be used again. 0 = none.");
        }
        {
            String desc = "Shifts that are cancelled before the titan appears do not count; automatic shifts to survive lethal damage do.";
            group("Beast Titan - Shift Limit");
            extraInt(NecCategory.BEAST,"shiftlimit.beast.maxShifts",0,0,100,1,"Max Shifts Per Window","How many times a player may shift into the Beast Titan within the window. 0 = no limit. Needs Shift Limits Enabled (Shifter Shared tab). "+desc);
            extraInt(NecCategory.BEAST,"shiftlimit.beast.windowMinutes",60,1,1440,1,"Window (Minutes)","Length of the rolling window for Max Shifts, in minutes of server time (the clock pauses while the server is off).");
            extraInt(NecCategory.BEAST,"shiftlimit.beast.cooldownSeconds",0,0,3600,5,"Cooldown After Shift (Seconds)","Time after each shift before the Beast Titan can be used again. 0 = none.");
        }
        {
            String desc = "Shifts that are cancelled before the titan appears do not count; automatic shifts to survive lethal damage do.";
            group("Colossal Titan - Shift Limit");
            extraInt(NecCategory.COLOSSAL,"shiftlimit.colossal.maxShifts",0,0,100,1,"Max Shifts Per Window","How many times a player may shift into the Colossal Titan within the window. 0 = no limit. Needs Shift Limits Enabled (Shifter Shared tab). "+desc);
            extraInt(NecCategory.COLOSSAL,"shiftlimit.colossal.windowMinutes",60,1,1440,1,"Window (Minutes)","Length of the rolling window for Max Shifts, in minutes of server time (the clock pauses while the server is off).");
            extraInt(NecCategory.COLOSSAL,"shiftlimit.colossal.cooldownSeconds",0,0,3600,5,"Cooldown After Shift (Seconds)","Time after each shift before the Colossal Titan can be used again. 0 = none.");
        }
        {
            String desc = "Shifts that are cancelled before the titan appears do not count; automatic shifts to survive lethal damage do.";
            group("Warhammer Titan - Shift Limit");
            extraInt(NecCategory.WARHAMMER,"shiftlimit.warhammer.maxShifts",0,0,100,1,"Max Shifts Per Window","How many times a player may shift into the Warhammer Titan within the window. 0 = no limit. Needs Shift Limits Enabled (Shifter Shared tab). "+desc);
            extraInt(NecCategory.WARHAMMER,"shiftlimit.warhammer.windowMinutes",60,1,1440,1,"Window (Minutes)","Length of the rolling window for Max Shifts, in minutes of server time (the clock pauses while the server is off).");
            extraInt(NecCategory.WARHAMMER,"shiftlimit.warhammer.cooldownSeconds",0,0,3600,5,"Cooldown After Shift (Seconds)","Time after each shift before the Warhammer Titan can be used again. 0 = none.");
        }
        {
            String desc = "Shifts that are cancelled before the titan appears do not count; automatic shifts to survive lethal damage do.";
            group("Jaw Titan - Shift Limit");
            extraInt(NecCategory.JAW,"shiftlimit.jaw.maxShifts",0,0,100,1,"Max Shifts Per Window","How many times a player may shift into the Jaw Titan within the window. 0 = no limit. Needs Shift Limits Enabled (Shifter Shared tab). "+desc);
            extraInt(NecCategory.JAW,"shiftlimit.jaw.windowMinutes",60,1,1440,1,"Window (Minutes)","Length of the rolling window for Max Shifts, in minutes of server time (the clock pauses while the server is off).");
            extraInt(NecCategory.JAW,"shiftlimit.jaw.cooldownSeconds",0,0,3600,5,"Cooldown After Shift (Seconds)","Time after each shift before the Jaw Titan can be used again. 0 = none.");
        }
        {
            String desc = "Shifts that are cancelled before the titan appears do not count; automatic shifts to survive lethal damage do.";
            group("Cart Titan - Shift Limit");
            extraInt(NecCategory.CART,"shiftlimit.cart.maxShifts",0,0,100,1,"Max Shifts Per Window","How many times a player may shift into the Cart Titan within the window. 0 = no limit. Needs Shift Limits Enabled (Shifter Shared tab). "+desc);
            extraInt(NecCategory.CART,"shiftlimit.cart.windowMinutes",60,1,1440,1,"Window (Minutes)","Length of the rolling window for Max Shifts, in minutes of server time (the clock pauses while the server is off).");
            extraInt(NecCategory.CART,"shiftlimit.cart.cooldownSeconds",0,0,3600,5,"Cooldown After Shift (Seconds)","Time after each shift before the Cart Titan can be used again. 0 = none.");
        }
        {
            String desc = "Shifts that are cancelled before the titan appears do not count; automatic shifts to survive lethal damage do.";
            group("Founding Titan - Shift Limit");
            extraInt(NecCategory.FOUNDER,"shiftlimit.founder.maxShifts",0,0,100,1,"Max Shifts Per Window","How many times a player may shift into the Founding Titan within the window. 0 = no limit. Needs Shift Limits Enabled (Shifter Shared tab). "+desc);
            extraInt(NecCategory.FOUNDER,"shiftlimit.founder.windowMinutes",60,1,1440,1,"Window (Minutes)","Length of the rolling window for Max Shifts, in minutes of server time (the clock pauses while the server is off).");
            extraInt(NecCategory.FOUNDER,"shiftlimit.founder.cooldownSeconds",0,0,3600,5,"Cooldown After Shift (Seconds)","Time after each shift before the Founding Titan can be used again. 0 = none.");
        }
        {
            String desc = "Shifts that are cancelled before the titan appears do not count; automatic shifts to survive lethal damage do.";
            group("Ogre Shifter - Shift Limit");
            extraInt(NecCategory.OGRE,"shiftlimit.ogre.maxShifts",0,0,100,1,"Max Shifts Per Window","How many times a player may shift into the Ogre Shifter within the window. 0 = no limit. Needs Shift Limits Enabled (Shifter Shared tab). "+desc);
            extraInt(NecCategory.OGRE,"shiftlimit.ogre.windowMinutes",60,1,1440,1,"Window (Minutes)","Length of the rolling window for Max Shifts, in minutes of server time (the clock pauses while the server is off).");
            extraInt(NecCategory.OGRE,"shiftlimit.ogre.cooldownSeconds",0,0,3600,5,"Cooldown After Shift (Seconds)","Time after each shift before the Ogre Shifter can be used again. 0 = none.");
        }
        {
            String desc = "Shifts that are cancelled before the titan appears do not count; automatic shifts to survive lethal damage do.";
            group("Triple-T Titan - Shift Limit");
            // The Triple-T limits use the ATTACK category, so they appear with the Attack Titan's
            // settings under their own group.
            extraInt(NecCategory.ATTACK,"shiftlimit.tripleT.maxShifts",0,0,100,1,"Max Shifts Per Window","How many times a player may shift into the Triple-T Titan within the window. 0 = no limit. Needs Shift Limits Enabled (Shifter Shared tab). "+desc);
            extraInt(NecCategory.ATTACK,"shiftlimit.tripleT.windowMinutes",60,1,1440,1,"Window (Minutes)","Length of the rolling window for Max Shifts, in minutes of server time (the clock pauses while the server is off).");
            extraInt(NecCategory.ATTACK,"shiftlimit.tripleT.cooldownSeconds",0,0,3600,5,"Cooldown After Shift (Seconds)","Time after each shift before the Triple-T Titan can be used again. 0 = none.");
        }
        // ---------------- Attack Titan and Triple-T Titan

        {
            // The ability blocks reuse the name desc for a different note, appended to every
            // switch tooltip in the block.
            String desc = "A toggle that is already on stays on until the player leaves the titan.";
            // Ids take the form abilities.<key>.slot<n>, numbered by ability key. A slot with no
            // line, such as 4 and 5 here, simply has no switch.
            group("Attack Titan - Ability Switches");
            extraBool(NecCategory.ATTACK,"abilities.attack.slot1",true,"Ground Smash (Slot 1)","Untick to turn off ability key 1 (Ground Smash) for the Attack Titan. Players get a short message instead. "+desc);
            extraBool(NecCategory.ATTACK,"abilities.attack.slot2",true,"Kick (Slot 2)","Untick to turn off ability key 2 (Kick) for the Attack Titan. Players get a short message instead. "+desc);
            extraBool(NecCategory.ATTACK,"abilities.attack.slot3",true,"Protect (Nape Guard) (Slot 3)","Untick to turn off ability key 3 (Protect (Nape Guard)) for the Attack Titan. Players get a short message instead. "+desc);
            // The only Attack switch with an extra sentence, which ties it to the Enable Hardening
            // toggle in registerCreative.
            extraBool(NecCategory.ATTACK,"abilities.attack.slot6",true,"Hardening (Slot 6)","Untick to turn off ability key 6 (Hardening) for the Attack Titan. Players get a short message instead. "+desc+" Same effect as Hardening Enabled, at the key.");
            extraBool(NecCategory.ATTACK,"abilities.attack.slot7",true,"Grab / Release (Slot 7)","Untick to turn off ability key 7 (Grab / Release) for the Attack Titan. Players get a short message instead. "+desc);
        }
        {
            String desc = "A toggle that is already on stays on until the player leaves the titan.";
            group("Triple-T Titan - Ability Switches");
            // Triple-T repeats the Attack Titan's five slots under ATTACK, with its own ids.
            extraBool(NecCategory.ATTACK,"abilities.tripleT.slot1",true,"Ground Smash (Slot 1)","Untick to turn off ability key 1 (Ground Smash) for the Triple-T Titan. Players get a short message instead. "+desc);
            extraBool(NecCategory.ATTACK,"abilities.tripleT.slot2",true,"Kick (Slot 2)","Untick to turn off ability key 2 (Kick) for the Triple-T Titan. Players get a short message instead. "+desc);
            extraBool(NecCategory.ATTACK,"abilities.tripleT.slot3",true,"Protect (Nape Guard) (Slot 3)","Untick to turn off ability key 3 (Protect (Nape Guard)) for the Triple-T Titan. Players get a short message instead. "+desc);
            extraBool(NecCategory.ATTACK,"abilities.tripleT.slot6",true,"Hardening (Slot 6)","Untick to turn off ability key 6 (Hardening) for the Triple-T Titan. Players get a short message instead. "+desc);
            extraBool(NecCategory.ATTACK,"abilities.tripleT.slot7",true,"Grab / Release (Slot 7)","Untick to turn off ability key 7 (Grab / Release) for the Triple-T Titan. Players get a short message instead. "+desc);
        }
        // ---------------- Founding Titan (in titan form)

        {
            String desc = "A toggle that is already on stays on until the player leaves the titan.";
            group("Founding Titan (in titan form) - Ability Switches");
            // In titan form the Founder has slots 1, 2, 3 and 7. Its human-form keys are a
            // separate block with ids under abilities.founderHuman.
            extraBool(NecCategory.FOUNDER,"abilities.founder.slot1",true,"Ground Smash (Slot 1)","Untick to turn off ability key 1 (Ground Smash) for the Founding Titan (in titan form). Players get a short message instead. "+desc);
            extraBool(NecCategory.FOUNDER,"abilities.founder.slot2",true,"Kick (Slot 2)","Untick to turn off ability key 2 (Kick) for the Founding Titan (in titan form). Players get a short message instead. "+desc);
            extraBool(NecCategory.FOUNDER,"abilities.founder.slot3",true,"Protect (Nape Guard) (Slot 3)","Untick to turn off ability key 3 (Protect (Nape Guard)) for the Founding Titan (in titan form). Players get a short message instead. "+desc);
            extraBool(NecCategory.FOUNDER,"abilities.founder.slot7",true,"Grab / Release (Slot 7)","Untick to turn off ability key 7 (Grab / Release) for the Founding Titan (in titan form). Players get a short message instead. "+desc);
        }
        // ---------------- Jaw Titan

        {
            String desc = "A toggle that is already on stays on until the player leaves the titan.";
            group("Jaw Titan - Ability Switches");
            extraBool(NecCategory.JAW,"abilities.jaw.slot1",true,"Pounce (Slot 1)","Untick to turn off ability key 1 (Pounce) for the Jaw Titan. Players get a short message instead. "+desc+" Also blocks the jump the client starts on its own.");
            extraBool(NecCategory.JAW,"abilities.jaw.slot2",true,"Kickback (Slot 2)","Untick to turn off ability key 2 (Kickback) for the Jaw Titan. Players get a short message instead. "+desc);
            extraBool(NecCategory.JAW,"abilities.jaw.slot3",true,"Slash Barrage (Slot 3)","Untick to turn off ability key 3 (Slash Barrage) for the Jaw Titan. Players get a short message instead. "+desc);
            extraBool(NecCategory.JAW,"abilities.jaw.slot4",true,"Nape Hardening (Slot 4)","Untick to turn off ability key 4 (Nape Hardening) for the Jaw Titan. Players get a short message instead. "+desc);
            extraBool(NecCategory.JAW,"abilities.jaw.slot5",true,"Chomp / Release (Slot 5)","Untick to turn off ability key 5 (Chomp / Release) for the Jaw Titan. Players get a short message instead. "+desc);
        }
        // ---------------- Cart Titan

        {
            String desc = "A toggle that is already on stays on until the player leaves the titan.";
            group("Cart Titan - Ability Switches");
            // Cart has eight switches: slots 1 to 4 and 6 to 9.
            extraBool(NecCategory.CART,"abilities.cart.slot1",true,"Chomp / Release (Slot 1)","Untick to turn off ability key 1 (Chomp / Release) for the Cart Titan. Players get a short message instead. "+desc);
            extraBool(NecCategory.CART,"abilities.cart.slot2",true,"Collect / Drop Boulder (Slot 2)","Untick to turn off ability key 2 (Collect / Drop Boulder) for the Cart Titan. Players get a short message instead. "+desc);
            extraBool(NecCategory.CART,"abilities.cart.slot3",true,"Eject Pilot (Slot 3)","Untick to turn off ability key 3 (Eject Pilot) for the Cart Titan. Players get a short message instead. "+desc+" The pilot can still leave by sneaking.");
            extraBool(NecCategory.CART,"abilities.cart.slot4",true,"Smoke Screen (Slot 4)","Untick to turn off ability key 4 (Smoke Screen) for the Cart Titan. Players get a short message instead. "+desc);
            extraBool(NecCategory.CART,"abilities.cart.slot6",true,"Minigun Attachment (Slot 6)","Untick to turn off ability key 6 (Minigun Attachment) for the Cart Titan. Players get a short message instead. "+desc);
            extraBool(NecCategory.CART,"abilities.cart.slot7",true,"Cargo Attachment (Slot 7)","Untick to turn off ability key 7 (Cargo Attachment) for the Cart Titan. Players get a short message instead. "+desc);
            extraBool(NecCategory.CART,"abilities.cart.slot8",true,"Cannon Attachment (Slot 8)","Untick to turn off ability key 8 (Cannon Attachment) for the Cart Titan. Players get a short message instead. "+desc);
            extraBool(NecCategory.CART,"abilities.cart.slot9",true,"Seat Lock (Slot 9)","Untick to turn off ability key 9 (Seat Lock) for the Cart Titan. Players get a short message instead. "+desc);
        }
        // ---------------- Ogre Shifter

        {
            String desc = "A toggle that is already on stays on until the player leaves the titan.";
            group("Ogre Shifter - Ability Switches");
            extraBool(NecCategory.OGRE,"abilities.ogre.slot1",true,"Kick (Slot 1)","Untick to turn off ability key 1 (Kick) for the Ogre Shifter. Players get a short message instead. "+desc);
            extraBool(NecCategory.OGRE,"abilities.ogre.slot2",true,"Ground Smash (Slot 2)","Untick to turn off ability key 2 (Ground Smash) for the Ogre Shifter. Players get a short message instead. "+desc);
            extraBool(NecCategory.OGRE,"abilities.ogre.slot3",true,"Protect (Slot 3)","Untick to turn off ability key 3 (Protect) for the Ogre Shifter. Players get a short message instead. "+desc);
            extraBool(NecCategory.OGRE,"abilities.ogre.slot4",true,"Wire Yank (Slot 4)","Untick to turn off ability key 4 (Wire Yank) for the Ogre Shifter. Players get a short message instead. "+desc);
            extraBool(NecCategory.OGRE,"abilities.ogre.slot5",true,"Heal (Slot 5)","Untick to turn off ability key 5 (Heal) for the Ogre Shifter. Players get a short message instead. "+desc);
        }
        // ---------------- Armored Titan

        {
            String desc = "A toggle that is already on stays on until the player leaves the titan.";
            group("Armored Titan - Ability Switches");
            // Armored registers all nine slots, more switches than any other titan in this pass.
            extraBool(NecCategory.ARMORED,"abilities.armored.slot1",true,"Hardened Stomp (Slot 1)","Untick to turn off ability key 1 (Hardened Stomp) for the Armored Titan. Players get a short message instead. "+desc);
            extraBool(NecCategory.ARMORED,"abilities.armored.slot2",true,"Kick (Slot 2)","Untick to turn off ability key 2 (Kick) for the Armored Titan. Players get a short message instead. "+desc);
            extraBool(NecCategory.ARMORED,"abilities.armored.slot3",true,"Heavy Punch (Slot 3)","Untick to turn off ability key 3 (Heavy Punch) for the Armored Titan. Players get a short message instead. "+desc);
            extraBool(NecCategory.ARMORED,"abilities.armored.slot4",true,"Breach (Charge) (Slot 4)","Untick to turn off ability key 4 (Breach (Charge)) for the Armored Titan. Players get a short message instead. "+desc+" Same effect as Charge Enabled, at the key.");
            extraBool(NecCategory.ARMORED,"abilities.armored.slot5",true,"Shatter Leg Armor (Slot 5)","Untick to turn off ability key 5 (Shatter Leg Armor) for the Armored Titan. Players get a short message instead. "+desc);
            extraBool(NecCategory.ARMORED,"abilities.armored.slot6",true,"Toss Grab (Slot 6)","Untick to turn off ability key 6 (Toss Grab) for the Armored Titan. Players get a short message instead. "+desc);
            extraBool(NecCategory.ARMORED,"abilities.armored.slot7",true,"Grab / Release (Slot 7)","Untick to turn off ability key 7 (Grab / Release) for the Armored Titan. Players get a short message instead. "+desc);
            extraBool(NecCategory.ARMORED,"abilities.armored.slot8",true,"Climb (Slot 8)","Untick to turn off ability key 8 (Climb) for the Armored Titan. Players get a short message instead. "+desc);
            extraBool(NecCategory.ARMORED,"abilities.armored.slot9",true,"Consciousness Transfer (Slot 9)","Untick to turn off ability key 9 (Consciousness Transfer) for the Armored Titan. Players get a short message instead. "+desc);
        }
        // ---------------- Female Titan

        {
            String desc = "A toggle that is already on stays on until the player leaves the titan.";
            group("Female Titan - Ability Switches");
            // Female has slots 1 to 7 and 9.
            extraBool(NecCategory.FEMALE,"abilities.female.slot1",true,"Ground Stomp (Slot 1)","Untick to turn off ability key 1 (Ground Stomp) for the Female Titan. Players get a short message instead. "+desc);
            extraBool(NecCategory.FEMALE,"abilities.female.slot2",true,"Head Kick (Slot 2)","Untick to turn off ability key 2 (Head Kick) for the Female Titan. Players get a short message instead. "+desc);
            extraBool(NecCategory.FEMALE,"abilities.female.slot3",true,"Summoning Roar (Slot 3)","Untick to turn off ability key 3 (Summoning Roar) for the Female Titan. Players get a short message instead. "+desc);
            extraBool(NecCategory.FEMALE,"abilities.female.slot4",true,"Wire Yank (Slot 4)","Untick to turn off ability key 4 (Wire Yank) for the Female Titan. Players get a short message instead. "+desc);
            extraBool(NecCategory.FEMALE,"abilities.female.slot5",true,"Nape Covering (Slot 5)","Untick to turn off ability key 5 (Nape Covering) for the Female Titan. Players get a short message instead. "+desc);
            extraBool(NecCategory.FEMALE,"abilities.female.slot6",true,"Hardening Mode (Slot 6)","Untick to turn off ability key 6 (Hardening Mode) for the Female Titan. Players get a short message instead. "+desc);
            extraBool(NecCategory.FEMALE,"abilities.female.slot7",true,"Grab / Release (Slot 7)","Untick to turn off ability key 7 (Grab / Release) for the Female Titan. Players get a short message instead. "+desc);
            extraBool(NecCategory.FEMALE,"abilities.female.slot9",true,"Crystal Cocoon (Slot 9)","Untick to turn off ability key 9 (Crystal Cocoon) for the Female Titan. Players get a short message instead. "+desc);
        }
        // ---------------- Colossal Titan

        {
            String desc = "A toggle that is already on stays on until the player leaves the titan.";
            group("Colossal Titan - Ability Switches");
            // Colossal has four switches, slots 1 to 4.
            extraBool(NecCategory.COLOSSAL,"abilities.colossal.slot1",true,"Steam (Slot 1)","Untick to turn off ability key 1 (Steam) for the Colossal Titan. Players get a short message instead. "+desc);
            extraBool(NecCategory.COLOSSAL,"abilities.colossal.slot2",true,"Kick (Slot 2)","Untick to turn off ability key 2 (Kick) for the Colossal Titan. Players get a short message instead. "+desc);
            extraBool(NecCategory.COLOSSAL,"abilities.colossal.slot3",true,"Arm Drag (Ground Tear) (Slot 3)","Untick to turn off ability key 3 (Arm Drag (Ground Tear)) for the Colossal Titan. Players get a short message instead. "+desc);
            extraBool(NecCategory.COLOSSAL,"abilities.colossal.slot4",true,"Infernal Heat (Slot 4)","Untick to turn off ability key 4 (Infernal Heat) for the Colossal Titan. Players get a short message instead. "+desc);
        }
        // ---------------- Warhammer Titan

        {
            String desc = "A toggle that is already on stays on until the player leaves the titan.";
            group("Warhammer Titan - Ability Switches");
            // Warhammer has slots 1 to 5, 8 and 9.
            extraBool(NecCategory.WARHAMMER,"abilities.warhammer.slot1",true,"Hammer Slam (Slot 1)","Untick to turn off ability key 1 (Hammer Slam) for the Warhammer Titan. Players get a short message instead. "+desc);
            extraBool(NecCategory.WARHAMMER,"abilities.warhammer.slot2",true,"Stomp (Slot 2)","Untick to turn off ability key 2 (Stomp) for the Warhammer Titan. Players get a short message instead. "+desc);
            extraBool(NecCategory.WARHAMMER,"abilities.warhammer.slot3",true,"Spin (Slot 3)","Untick to turn off ability key 3 (Spin) for the Warhammer Titan. Players get a short message instead. "+desc);
            extraBool(NecCategory.WARHAMMER,"abilities.warhammer.slot4",true,"Piercing Thorns (Slot 4)","Untick to turn off ability key 4 (Piercing Thorns) for the Warhammer Titan. Players get a short message instead. "+desc);
            extraBool(NecCategory.WARHAMMER,"abilities.warhammer.slot5",true,"Spike Field (Slot 5)","Untick to turn off ability key 5 (Spike Field) for the Warhammer Titan. Players get a short message instead. "+desc);
            extraBool(NecCategory.WARHAMMER,"abilities.warhammer.slot8",true,"Impale (Slot 8)","Untick to turn off ability key 8 (Impale) for the Warhammer Titan. Players get a short message instead. "+desc);
            extraBool(NecCategory.WARHAMMER,"abilities.warhammer.slot9",true,"Summon Hammer (Slot 9)","Untick to turn off ability key 9 (Summon Hammer) for the Warhammer Titan. Players get a short message instead. "+desc);
        }
        // ---------------- Beast Titan

        {
            String desc = "A toggle that is already on stays on until the player leaves the titan.";
            group("Beast Titan - Ability Switches");
            // Beast's own switches are slots 1 to 4. Slots 5 to 9 belong to the Royal Commands
            // block below, which shares the BEAST category but uses ids under
            // abilities.beastRoyal.
            extraBool(NecCategory.BEAST,"abilities.beast.slot1",true,"Rock Grab / Grab Target (Slot 1)","Untick to turn off ability key 1 (Rock Grab / Grab Target) for the Beast Titan. Players get a short message instead. "+desc);
            extraBool(NecCategory.BEAST,"abilities.beast.slot2",true,"Fire Rock Grab (Slot 2)","Untick to turn off ability key 2 (Fire Rock Grab) for the Beast Titan. Players get a short message instead. "+desc);
            extraBool(NecCategory.BEAST,"abilities.beast.slot3",true,"Big Rock Grab (Slot 3)","Untick to turn off ability key 3 (Big Rock Grab) for the Beast Titan. Players get a short message instead. "+desc);
            extraBool(NecCategory.BEAST,"abilities.beast.slot4",true,"Beast Roar (Slot 4)","Untick to turn off ability key 4 (Beast Roar) for the Beast Titan. Players get a short message instead. "+desc);
        }
        // ---------------- Royal Commands (Beast)

        {
            String desc = "A toggle that is already on stays on until the player leaves the titan.";
            group("Royal Commands (Beast) - Ability Switches");
            extraBool(NecCategory.BEAST,"abilities.beastRoyal.slot5",true,"Awaken (Slot 5)","Untick to turn off ability key 5 (Awaken) for the Royal Commands (Beast). Players get a short message instead. "+desc);
            extraBool(NecCategory.BEAST,"abilities.beastRoyal.slot6",true,"Stop (Slot 6)","Untick to turn off ability key 6 (Stop) for the Royal Commands (Beast). Players get a short message instead. "+desc);
            extraBool(NecCategory.BEAST,"abilities.beastRoyal.slot7",true,"Continue (Slot 7)","Untick to turn off ability key 7 (Continue) for the Royal Commands (Beast). Players get a short message instead. "+desc);
            extraBool(NecCategory.BEAST,"abilities.beastRoyal.slot8",true,"Regroup (Slot 8)","Untick to turn off ability key 8 (Regroup) for the Royal Commands (Beast). Players get a short message instead. "+desc);
            extraBool(NecCategory.BEAST,"abilities.beastRoyal.slot9",true,"Target Mode (Slot 9)","Untick to turn off ability key 9 (Target Mode) for the Royal Commands (Beast). Players get a short message instead. "+desc);
        }
        // ---------------- Founder (human form)

        {
            String desc = "A toggle that is already on stays on until the player leaves the titan.";
            group("Founder (human form) - Ability Switches");
            // Human-form Founder keys under FOUNDER; slot 8 has no switch.
            extraBool(NecCategory.FOUNDER,"abilities.founderHuman.slot1",true,"Hunt Target (Slot 1)","Untick to turn off ability key 1 (Hunt Target) for the Founder (human form). Players get a short message instead. "+desc);
            extraBool(NecCategory.FOUNDER,"abilities.founderHuman.slot2",true,"Regroup (Slot 2)","Untick to turn off ability key 2 (Regroup) for the Founder (human form). Players get a short message instead. "+desc);
            extraBool(NecCategory.FOUNDER,"abilities.founderHuman.slot3",true,"Stop / Continue (Slot 3)","Untick to turn off ability key 3 (Stop / Continue) for the Founder (human form). Players get a short message instead. "+desc);
            extraBool(NecCategory.FOUNDER,"abilities.founderHuman.slot4",true,"Local / Global Scope (Slot 4)","Untick to turn off ability key 4 (Local / Global Scope) for the Founder (human form). Players get a short message instead. "+desc);
            extraBool(NecCategory.FOUNDER,"abilities.founderHuman.slot5",true,"Summon Pure Titans (Slot 5)","Untick to turn off ability key 5 (Summon Pure Titans) for the Founder (human form). Players get a short message instead. "+desc);
            extraBool(NecCategory.FOUNDER,"abilities.founderHuman.slot6",true,"Ogre Guards (Slot 6)","Untick to turn off ability key 6 (Ogre Guards) for the Founder (human form). Players get a short message instead. "+desc);
            extraBool(NecCategory.FOUNDER,"abilities.founderHuman.slot7",true,"Mount Sad Titan (Slot 7)","Untick to turn off ability key 7 (Mount Sad Titan) for the Founder (human form). Players get a short message instead. "+desc);
            extraBool(NecCategory.FOUNDER,"abilities.founderHuman.slot9",true,"Despawn Commanded Titans (Slot 9)","Untick to turn off ability key 9 (Despawn Commanded Titans) for the Founder (human form). Players get a short message instead. "+desc);
        }
        // ---------------- Per-titan stamina and damage

        // Each titan gets its own copy of these.
        group("Attack Titan - Stamina & Damage");
        // Each shifter gets six multipliers, all defaulting to 1.0: drain and cost range from 0 to
        // 5, the damage ones from 0 to 10. With melee damage at 2.0, the 15-damage Attack punch
        // becomes 30, though a hit on a player still stops at the shared player cap of 8.
        extraDouble(NecCategory.ATTACK,"tune.attack.drainMult",1.0,0.0,5.0,0.05,"Stamina Drain x","Multiplies the passive stamina drain while in the Attack Titan (moving, sprinting, hardening). 0 = no passive drain.");
        extraDouble(NecCategory.ATTACK,"tune.attack.regenMult",1.0,0.0,5.0,0.05,"Stamina Regen x","Multiplies stamina regeneration in human form for players with the Attack Titan.");
        extraDouble(NecCategory.ATTACK,"tune.attack.costMult",1.0,0.0,5.0,0.05,"Ability Stamina Cost x","Multiplies the stamina spent by the Attack Titan's attacks, abilities, hardening and dodges.");
        extraDouble(NecCategory.ATTACK,"tune.attack.meleeDamageMult",1.0,0.0,10.0,0.05,"Melee Damage x","Multiplies the damage of the Attack Titan's punches and kicks. Hits on players still respect the shifter-vs-player damage cap.");
        extraDouble(NecCategory.ATTACK,"tune.attack.abilityDamageMult",1.0,0.0,10.0,0.05,"Ability Damage x","Multiplies the damage of the Attack Titan's abilities (smashes, eating, chomps, thorns...). Beast rocks and Warhammer spikes keep their own damage settings.");
        // At 0.5, incoming hits are halved, but each nape hit still counts as one, so the titan
        // falls after the same 3 nape hits.
        extraDouble(NecCategory.ATTACK,"tune.attack.damageTakenMult",1.0,0.0,10.0,0.05,"Damage Taken x","Multiplies the damage the Attack Titan takes. Nape hits are not affected: the titan still falls after the set number of nape hits.");
        // Each later group repeats the same six ids under the titan's own key; no value is shared
        // between titans.
        group("Armored Titan - Stamina & Damage");
        extraDouble(NecCategory.ARMORED,"tune.armored.drainMult",1.0,0.0,5.0,0.05,"Stamina Drain x","Multiplies the passive stamina drain while in the Armored Titan (moving, sprinting, hardening). 0 = no passive drain.");
        extraDouble(NecCategory.ARMORED,"tune.armored.regenMult",1.0,0.0,5.0,0.05,"Stamina Regen x","Multiplies stamina regeneration in human form for players with the Armored Titan.");
        extraDouble(NecCategory.ARMORED,"tune.armored.costMult",1.0,0.0,5.0,0.05,"Ability Stamina Cost x","Multiplies the stamina spent by the Armored Titan's attacks, abilities, hardening and dodges.");
        extraDouble(NecCategory.ARMORED,"tune.armored.meleeDamageMult",1.0,0.0,10.0,0.05,"Melee Damage x","Multiplies the damage of the Armored Titan's punches and kicks. Hits on players still respect the shifter-vs-player damage cap.");
        extraDouble(NecCategory.ARMORED,"tune.armored.abilityDamageMult",1.0,0.0,10.0,0.05,"Ability Damage x","Multiplies the damage of the Armored Titan's abilities (smashes, eating, chomps, thorns...). Beast rocks and Warhammer spikes keep their own damage settings.");
        extraDouble(NecCategory.ARMORED,"tune.armored.damageTakenMult",1.0,0.0,10.0,0.05,"Damage Taken x","Multiplies the damage the Armored Titan takes. Nape hits are not affected: the titan still falls after the set number of nape hits.");
        group("Female Titan - Stamina & Damage");
        extraDouble(NecCategory.FEMALE,"tune.female.drainMult",1.0,0.0,5.0,0.05,"Stamina Drain x","Multiplies the passive stamina drain while in the Female Titan (moving, sprinting, hardening). 0 = no passive drain.");
        extraDouble(NecCategory.FEMALE,"tune.female.regenMult",1.0,0.0,5.0,0.05,"Stamina Regen x","Multiplies stamina regeneration in human form for players with the Female Titan.");
        extraDouble(NecCategory.FEMALE,"tune.female.costMult",1.0,0.0,5.0,0.05,"Ability Stamina Cost x","Multiplies the stamina spent by the Female Titan's attacks, abilities, hardening and dodges.");
        extraDouble(NecCategory.FEMALE,"tune.female.meleeDamageMult",1.0,0.0,10.0,0.05,"Melee Damage x","Multiplies the damage of the Female Titan's punches and kicks. Hits on players still respect the shifter-vs-player damage cap.");
        extraDouble(NecCategory.FEMALE,"tune.female.abilityDamageMult",1.0,0.0,10.0,0.05,"Ability Damage x","Multiplies the damage of the Female Titan's abilities (smashes, eating, chomps, thorns...). Beast rocks and Warhammer spikes keep their own damage settings.");
        extraDouble(NecCategory.FEMALE,"tune.female.damageTakenMult",1.0,0.0,10.0,0.05,"Damage Taken x","Multiplies the damage the Female Titan takes. Nape hits are not affected: the titan still falls after the set number of nape hits.");
        group("Beast Titan - Stamina & Damage");
        extraDouble(NecCategory.BEAST,"tune.beast.drainMult",1.0,0.0,5.0,0.05,"Stamina Drain x","Multiplies the passive stamina drain while in the Beast Titan (moving, sprinting, hardening). 0 = no passive drain.");
        extraDouble(NecCategory.BEAST,"tune.beast.regenMult",1.0,0.0,5.0,0.05,"Stamina Regen x","Multiplies stamina regeneration in human form for players with the Beast Titan.");
        extraDouble(NecCategory.BEAST,"tune.beast.costMult",1.0,0.0,5.0,0.05,"Ability Stamina Cost x","Multiplies the stamina spent by the Beast Titan's attacks, abilities, hardening and dodges.");
        extraDouble(NecCategory.BEAST,"tune.beast.meleeDamageMult",1.0,0.0,10.0,0.05,"Melee Damage x","Multiplies the damage of the Beast Titan's punches and kicks. Hits on players still respect the shifter-vs-player damage cap.");
        extraDouble(NecCategory.BEAST,"tune.beast.abilityDamageMult",1.0,0.0,10.0,0.05,"Ability Damage x","Multiplies the damage of the Beast Titan's abilities (smashes, eating, chomps, thorns...). Beast rocks and Warhammer spikes keep their own damage settings.");
        extraDouble(NecCategory.BEAST,"tune.beast.damageTakenMult",1.0,0.0,10.0,0.05,"Damage Taken x","Multiplies the damage the Beast Titan takes. Nape hits are not affected: the titan still falls after the set number of nape hits.");
        group("Colossal Titan - Stamina & Damage");
        extraDouble(NecCategory.COLOSSAL,"tune.colossal.drainMult",1.0,0.0,5.0,0.05,"Stamina Drain x","Multiplies the passive stamina drain while in the Colossal Titan (moving, sprinting, hardening). 0 = no passive drain.");
        extraDouble(NecCategory.COLOSSAL,"tune.colossal.regenMult",1.0,0.0,5.0,0.05,"Stamina Regen x","Multiplies stamina regeneration in human form for players with the Colossal Titan.");
        extraDouble(NecCategory.COLOSSAL,"tune.colossal.costMult",1.0,0.0,5.0,0.05,"Ability Stamina Cost x","Multiplies the stamina spent by the Colossal Titan's attacks, abilities, hardening and dodges.");
        extraDouble(NecCategory.COLOSSAL,"tune.colossal.meleeDamageMult",1.0,0.0,10.0,0.05,"Melee Damage x","Multiplies the damage of the Colossal Titan's punches and kicks. Hits on players still respect the shifter-vs-player damage cap.");
        extraDouble(NecCategory.COLOSSAL,"tune.colossal.abilityDamageMult",1.0,0.0,10.0,0.05,"Ability Damage x","Multiplies the damage of the Colossal Titan's abilities (smashes, eating, chomps, thorns...). Beast rocks and Warhammer spikes keep their own damage settings.");
        extraDouble(NecCategory.COLOSSAL,"tune.colossal.damageTakenMult",1.0,0.0,10.0,0.05,"Damage Taken x","Multiplies the damage the Colossal Titan takes. Nape hits are not affected: the titan still falls after the set number of nape hits.");
        group("Warhammer Titan - Stamina & Damage");
        extraDouble(NecCategory.WARHAMMER,"tune.warhammer.drainMult",1.0,0.0,5.0,0.05,"Stamina Drain x","Multiplies the passive stamina drain while in the Warhammer Titan (moving, sprinting, hardening). 0 = no passive drain.");
        extraDouble(NecCategory.WARHAMMER,"tune.warhammer.regenMult",1.0,0.0,5.0,0.05,"Stamina Regen x","Multiplies stamina regeneration in human form for players with the Warhammer Titan.");
        extraDouble(NecCategory.WARHAMMER,"tune.warhammer.costMult",1.0,0.0,5.0,0.05,"Ability Stamina Cost x","Multiplies the stamina spent by the Warhammer Titan's attacks, abilities, hardening and dodges.");
        extraDouble(NecCategory.WARHAMMER,"tune.warhammer.meleeDamageMult",1.0,0.0,10.0,0.05,"Melee Damage x","Multiplies the damage of the Warhammer Titan's punches and kicks. Hits on players still respect the shifter-vs-player damage cap.");
        extraDouble(NecCategory.WARHAMMER,"tune.warhammer.abilityDamageMult",1.0,0.0,10.0,0.05,"Ability Damage x","Multiplies the damage of the Warhammer Titan's abilities (smashes, eating, chomps, thorns...). Beast rocks and Warhammer spikes keep their own damage settings.");
        extraDouble(NecCategory.WARHAMMER,"tune.warhammer.damageTakenMult",1.0,0.0,10.0,0.05,"Damage Taken x","Multiplies the damage the Warhammer Titan takes. Nape hits are not affected: the titan still falls after the set number of nape hits.");
        // Warhammer, Founder, Ogre and Triple-T add a seventh entry, an int max stamina. At 0 it
        // falls back to the Attack Titan's max stamina, 2000 by default.
        extraInt(NecCategory.WARHAMMER,"tune.warhammer.maxStamina",0,0,10000,10,"Max Stamina","Max stamina for the Warhammer Titan. 0 = Danny's AoT's default, which is the Attack Titan's max stamina.");
        group("Jaw Titan - Stamina & Damage");
        extraDouble(NecCategory.JAW,"tune.jaw.drainMult",1.0,0.0,5.0,0.05,"Stamina Drain x","Multiplies the passive stamina drain while in the Jaw Titan (moving, sprinting, hardening). 0 = no passive drain.");
        extraDouble(NecCategory.JAW,"tune.jaw.regenMult",1.0,0.0,5.0,0.05,"Stamina Regen x","Multiplies stamina regeneration in human form for players with the Jaw Titan.");
        extraDouble(NecCategory.JAW,"tune.jaw.costMult",1.0,0.0,5.0,0.05,"Ability Stamina Cost x","Multiplies the stamina spent by the Jaw Titan's attacks, abilities, hardening and dodges.");
        extraDouble(NecCategory.JAW,"tune.jaw.meleeDamageMult",1.0,0.0,10.0,0.05,"Melee Damage x","Multiplies the damage of the Jaw Titan's punches and kicks. Hits on players still respect the shifter-vs-player damage cap.");
        extraDouble(NecCategory.JAW,"tune.jaw.abilityDamageMult",1.0,0.0,10.0,0.05,"Ability Damage x","Multiplies the damage of the Jaw Titan's abilities (smashes, eating, chomps, thorns...). Beast rocks and Warhammer spikes keep their own damage settings.");
        extraDouble(NecCategory.JAW,"tune.jaw.damageTakenMult",1.0,0.0,10.0,0.05,"Damage Taken x","Multiplies the damage the Jaw Titan takes. Nape hits are not affected: the titan still falls after the set number of nape hits.");
        group("Cart Titan - Stamina & Damage");
        extraDouble(NecCategory.CART,"tune.cart.drainMult",1.0,0.0,5.0,0.05,"Stamina Drain x","Multiplies the passive stamina drain while in the Cart Titan (moving, sprinting, hardening). 0 = no passive drain.");
        extraDouble(NecCategory.CART,"tune.cart.regenMult",1.0,0.0,5.0,0.05,"Stamina Regen x","Multiplies stamina regeneration in human form for players with the Cart Titan.");
        extraDouble(NecCategory.CART,"tune.cart.costMult",1.0,0.0,5.0,0.05,"Ability Stamina Cost x","Multiplies the stamina spent by the Cart Titan's attacks, abilities, hardening and dodges.");
        extraDouble(NecCategory.CART,"tune.cart.meleeDamageMult",1.0,0.0,10.0,0.05,"Melee Damage x","Multiplies the damage of the Cart Titan's punches and kicks. Hits on players still respect the shifter-vs-player damage cap.");
        extraDouble(NecCategory.CART,"tune.cart.abilityDamageMult",1.0,0.0,10.0,0.05,"Ability Damage x","Multiplies the damage of the Cart Titan's abilities (smashes, eating, chomps, thorns...). Beast rocks and Warhammer spikes keep their own damage settings.");
        extraDouble(NecCategory.CART,"tune.cart.damageTakenMult",1.0,0.0,10.0,0.05,"Damage Taken x","Multiplies the damage the Cart Titan takes. Nape hits are not affected: the titan still falls after the set number of nape hits.");
        group("Founding Titan - Stamina & Damage");
        extraDouble(NecCategory.FOUNDER,"tune.founder.drainMult",1.0,0.0,5.0,0.05,"Stamina Drain x","Multiplies the passive stamina drain while in the Founding Titan (moving, sprinting, hardening). 0 = no passive drain.");
        extraDouble(NecCategory.FOUNDER,"tune.founder.regenMult",1.0,0.0,5.0,0.05,"Stamina Regen x","Multiplies stamina regeneration in human form for players with the Founding Titan.");
        extraDouble(NecCategory.FOUNDER,"tune.founder.costMult",1.0,0.0,5.0,0.05,"Ability Stamina Cost x","Multiplies the stamina spent by the Founding Titan's attacks, abilities, hardening and dodges.");
        extraDouble(NecCategory.FOUNDER,"tune.founder.meleeDamageMult",1.0,0.0,10.0,0.05,"Melee Damage x","Multiplies the damage of the Founding Titan's punches and kicks. Hits on players still respect the shifter-vs-player damage cap.");
        extraDouble(NecCategory.FOUNDER,"tune.founder.abilityDamageMult",1.0,0.0,10.0,0.05,"Ability Damage x","Multiplies the damage of the Founding Titan's abilities (smashes, eating, chomps, thorns...). Beast rocks and Warhammer spikes keep their own damage settings.");
        extraDouble(NecCategory.FOUNDER,"tune.founder.damageTakenMult",1.0,0.0,10.0,0.05,"Damage Taken x","Multiplies the damage the Founding Titan takes. Nape hits are not affected: the titan still falls after the set number of nape hits.");
        extraInt(NecCategory.FOUNDER,"tune.founder.maxStamina",0,0,10000,10,"Max Stamina","Max stamina for the Founding Titan. 0 = Danny's AoT's default, which is the Attack Titan's max stamina.");
        group("Ogre Shifter - Stamina & Damage");
        extraDouble(NecCategory.OGRE,"tune.ogre.drainMult",1.0,0.0,5.0,0.05,"Stamina Drain x","Multiplies the passive stamina drain while in the Ogre Shifter (moving, sprinting, hardening). 0 = no passive drain.");
        extraDouble(NecCategory.OGRE,"tune.ogre.regenMult",1.0,0.0,5.0,0.05,"Stamina Regen x","Multiplies stamina regeneration in human form for players with the Ogre Shifter.");
        extraDouble(NecCategory.OGRE,"tune.ogre.costMult",1.0,0.0,5.0,0.05,"Ability Stamina Cost x","Multiplies the stamina spent by the Ogre Shifter's attacks, abilities, hardening and dodges.");
        extraDouble(NecCategory.OGRE,"tune.ogre.meleeDamageMult",1.0,0.0,10.0,0.05,"Melee Damage x","Multiplies the damage of the Ogre Shifter's punches and kicks. Hits on players still respect the shifter-vs-player damage cap.");
        extraDouble(NecCategory.OGRE,"tune.ogre.abilityDamageMult",1.0,0.0,10.0,0.05,"Ability Damage x","Multiplies the damage of the Ogre Shifter's abilities (smashes, eating, chomps, thorns...). Beast rocks and Warhammer spikes keep their own damage settings.");
        extraDouble(NecCategory.OGRE,"tune.ogre.damageTakenMult",1.0,0.0,10.0,0.05,"Damage Taken x","Multiplies the damage the Ogre Shifter takes. Nape hits are not affected: the titan still falls after the set number of nape hits.");
        extraInt(NecCategory.OGRE,"tune.ogre.maxStamina",0,0,10000,10,"Max Stamina","Max stamina for the Ogre Shifter. 0 = Danny's AoT's default, which is the Attack Titan's max stamina.");
        group("Triple-T Titan - Stamina & Damage");
        // Triple-T tuning is filed under ATTACK, like its shift limits and ability switches.
        extraDouble(NecCategory.ATTACK,"tune.tripleT.drainMult",1.0,0.0,5.0,0.05,"Stamina Drain x","Multiplies the passive stamina drain while in the Triple-T Titan (moving, sprinting, hardening). 0 = no passive drain.");
        extraDouble(NecCategory.ATTACK,"tune.tripleT.regenMult",1.0,0.0,5.0,0.05,"Stamina Regen x","Multiplies stamina regeneration in human form for players with the Triple-T Titan.");
        extraDouble(NecCategory.ATTACK,"tune.tripleT.costMult",1.0,0.0,5.0,0.05,"Ability Stamina Cost x","Multiplies the stamina spent by the Triple-T Titan's attacks, abilities, hardening and dodges.");
        extraDouble(NecCategory.ATTACK,"tune.tripleT.meleeDamageMult",1.0,0.0,10.0,0.05,"Melee Damage x","Multiplies the damage of the Triple-T Titan's punches and kicks. Hits on players still respect the shifter-vs-player damage cap.");
        extraDouble(NecCategory.ATTACK,"tune.tripleT.abilityDamageMult",1.0,0.0,10.0,0.05,"Ability Damage x","Multiplies the damage of the Triple-T Titan's abilities (smashes, eating, chomps, thorns...). Beast rocks and Warhammer spikes keep their own damage settings.");
        extraDouble(NecCategory.ATTACK,"tune.tripleT.damageTakenMult",1.0,0.0,10.0,0.05,"Damage Taken x","Multiplies the damage the Triple-T Titan takes. Nape hits are not affected: the titan still falls after the set number of nape hits.");
        extraInt(NecCategory.ATTACK,"tune.tripleT.maxStamina",0,0,10000,10,"Max Stamina","Max stamina for the Triple-T Titan. 0 = Danny's AoT's default, which is the Attack Titan's max stamina.");
        // ---------------- Pure titan stats

        group("Pure Titan");
        // Pure-stat groups use PURE_STATS and the purestats.<key>. prefix. Speed and follow range
        // have floors of 0.05 and 0.1, so neither reaches 0, while damage can.
        extraDouble(NecCategory.PURE_STATS,"purestats.pure.speedMult",1.0,0.05,5.0,0.05,"Speed x","Movement speed of the Pure Titan, on top of Danny's AoT's wander and chase speeds.");
        extraDouble(NecCategory.PURE_STATS,"purestats.pure.followRangeMult",1.0,0.1,5.0,0.05,"Follow Range x","How far the Pure Titan notices and follows targets. Large values cost some performance.");
        extraDouble(NecCategory.PURE_STATS,"purestats.pure.damageMult",1.0,0.0,10.0,0.05,"Damage x","Damage the Pure Titan deals: eating, stomps, lunges and contact.");
        // Shifter Hits To Kill ranges from 1 to 20. Six of the seventeen kinds in this pass
        // register no hits entry, among them small and sad.
        extraInt(NecCategory.PURE_STATS,"purestats.pure.shifterHits",3,1,20,1,"Shifter Hits To Kill","Hits from a shifter titan the Pure Titan survives before dying (Danny's AoT: 3). Nape cuts still kill at once.");
        group("Small Titan");
        extraDouble(NecCategory.PURE_STATS,"purestats.small.speedMult",1.0,0.05,5.0,0.05,"Speed x","Movement speed of the Small Titan, on top of Danny's AoT's wander and chase speeds.");
        extraDouble(NecCategory.PURE_STATS,"purestats.small.followRangeMult",1.0,0.1,5.0,0.05,"Follow Range x","How far the Small Titan notices and follows targets. Large values cost some performance.");
        extraDouble(NecCategory.PURE_STATS,"purestats.small.damageMult",1.0,0.0,10.0,0.05,"Damage x","Damage the Small Titan deals: eating, stomps, lunges and contact.");
        group("Sad Titan");
        extraDouble(NecCategory.PURE_STATS,"purestats.sad.speedMult",1.0,0.05,5.0,0.05,"Speed x","Movement speed of the Sad Titan, on top of Danny's AoT's wander and chase speeds.");
        extraDouble(NecCategory.PURE_STATS,"purestats.sad.followRangeMult",1.0,0.1,5.0,0.05,"Follow Range x","How far the Sad Titan notices and follows targets. Large values cost some performance.");
        extraDouble(NecCategory.PURE_STATS,"purestats.sad.damageMult",1.0,0.0,10.0,0.05,"Damage x","Damage the Sad Titan deals: eating, stomps, lunges and contact.");
        group("Small Titan 2");
        extraDouble(NecCategory.PURE_STATS,"purestats.small2.speedMult",1.0,0.05,5.0,0.05,"Speed x","Movement speed of the Small Titan 2, on top of Danny's AoT's wander and chase speeds.");
        extraDouble(NecCategory.PURE_STATS,"purestats.small2.followRangeMult",1.0,0.1,5.0,0.05,"Follow Range x","How far the Small Titan 2 notices and follows targets. Large values cost some performance.");
        extraDouble(NecCategory.PURE_STATS,"purestats.small2.damageMult",1.0,0.0,10.0,0.05,"Damage x","Damage the Small Titan 2 deals: eating, stomps, lunges and contact.");
        // Small Titan 2 and Yellow default to 2 hits; every other kind with a hits entry defaults
        // to 3.
        extraInt(NecCategory.PURE_STATS,"purestats.small2.shifterHits",2,1,20,1,"Shifter Hits To Kill","Hits from a shifter titan the Small Titan 2 survives before dying (Danny's AoT: 2). Nape cuts still kill at once.");
        group("Yellow Titan");
        extraDouble(NecCategory.PURE_STATS,"purestats.yellow.speedMult",1.0,0.05,5.0,0.05,"Speed x","Movement speed of the Yellow Titan, on top of Danny's AoT's wander and chase speeds.");
        extraDouble(NecCategory.PURE_STATS,"purestats.yellow.followRangeMult",1.0,0.1,5.0,0.05,"Follow Range x","How far the Yellow Titan notices and follows targets. Large values cost some performance.");
        extraDouble(NecCategory.PURE_STATS,"purestats.yellow.damageMult",1.0,0.0,10.0,0.05,"Damage x","Damage the Yellow Titan deals: eating, stomps, lunges and contact.");
        extraInt(NecCategory.PURE_STATS,"purestats.yellow.shifterHits",2,1,20,1,"Shifter Hits To Kill","Hits from a shifter titan the Yellow Titan survives before dying (Danny's AoT: 2). Nape cuts still kill at once.");
        group("Crawler Titan");
        extraDouble(NecCategory.PURE_STATS,"purestats.crawler.speedMult",1.0,0.05,5.0,0.05,"Speed x","Movement speed of the Crawler Titan, on top of Danny's AoT's wander and chase speeds.");
        extraDouble(NecCategory.PURE_STATS,"purestats.crawler.followRangeMult",1.0,0.1,5.0,0.05,"Follow Range x","How far the Crawler Titan notices and follows targets. Large values cost some performance.");
        extraDouble(NecCategory.PURE_STATS,"purestats.crawler.damageMult",1.0,0.0,10.0,0.05,"Damage x","Damage the Crawler Titan deals: eating, stomps, lunges and contact.");
        extraInt(NecCategory.PURE_STATS,"purestats.crawler.shifterHits",3,1,20,1,"Shifter Hits To Kill","Hits from a shifter titan the Crawler Titan survives before dying (Danny's AoT: 3). Nape cuts still kill at once.");
        group("Fritz Titan");
        extraDouble(NecCategory.PURE_STATS,"purestats.fritz.speedMult",1.0,0.05,5.0,0.05,"Speed x","Movement speed of the Fritz Titan, on top of Danny's AoT's wander and chase speeds.");
        extraDouble(NecCategory.PURE_STATS,"purestats.fritz.followRangeMult",1.0,0.1,5.0,0.05,"Follow Range x","How far the Fritz Titan notices and follows targets. Large values cost some performance.");
        extraDouble(NecCategory.PURE_STATS,"purestats.fritz.damageMult",1.0,0.0,10.0,0.05,"Damage x","Damage the Fritz Titan deals: eating, stomps, lunges and contact.");
        extraInt(NecCategory.PURE_STATS,"purestats.fritz.shifterHits",3,1,20,1,"Shifter Hits To Kill","Hits from a shifter titan the Fritz Titan survives before dying (Danny's AoT: 3). Nape cuts still kill at once.");
        group("Bearded Titan");
        extraDouble(NecCategory.PURE_STATS,"purestats.beard.speedMult",1.0,0.05,5.0,0.05,"Speed x","Movement speed of the Bearded Titan, on top of Danny's AoT's wander and chase speeds.");
        extraDouble(NecCategory.PURE_STATS,"purestats.beard.followRangeMult",1.0,0.1,5.0,0.05,"Follow Range x","How far the Bearded Titan notices and follows targets. Large values cost some performance.");
        extraDouble(NecCategory.PURE_STATS,"purestats.beard.damageMult",1.0,0.0,10.0,0.05,"Damage x","Damage the Bearded Titan deals: eating, stomps, lunges and contact.");
        extraInt(NecCategory.PURE_STATS,"purestats.beard.shifterHits",3,1,20,1,"Shifter Hits To Kill","Hits from a shifter titan the Bearded Titan survives before dying (Danny's AoT: 3). Nape cuts still kill at once.");
        group("Tropical Titan");
        extraDouble(NecCategory.PURE_STATS,"purestats.tropical.speedMult",1.0,0.05,5.0,0.05,"Speed x","Movement speed of the Tropical Titan, on top of Danny's AoT's wander and chase speeds.");
        extraDouble(NecCategory.PURE_STATS,"purestats.tropical.followRangeMult",1.0,0.1,5.0,0.05,"Follow Range x","How far the Tropical Titan notices and follows targets. Large values cost some performance.");
        extraDouble(NecCategory.PURE_STATS,"purestats.tropical.damageMult",1.0,0.0,10.0,0.05,"Damage x","Damage the Tropical Titan deals: eating, stomps, lunges and contact.");
        extraInt(NecCategory.PURE_STATS,"purestats.tropical.shifterHits",3,1,20,1,"Shifter Hits To Kill","Hits from a shifter titan the Tropical Titan survives before dying (Danny's AoT: 3). Nape cuts still kill at once.");
        group("Abnormal Titan");
        extraDouble(NecCategory.PURE_STATS,"purestats.abnormal.speedMult",1.0,0.05,5.0,0.05,"Speed x","Movement speed of the Abnormal Titan, on top of Danny's AoT's wander and chase speeds.");
        extraDouble(NecCategory.PURE_STATS,"purestats.abnormal.followRangeMult",1.0,0.1,5.0,0.05,"Follow Range x","How far the Abnormal Titan notices and follows targets. Large values cost some performance.");
        extraDouble(NecCategory.PURE_STATS,"purestats.abnormal.damageMult",1.0,0.0,10.0,0.05,"Damage x","Damage the Abnormal Titan deals: eating, stomps, lunges and contact.");
        extraInt(NecCategory.PURE_STATS,"purestats.abnormal.shifterHits",3,1,20,1,"Shifter Hits To Kill","Hits from a shifter titan the Abnormal Titan survives before dying (Danny's AoT: 3). Nape cuts still kill at once.");
        group("Crawling Abnormal");
        extraDouble(NecCategory.PURE_STATS,"purestats.crawling.speedMult",1.0,0.05,5.0,0.05,"Speed x","Movement speed of the Crawling Abnormal, on top of Danny's AoT's wander and chase speeds.");
        extraDouble(NecCategory.PURE_STATS,"purestats.crawling.followRangeMult",1.0,0.1,5.0,0.05,"Follow Range x","How far the Crawling Abnormal notices and follows targets. Large values cost some performance.");
        extraDouble(NecCategory.PURE_STATS,"purestats.crawling.damageMult",1.0,0.0,10.0,0.05,"Damage x","Damage the Crawling Abnormal deals: eating, stomps, lunges and contact.");
        extraInt(NecCategory.PURE_STATS,"purestats.crawling.shifterHits",3,1,20,1,"Shifter Hits To Kill","Hits from a shifter titan the Crawling Abnormal survives before dying (Danny's AoT: 3). Nape cuts still kill at once.");
        group("Connie's Father");
        extraDouble(NecCategory.PURE_STATS,"purestats.connie.speedMult",1.0,0.05,5.0,0.05,"Speed x","Movement speed of the Connie's Father, on top of Danny's AoT's wander and chase speeds.");
        extraDouble(NecCategory.PURE_STATS,"purestats.connie.followRangeMult",1.0,0.1,5.0,0.05,"Follow Range x","How far the Connie's Father notices and follows targets. Large values cost some performance.");
        extraDouble(NecCategory.PURE_STATS,"purestats.connie.damageMult",1.0,0.0,10.0,0.05,"Damage x","Damage the Connie's Father deals: eating, stomps, lunges and contact.");
        group("Ogre (wild)");
        extraDouble(NecCategory.PURE_STATS,"purestats.ogre.speedMult",1.0,0.05,5.0,0.05,"Speed x","Movement speed of the Ogre (wild), on top of Danny's AoT's wander and chase speeds.");
        extraDouble(NecCategory.PURE_STATS,"purestats.ogre.followRangeMult",1.0,0.1,5.0,0.05,"Follow Range x","How far the Ogre (wild) notices and follows targets. Large values cost some performance.");
        extraDouble(NecCategory.PURE_STATS,"purestats.ogre.damageMult",1.0,0.0,10.0,0.05,"Damage x","Damage the Ogre (wild) deals: eating, stomps, lunges and contact and its attacks.");
        group("Mario Titan");
        extraDouble(NecCategory.PURE_STATS,"purestats.mario.speedMult",1.0,0.05,5.0,0.05,"Speed x","Movement speed of the Mario Titan, on top of Danny's AoT's wander and chase speeds.");
        extraDouble(NecCategory.PURE_STATS,"purestats.mario.followRangeMult",1.0,0.1,5.0,0.05,"Follow Range x","How far the Mario Titan notices and follows targets. Large values cost some performance.");
        extraDouble(NecCategory.PURE_STATS,"purestats.mario.damageMult",1.0,0.0,10.0,0.05,"Damage x","Damage the Mario Titan deals: eating, stomps, lunges and contact.");
        group("Sawney");
        extraDouble(NecCategory.PURE_STATS,"purestats.sawney.speedMult",1.0,0.05,5.0,0.05,"Speed x","Movement speed of the Sawney, on top of Danny's AoT's wander and chase speeds.");
        extraDouble(NecCategory.PURE_STATS,"purestats.sawney.followRangeMult",1.0,0.1,5.0,0.05,"Follow Range x","How far the Sawney notices and follows targets. Large values cost some performance.");
        extraDouble(NecCategory.PURE_STATS,"purestats.sawney.damageMult",1.0,0.0,10.0,0.05,"Damage x","Damage the Sawney deals: eating, stomps, lunges and contact.");
        group("Falco's Pure Titan");
        extraDouble(NecCategory.PURE_STATS,"purestats.falco.speedMult",1.0,0.05,5.0,0.05,"Speed x","Movement speed of the Falco's Pure Titan, on top of Danny's AoT's wander and chase speeds.");
        extraDouble(NecCategory.PURE_STATS,"purestats.falco.followRangeMult",1.0,0.1,5.0,0.05,"Follow Range x","How far the Falco's Pure Titan notices and follows targets. Large values cost some performance.");
        extraDouble(NecCategory.PURE_STATS,"purestats.falco.damageMult",1.0,0.0,10.0,0.05,"Damage x","Damage the Falco's Pure Titan deals: eating, stomps, lunges and contact.");
        extraInt(NecCategory.PURE_STATS,"purestats.falco.shifterHits",3,1,20,1,"Shifter Hits To Kill","Hits from a shifter titan the Falco's Pure Titan survives before dying (Danny's AoT: 3). Nape cuts still kill at once.");
        group("Fatahh Titan");
        extraDouble(NecCategory.PURE_STATS,"purestats.fatahh.speedMult",1.0,0.05,5.0,0.05,"Speed x","Movement speed of the Fatahh Titan, on top of Danny's AoT's wander and chase speeds.");
        extraDouble(NecCategory.PURE_STATS,"purestats.fatahh.followRangeMult",1.0,0.1,5.0,0.05,"Follow Range x","How far the Fatahh Titan notices and follows targets. Large values cost some performance.");
        extraDouble(NecCategory.PURE_STATS,"purestats.fatahh.damageMult",1.0,0.0,10.0,0.05,"Damage x","Damage the Fatahh Titan deals: eating, stomps, lunges and contact.");
        extraInt(NecCategory.PURE_STATS,"purestats.fatahh.shifterHits",3,1,20,1,"Shifter Hits To Kill","Hits from a shifter titan the Fatahh Titan survives before dying (Danny's AoT: 3). Nape cuts still kill at once.");
    }




    // ---- extras: options with no backing Config field ----

    private static void extraFloat(NecCategory cat, String id, float def, float min, float max, float step, String name, String desc) {
        // Short form for floats that are not client-only: it forwards with clientOnly set to
        // false.
        extraFloat(cat, id, def, min, max, step, name, desc, false);
    }

    /**
     * Full float form. The flag is the only difference from the short form, and only the camera
     * and FOV entries in registerExtras pass true.
     */
    private static void extraFloat(NecCategory cat, String id, float def, float min, float max, float step, String name, String desc, boolean clientOnly) {
        // Passes null as the field argument, where the native helpers pass the Config field name,
        // and NONE as the list kind. currentGroup is read at call time, so the option gets
        // whatever group() set last.
        add(new NecOption(id, cat, currentGroup, NecType.FLOAT, null, clientOnly, def, min, max, step, name, desc, NecListKind.NONE));
    }

    /**
     * Doubles, ints and longs have no clientOnly overload and always pass false.
     */
    private static void extraDouble(NecCategory cat, String id, double def, double min, double max, double step, String name, String desc) {
        add(new NecOption(id, cat, currentGroup, NecType.DOUBLE, null, false, def, min, max, step, name, desc, NecListKind.NONE));
    }

    private static void extraInt(NecCategory cat, String id, int def, int min, int max, int step, String name, String desc) {
        add(new NecOption(id, cat, currentGroup, NecType.INT, null, false, def, min, max, step, name, desc, NecListKind.NONE));
    }

    private static void extraLong(NecCategory cat, String id, long def, long min, long max, long step, String name, String desc) {
        add(new NecOption(id, cat, currentGroup, NecType.LONG, null, false, def, min, max, step, name, desc, NecListKind.NONE));
    }

    private static void extraBool(NecCategory cat, String id, boolean defaultValue, String name, String desc) {
        extraBool(cat, id, defaultValue, name, desc, false);
    }

    /**
     * Bools reuse the numeric slots with fixed bounds of 0 to 1 and a step of 1, so the default is
     * the only value the caller supplies.
     */
    private static void extraBool(NecCategory cat, String id, boolean defaultValue, String name, String desc, boolean clientOnly) {
        add(new NecOption(id, cat, currentGroup, NecType.BOOL, null, clientOnly, defaultValue, 0.0, 1.0, 1.0, name, desc, NecListKind.NONE));
    }

    /**
     * Supplies NONE, used for free text and formulas. Lists tagged BIOME, BLOCK, DIMENSION and
     * similar pass their kind through the six-argument form.
     */
    private static void extraString(NecCategory cat, String id, String defaultValue, String name, String desc) {
        extraString(cat, id, defaultValue, name, desc, NecListKind.NONE);
    }

    /**
     * Strings pass 0.0 for min, max and step, since no range applies to them.
     */
    private static void extraString(NecCategory cat, String id, String defaultValue, String name, String desc, NecListKind listKind) {
        add(new NecOption(id, cat, currentGroup, NecType.STRING, null, false, defaultValue, 0.0, 0.0, 0.0, name, desc, listKind));
    }

    // ---- native-field binds: tied to a Config field, id is "daot." + field ----

    private static void nativeString(NecCategory cat, String field, String defaultValue, String name, String desc, NecListKind listKind) {
        // Native binds differ from extras in two ways: the id gets the "daot." prefix, and the
        // bare field name is passed along as well. "titanDifficulty" becomes the id
        // "daot.titanDifficulty" with the field "titanDifficulty".
        add(new NecOption("daot." + field, cat, currentGroup, NecType.STRING, field, false, defaultValue, 0.0, 0.0, 0.0, name, desc, listKind));
    }

    /**
     * No native helper takes a clientOnly parameter; all of them pass false.
     */
    private static void nativeBool(NecCategory cat, String field, boolean defaultValue, String name, String desc) {
        add(new NecOption("daot." + field, cat, currentGroup, NecType.BOOL, field, false, defaultValue, 0.0, 1.0, 1.0, name, desc, NecListKind.NONE));
    }

    private static void nativeInt(NecCategory cat, String field, int def, int min, int max, int step, String name, String desc) {
        add(new NecOption("daot." + field, cat, currentGroup, NecType.INT, field, false, def, min, max, step, name, desc, NecListKind.NONE));
    }

    private static void nativeLong(NecCategory cat, String field, long def, long min, long max, long step, String name, String desc) {
        add(new NecOption("daot." + field, cat, currentGroup, NecType.LONG, field, false, def, min, max, step, name, desc, NecListKind.NONE));
    }

    /**
     * Takes the default as a float but min, max and step as doubles, unlike extraFloat, which
     * takes all four as floats. Callers pass ints such as 1 and 500000, which widen either way.
     */
    private static void nativeFloat(NecCategory cat, String field, float def, double min, double max, double step, String name, String desc) {
        add(new NecOption("daot." + field, cat, currentGroup, NecType.FLOAT, field, false, def, min, max, step, name, desc, NecListKind.NONE));
    }

    private static void nativeDouble(NecCategory cat, String field, double def, double min, double max, double step, String name, String desc) {
        add(new NecOption("daot." + field, cat, currentGroup, NecType.DOUBLE, field, false, def, min, max, step, name, desc, NecListKind.NONE));
    }

    // ---- group/register ----

    /** Set the grouping for subsequent options. */
    private static void group(String g) {
        // Whatever string is passed, null included, is stored unchanged and stamped on every
        // option registered until the next call.
        currentGroup = g;
    }

    /**
     * The single path into the registry: every helper ends here, so OPTIONS and BY_ID always
     * receive the same option object.
     */
    private static void add(NecOption o) {
        // List first, then map. A repeated id would add a second list element while the map kept
        // one entry, now pointing at the newer option.
        OPTIONS.add(o);
        // o.id() is the full id, with the "daot." prefix for natives. The map's key order stays
        // that of first registration.
        BY_ID.put(o.id(), o);
    }
}
