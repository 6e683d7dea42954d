package velneno.config;

/**
 * Holds the registration of the native settings; every entry is added by registerNative and
 * nothing here is meant to be instantiated.
 */
public final class NecSchema {
    
    /**
     * Registers the native Danny's AoT settings: ODM physics, titan health, damage, speed and
     * spawn weights, shifter stamina, and related switches.
     */
    private static void registerNative() {
        // Called once, before any entry, so every setting below is registered after this group.
        group("Danny's AoT");
        // In every call the first number after the key lies between the next two, and the fourth
        // is a small increment. A new default has to stay inside its own bounds.
        nativeLong(NecCategory.ODM_PHYSICS, "dualHookEaseTime", 2000L, 0L, 60000L, 50L, "Dual Hook Ease Time (ms)",
            "How long dual-hook orbit blends into a straight pull after firing both hooks.");
        // With the defaults, 1 gas is drained every 10 ticks, or 3 when boosting. At 20 ticks per
        // second that is 2 gas per second normally and 6 while boosting.
        nativeInt(NecCategory.ODM_PHYSICS, "gasTickInterval", 10, 1, 100, 1, "Gas Tick Interval",
            "Ticks between gas drains while hooked. Higher = slower drain.");
        nativeInt(NecCategory.ODM_PHYSICS, "gasConsumptionNormal", 1, 0, 20, 1, "Gas Consumption (Normal)",
            "Gas taken each interval when not boosting.");
        nativeInt(NecCategory.ODM_PHYSICS, "gasConsumptionBoost", 3, 0, 20, 1, "Gas Consumption (Boost)",
            "Gas taken each interval while boosting.");
        // The pull multipliers below have a floor of 0.1, so they can never zero out pull. Base
        // pull speed and upward lift can go to 0.
        nativeDouble(NecCategory.ODM_PHYSICS, "basePullSpeed", 0.12, 0, 10, 0.01, "Base Pull Speed",
            "Base force pulling you toward a hooked point.");
        nativeDouble(NecCategory.ODM_PHYSICS, "dualHookPullMultiplier", 2.4, 0.1, 6, 0.05, "Dual Hook Pull Multiplier",
            "Pull scale when both hooks are latched.");
        nativeDouble(NecCategory.ODM_PHYSICS, "dualHookBoostPullMultiplier", 1.5, 0.1, 6, 0.05, "Dual Boost Pull Multiplier",
            "Extra dual-hook pull while boosting.");
        nativeDouble(NecCategory.ODM_PHYSICS, "orbitPullMultiplier", 1.8, 0.1, 6, 0.05, "Orbit Pull Multiplier",
            "Pull used while strafing around a single hook.");
        nativeDouble(NecCategory.ODM_PHYSICS, "baseOrbitSpeed", 0.08, 0.01, 2, 0.01, "Base Orbit Speed",
            "A/D strafe force around a hook.");
        nativeDouble(NecCategory.ODM_PHYSICS, "dualHookOrbitMultiplier", 1.0, 0.1, 6, 0.05, "Dual Hook Orbit Multiplier",
            "Orbit scale when both hooks are out and you are not strafing.");
        nativeDouble(NecCategory.ODM_PHYSICS, "upwardLift", 0.05, 0, 1, 0.01, "Upward Lift",
            "Extra upward force when the hook is above you.");
        nativeDouble(NecCategory.ODM_PHYSICS, "boostPullMultiplier", 1.0, 0.1, 6, 0.05, "Boost Pull Multiplier",
            "Single-hook pull scale at full boost.");
        nativeDouble(NecCategory.ODM_PHYSICS, "boostOrbitMultiplier", 2.5, 0.1, 6, 0.05, "Boost Orbit Multiplier",
            "Orbit scale at full boost.");
        nativeDouble(NecCategory.ODM_PHYSICS, "boostRampRate", 0.0588, 0.0001, 1, 0.001, "Boost Ramp Rate",
            "How fast the boost meter fills while holding jump.");
        nativeDouble(NecCategory.ODM_PHYSICS, "boostDecayRate", 0.0125, 0.0001, 1, 0.001, "Boost Decay Rate",
            "How fast the boost meter empties when jump is released.");
        nativeDouble(NecCategory.ODM_PHYSICS, "maxHookDistance", 250, 1, 4000, 5, "Max Hook Distance",
            "Aim/raycast range for firing hooks, in blocks.");
        // A longer window than the dual-hook ease time: 4.5 seconds against 2. Both are in
        // milliseconds, so 60000 is one minute.
        nativeLong(NecCategory.ODM_PHYSICS, "momentumPreserveTime", 4500L, 0L, 60000L, 100L, "Momentum Preserve Time (ms)",
            "How long leftover speed is blended after unhooking.");
        nativeDouble(NecCategory.ODM_PHYSICS, "flightSoundVelocityThreshold", 0.30, 0, 10, 0.05, "Flight Sound Velocity Threshold",
            "Intended speed gate for ODM flight sounds.");
        // Stamina bounds start at 1, so no shifter can be set to zero stamina. Beast defaults to
        // three times the usual 2000, and Armored to twice.
        nativeFloat(NecCategory.ATTACK, "attackMaxStamina", 2000f, 1, 500000, 50, "Attack Max Stamina",
            "Maximum shifter stamina for Attack Titan.");
        nativeFloat(NecCategory.ARMORED, "armoredMaxStamina", 4000f, 1, 500000, 50, "Armored Max Stamina",
            "Maximum shifter stamina for Armored Titan.");
        nativeFloat(NecCategory.COLOSSAL, "colossalMaxStamina", 2000f, 1, 500000, 50, "Colossal Max Stamina",
            "Maximum shifter stamina for Colossal Titan.");
        nativeFloat(NecCategory.FEMALE, "femaleMaxStamina", 2000f, 1, 500000, 50, "Female Max Stamina",
            "Maximum shifter stamina for Female Titan.");
        nativeFloat(NecCategory.BEAST, "beastMaxStamina", 6000f, 1, 500000, 50, "Beast Max Stamina",
            "Maximum shifter stamina for Beast Titan.");

        // Health bounds start at 1. Every shifter defaults to 400 except Colossal at 1000 and
        // Female at 267.
        nativeDouble(NecCategory.ATTACK, "attackTitanHealth", 400, 1, 100000, 10, "Attack Health",
            "Attack Titan body health.");
        nativeDouble(NecCategory.ARMORED, "armoredTitanHealth", 400, 1, 100000, 10, "Armored Health",
            "Armored Titan body health.");
        nativeDouble(NecCategory.COLOSSAL, "colossalTitanHealth", 1000, 1, 100000, 10, "Colossal Health",
            "Colossal Titan body health.");
        // The default here sits below the 400 used by the other shifters.
        nativeDouble(NecCategory.FEMALE, "femaleTitanHealth", 267, 1, 100000, 10, "Female Health",
            "Female Titan body health (overrides the 400 attribute at runtime).");
        nativeDouble(NecCategory.BEAST, "beastTitanHealth", 400, 1, 100000, 10, "Beast Health",
            "Beast Titan body health.");

        // At least one nape hit is always required, since the lower bound is 1. Warhammer has nape
        // hits here but no stamina or health entry.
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
        nativeInt(NecCategory.WARHAMMER, "warhammerTitanNapeHits", 3, 1, 200, 1, "Warhammer Nape Hits",
            "Nape hits required to incapacitate Warhammer Titan.");

        // Read together with the grace period below: the grace only matters when this is false.
        nativeBool(NecCategory.SHIFTER_SHARED, "grandfatherLegacyShifterTags", false, "Grandfather Legacy Shifter Tags",
            "If true, old unbacked shifter tags are kept instead of stripped.");
        nativeInt(NecCategory.SHIFTER_SHARED, "unbackedTagGraceTicks", 100, 0, 6000, 5, "Unbacked Tag Grace Ticks",
            "Grace period before unbacked shifter tags are stripped.");
        // Registered as an ordinary switch, so it is set through the same config file whose ranges
        // it enforces.
        nativeBool(NecCategory.SHIFTER_SHARED, "strictConfig", false, "Strict Native Config",
            "If true, DAOT refuses to start when dannys-aot.json values are out of range.");

        // Speeds may be set to 0. With the defaults every chase speed is roughly two to three
        // times its wander speed, for example 0.09 against 0.27.
        nativeDouble(NecCategory.PURE, "pureTitanWanderSpeed", 0.09, 0, 2, 0.01, "Pure Wander Speed",
            "Wander speed for standard pure titans.");
        nativeDouble(NecCategory.PURE, "pureTitanChaseSpeed", 0.27, 0, 2, 0.01, "Pure Chase Speed",
            "Chase speed for standard pure titans.");
        nativeDouble(NecCategory.PURE, "smallTitanWanderSpeed", 0.12, 0, 2, 0.01, "Small Wander Speed",
            "Wander speed for small titans.");
        nativeDouble(NecCategory.PURE, "smallTitanChaseSpeed", 0.27, 0, 2, 0.01, "Small Chase Speed",
            "Chase speed for small titans.");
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

        // Damage bounds start at 0, so any titan damage here can be turned off entirely.
        nativeDouble(NecCategory.PURE, "pureTitanEatingDamage", 3.0, 0, 100, 0.5, "Pure Eating Damage",
            "Damage dealt while a pure titan eats a grabbed target.");
        nativeBool(NecCategory.PURE, "canStunWhileGrabbed", true, "Stun While Grabbed",
            "If true, grabbed players can still stun titans (e.g. eye hits).");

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
        nativeDouble(NecCategory.FEMALE, "femaleTitanAttackDamage", 20.0, 0, 200, 0.5, "Female Punch Damage",
            "Female Titan punch damage.");
        nativeDouble(NecCategory.FEMALE, "femaleTitanKickDamage", 27.0, 0, 200, 0.5, "Female Kick Damage",
            "Female Titan kick damage.");
        nativeDouble(NecCategory.FEMALE, "femaleTitanAttackRange", 14, 1, 100, 0.5, "Female Punch Range",
            "Female Titan melee reach.");
        nativeDouble(NecCategory.BEAST, "beastTitanAttackDamage", 15.0, 0, 200, 0.5, "Beast Punch Damage",
            "Beast Titan punch damage.");
        nativeDouble(NecCategory.BEAST, "beastTitanKickDamage", 100.0, 0, 400, 1, "Beast Kick Damage",
            "Stored kick damage (DAOT currently does not read this for Beast melee).");
        nativeDouble(NecCategory.BEAST, "beastTitanKickRange", 70, 1, 200, 1, "Beast Kick Range",
            "Stored kick range (DAOT currently does not read this for Beast melee).");
        nativeDouble(NecCategory.COLOSSAL, "colossalTitanAttackDamage", 30.0, 0, 200, 0.5, "Colossal Punch Damage",
            "Colossal Titan punch damage.");
        nativeDouble(NecCategory.COLOSSAL, "colossalTitanSmashDamage", 50.0, 0, 400, 1, "Colossal Smash Damage",
            "Colossal smash/kick damage.");
        nativeDouble(NecCategory.COLOSSAL, "colossalTitanAttackRange", 50, 1, 200, 1, "Colossal Punch Range",
            "Colossal punch reach.");
        nativeDouble(NecCategory.COLOSSAL, "colossalTitanSmashRange", 60, 1, 200, 1, "Colossal Smash Range",
            "Colossal smash reach.");
        // With the defaults this cap is below every shifter punch and kick damage, 15 and up, so
        // against players each default melee hit is limited to 8.
        nativeDouble(NecCategory.SHIFTER_SHARED, "shifterMeleePlayerDamageCap", 8.0, 0, 100, 0.5,
            "Shifter Melee Player Cap", "Maximum shifter melee damage against players.");

        // Weights may be 0. The small and small-2 keys each drive two titan kinds, as their
        // descriptions say, so changing one moves both.
        nativeInt(NecCategory.PURE, "titanSpawnWeight", 15, 0, 10000, 1, "Pure Spawn Weight",
            "Biome spawn weight for standard pure titans.");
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
        nativeInt(NecCategory.PURE, "crawlingAbnormalTitanSpawnWeight", 3, 0, 10000, 1, "Crawling Abnormal Spawn Weight",
            "Spawn weight for crawling abnormals.");
        nativeInt(NecCategory.PURE, "connieFatherSpawnWeight", 10, 0, 10000, 1, "Connie Father Spawn Weight",
            "Spawn weight for Connie's father titan.");
        // The total cap is this base plus the per-player extra. For example, with 3 players online
        // the defaults give 8 + 3 × 4 = 20 wild titans.
        nativeInt(NecCategory.PURE, "baseTitanSpawnCap", 8, 0, 10000, 1, "Base Titan Spawn Cap",
            "Base number of wild titans allowed.");
        nativeInt(NecCategory.PURE, "extraTitansPerPlayer", 4, 0, 500, 1, "Extra Titans Per Player",
            "Additional titan cap per online player.");

        nativeInt(NecCategory.FEMALE, "femaleCrystalDurationSeconds", 60, 1, 3600, 1, "Crystal Duration (s)",
            "How long Female Titan crystal lasts.");
        
        // The four defaults sum to 100, so they read directly as shares. Eldian and Marleyan are
        // 42% each, Ackerman 10% and Royal 6%. Each may be 0, which leaves the sum able to reach
        // 0.
        nativeFloat(NecCategory.BLOODLINES, "eldianWeight", 42f, 0, 10000, 1, "Eldian Weight",
            "First-join / reroll weight for Eldian.");
        nativeFloat(NecCategory.BLOODLINES, "marleyanWeight", 42f, 0, 10000, 1, "Marleyan Weight",
            "First-join / reroll weight for Marleyan.");
        nativeFloat(NecCategory.BLOODLINES, "ackermanWeight", 10f, 0, 10000, 1, "Ackerman Weight",
            "First-join / reroll weight for Ackerman.");
        nativeFloat(NecCategory.BLOODLINES, "royalWeight", 6f, 0, 10000, 1, "Royal Weight",
            "First-join / reroll weight for Royal.");

        // The defaults grow from 1.0 to 1.5 to 2.0 for normal, Ackerman and awakened swings. The
        // bounds allow any order, so nothing here keeps that ordering.
        nativeDouble(NecCategory.BLADES, "bladeAirSwingRange", 1.0, 0, 20, 0.1, "Blade Air Swing Range",
            "AOE pad for a normal air swing.");
        nativeDouble(NecCategory.BLADES, "ackermanBladeAirSwingRange", 1.5, 0, 20, 0.1, "Ackerman Air Swing Range",
            "Air-swing AOE pad for Ackermans.");
        nativeDouble(NecCategory.BLADES, "ackermanAwakenedBladeAirSwingRange", 2.0, 0, 20, 0.1, "Awakened Air Swing Range",
            "Air-swing AOE pad while Ackerman awakening is active.");

        // Rock count starts at 1, so a Beast volley always throws at least one rock. The Colossal
        // kick count below may be 0.
        nativeDouble(NecCategory.BEAST, "beastRockDamage", 35.0, 0, 300, 1, "Beast Rock Damage",
            "Damage of thrown Beast rocks.");
        nativeInt(NecCategory.BEAST, "beastRockCount", 16, 1, 128, 1, "Beast Rock Count",
            "How many rocks a Beast volley throws.");
        nativeDouble(NecCategory.BEAST, "beastRockSpreadDegrees", 16.0, 0, 180, 0.5, "Beast Rock Spread",
            "Horizontal spread of the rock volley, in degrees.");

        // Per its description, only newly generated chunks pick up a change; walls already built
        // keep their old height.
        nativeInt(NecCategory.WORLD, "paradisWallHeight", 60, 10, 200, 1, "Paradis Wall Height",
            "Height of Maria/Rose/Sina walls. Affects new chunks.");
        nativeBool(NecCategory.WORLD, "enableVillagesPathsWalls", true, "Enable Villages / Walls",
            "Master switch for Paradis villages, paths, and walls.");
        nativeBool(NecCategory.WORLD, "enableReturnPillarGeneration", true, "Enable Return Pillars",
            "If true, return pillars generate in Paradis.");

        // A Minecraft day is 24000 ticks, or 20 minutes. The default of 13 days is 260 minutes of
        // play time.
        nativeInt(NecCategory.SHIFTER_SHARED, "ymirCurseDurationDays", 13, 1, 10000, 1, "Ymir Curse Duration (days)",
            "How many Minecraft days a shifter lives after inheriting a power.");
        // The Jaw and Cart entries follow the same bounds and defaults as the other shifters, even
        // though they sit apart from them in this list.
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
        // Unlike most counts here, 0 is allowed, and the description defines it as no rocks.
        nativeInt(NecCategory.COLOSSAL, "colossalKickRockCount", 14, 0, 200, 1, "Colossal Kick Rock Count",
            "Rocks thrown up by a Colossal kick. 0 = none.");

        // The only string setting; the list kind passed last constrains its choices. The
        // description names hard and hell as levels beyond the default medium.
        nativeString(NecCategory.PURE, "titanDifficulty", "medium", "Titan AI Difficulty",
            "How dangerous pure titans' grabs are: hand speed and pull, warning time and grip, plus full slices on hard, and target prediction and stomps on hell. Same setting as DAOT's /daot titanDifficulty command.",
            NecListKind.TITAN_DIFFICULTY);
        nativeBool(NecCategory.PURE, "pureTitanCorpsePersist", false, "Keep Titan Corpses",
            "If true, dead pure titans stay as corpses instead of steaming away.");
        // The lower bound of 1 second means a corpse always lasts at least one second. The value
        // has no effect while corpse persistence is on.
        nativeInt(NecCategory.PURE, "pureTitanCorpseSeconds", 10, 1, 3600, 1, "Titan Corpse Duration (s)",
            "How long a pure titan corpse lasts before it disappears. Ignored when Keep Titan Corpses is on.");

        // These four weights differ from the earlier ones only in needing a restart to reach
        // spawning, as their descriptions state.
        nativeInt(NecCategory.PURE, "marioTitanSpawnWeight", 10, 0, 10000, 1, "Mario Titan Spawn Weight",
            "Spawn weight for Mario titans. Requires restart for DAOT's own spawning.");
        nativeInt(NecCategory.PURE, "sawneySpawnWeight", 10, 0, 10000, 1, "Sawney Spawn Weight",
            "Spawn weight for Sawney. Requires restart for DAOT's own spawning.");
        nativeInt(NecCategory.PURE, "falcoPureTitanSpawnWeight", 10, 0, 10000, 1, "Falco Pure Titan Spawn Weight",
            "Spawn weight for Falco's pure titan. Requires restart for DAOT's own spawning.");
        nativeInt(NecCategory.PURE, "fatahhTitanSpawnWeight", 10, 0, 10000, 1, "Fatahh Titan Spawn Weight",
            "Spawn weight for Fatahh titans. Requires restart for DAOT's own spawning.");
    }

}
