package velneno.config;

/**
 * Declares the spawn, despawn and region config entries with their defaults, ranges, steps, labels
 * and descriptions.
 */
public final class NecSchema {

    // =====================================================================
    //  Conditional spawning
    // =====================================================================

    private static void registerSpawnRules() {
        // Registers the conditional spawn settings in the order Scope, Where, Ward blocks, When,
        // then the per-titan override strings.
        group("Scope");
        // This defaults off, while regions.applyToDaotPath defaults on. Each description gives its
        // own reason, so they should not be made to match.
        extraBool(NecCategory.SPAWN_RULES, "spawn.where.applyToDaotPath", false, "Apply Rules To DAOT Spawning",
                "These rules always govern the custom spawner. Turn this on to also enforce them on DAOT's own biome-weight spawning. Off by default because defaults like Required Headroom are tuned for the custom spawner, and applying them unasked would thin out spawns on every existing world. Off = type, dimension and biome filters only, exactly as before.");
        group("Where");
        extraString(NecCategory.SPAWN_RULES, "spawn.where.dimensionDenyList", "", "Dimension Deny List",
                "Dimensions where titans never spawn, e.g. minecraft:the_nether. Checked before the allow list.", NecListKind.DIMENSION);
        extraString(NecCategory.SPAWN_RULES, "spawn.where.structureMode", "IGNORE", "Structure Mode",
                "IGNORE = no structure rule. INSIDE = only within a listed structure. OUTSIDE = anywhere but. NEAR = a listed structure starts within the radius. AVOID = inverse of NEAR.", NecListKind.STRUCTURE_MODE);
        extraString(NecCategory.SPAWN_RULES, "spawn.where.structures", "", "Structure List",
                "Structure ids or #tags, e.g. #minecraft:village,minecraft:pillager_outpost. Use * for any structure. Empty makes the structure mode a no-op.", NecListKind.STRUCTURE);
        // This only matters for NEAR and AVOID. It is capped at 16 chunks because only loaded
        // chunks are looked at anyway.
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
        extraInt(NecCategory.SPAWN_RULES, "spawn.where.headroom", 4, 0, 32, 1, "Required Headroom",
                "Free blocks needed above the spawn point. Titans are 3-15 blocks tall but vanilla placement only guarantees "
                        + "the two a normal mob needs, which is why they spawn inside cave ceilings and suffocate. 0 disables the check.");
        // The defaults for minY and maxY sit at the ends of their -64 to 320 range, so out of the
        // box there is no height limit. Nothing here stops minY from being set above maxY.
        extraInt(NecCategory.SPAWN_RULES, "spawn.where.minY", -64, -64, 320, 1, "Minimum Y", "Lowest spawn height.");
        extraInt(NecCategory.SPAWN_RULES, "spawn.where.maxY", 320, -64, 320, 1, "Maximum Y", "Highest spawn height.");
        extraBool(NecCategory.SPAWN_RULES, "spawn.where.requireSkyAccess", false, "Require Sky Access",
                "Only spawn where the sky is visible. The cheapest way to keep titans out of caves entirely.");
        // The default of 15 is the top of the light range, so this filter and Max Sky Light below
        // are off until lowered.
        extraInt(NecCategory.SPAWN_RULES, "spawn.where.maxBlockLight", 15, 0, 15, 1, "Max Block Light",
                "Reject above this block light level. 15 = ignore.");
        extraInt(NecCategory.SPAWN_RULES, "spawn.where.maxSkyLight", 15, 0, 15, 1, "Max Sky Light",
                "Reject above this sky light level. 15 = ignore.");
        extraDouble(NecCategory.SPAWN_RULES, "spawn.where.minPlayerDistance", 32.0, 0.0, 256.0, 1.0, "Min Player Distance",
                "No titan spawns within this range of any player, in either spawn mode. Stops titans materialising in someone's face.");
        extraInt(NecCategory.SPAWN_RULES, "spawn.where.worldSpawnProtectRadius", 0, 0, 512, 8, "World Spawn Protection",
                "Blocks around world spawn where titans never appear. 0 = off.");
        extraString(NecCategory.SPAWN_RULES, "spawn.where.blockAtDenyList", "", "Blocked-On Block List",
                "Blocks that block spawning when they occupy the spawn position itself, rather than being underfoot — "
                        + "e.g. minecraft:snow,#minecraft:flowers. Empty = no filter.", NecListKind.BLOCK);
        group("Ward blocks");
        extraString(NecCategory.SPAWN_RULES, "spawn.where.wardBlocks", "", "Ward Blocks",
                "Titans never spawn near these blocks, so players can defend ground by building rather than by editing a config. "
                        + "Ids or #tags, e.g. minecraft:sea_lantern. Empty = off.", NecListKind.BLOCK);
        // With the default radius of 0, wards are off even when Ward Blocks is filled in. If the
        // scan covers every block in its box, radius 6 with the default height 4 touches 13 x 13 x
        // 9 = 1521 blocks per candidate, and radius 16 with height 16 touches 33 x 33 x 33 =
        // 35937.
        extraInt(NecCategory.SPAWN_RULES, "spawn.where.wardRadius", 0, 0, 16, 1, "Ward Radius",
                "Horizontal blocks a ward covers. 0 = off. This is a cube scan around each candidate, "
                        + "so cost grows fast — 4 to 6 is plenty, 16 is expensive.");
        // The minimum is 1, not 0, so a ward always reaches at least one block up and down. Wards
        // are turned off by the radius instead.
        extraInt(NecCategory.SPAWN_RULES, "spawn.where.wardHeight", 4, 1, 16, 1, "Ward Height",
                "Vertical reach of a ward, above and below the spawn point.");
        group("When");
        // The When entries keep the spawn.where. prefix even though they are about time, not
        // place.
        extraString(NecCategory.SPAWN_RULES, "spawn.where.timeMode", "ANY", "Time Of Day",
                "ANY, DAY, NIGHT, DAWN or DUSK.", NecListKind.TIME_MODE);
        extraString(NecCategory.SPAWN_RULES, "spawn.where.weatherMode", "ANY", "Weather",
                "ANY, CLEAR, RAIN or THUNDER.", NecListKind.WEATHER_MODE);
        // Valid phases run 0 to 7; an empty list allows every phase.
        extraString(NecCategory.SPAWN_RULES, "spawn.where.moonPhases", "", "Moon Phases",
                "Comma list of allowed phases 0-7, e.g. 0,4. Empty = any phase. 0 is full moon.",
                NecListKind.MOON_PHASE);

        group("Per titan overrides");
        // Every per-titan entry defaults to empty, so each type inherits the global rules
        // unchanged. The examples use short names such as time, ground, skyAccess and weight, not
        // the full spawn.where.* keys.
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
        // This example gives chance as an expression on base, not a plain number like the Ogre and
        // Falco examples.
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
        // Registers the distance despawn settings, the never-despawn exemptions, and the travel
        // settings that work alongside them.
        group("Despawn");
        extraBool(NecCategory.SPAWN_DESPAWN, "spawn.despawn.enabled", true, "Enable Distance Despawn",
                "Remove titans that are far from every player. This is the fix for spawning appearing "
                        + "to stop while you travel: DAOT titans do not reliably despawn like vanilla monsters, so "
                        + "the ones strung out behind you stay loaded, fill the cap, and starve the ground ahead. "
                        + "Works on DAOT's own spawn path too, not just the custom spawner.");
        // The range of 20 to 1200 ticks runs from 1 second to 1 minute between sweeps.
        extraInt(NecCategory.SPAWN_DESPAWN, "spawn.despawn.intervalTicks", 100, 20, 1200, 10, "Sweep Interval (ticks)",
                "Ticks between despawn sweeps. Cost scales with live titans, not world entities, so this can stay low if needed.");
        // The defaults give a soft band from 96 to 160 blocks. Nothing here makes the soft
        // distance stay below the hard one, so both defaults should be edited together.
        extraDouble(NecCategory.SPAWN_DESPAWN, "spawn.despawn.hardDistance", 160.0, 0.0, 1024.0, 8.0, "Hard Despawn Distance",
                "Beyond this many blocks from every player, remove immediately. 0 disables the hard cut.");
        extraDouble(NecCategory.SPAWN_DESPAWN, "spawn.despawn.softDistance", 96.0, 0.0, 1024.0, 8.0, "Soft Despawn Distance",
                "Between this and the hard distance, remove with the chance below so the world thins out "
                        + "gradually instead of popping. 0 disables.");
        // Worked from the defaults: a 100 tick sweep is 5 seconds at 20 ticks per second. At 0.08
        // per sweep the expected wait is 1 / 0.08 = 12.5 sweeps, about 62 seconds, which is where
        // "roughly a minute" comes from. Changing either value changes that figure.
        extraDouble(NecCategory.SPAWN_DESPAWN, "spawn.despawn.softChance", 0.08, 0.0, 1.0, 0.01, "Soft Despawn Chance",
                "Per-sweep removal probability inside the soft band. At the default interval, 0.08 clears a titan in roughly a minute.");
        // The default 200 ticks is 10 seconds of immunity, twice the default sweep interval.
        extraInt(NecCategory.SPAWN_DESPAWN, "spawn.despawn.minAgeTicks", 200, 0, 12000, 20, "Despawn Grace (ticks)",
                "Newly spawned titans are immune for this long. Without it, one that spawns at the edge of the ring vanishes the moment you turn around.");
        // The default of 160 equals the default hard despawn distance, so over-cap trimming leaves
        // alone anything the hard cut would also keep.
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
        // This and the three entries below use SPAWN_ENGINE, not SPAWN_DESPAWN, even though they
        // are registered in the despawn method under the Travel heading. The suggested 160 matches
        // the default hard despawn distance.
        extraInt(NecCategory.SPAWN_ENGINE, "spawn.cap.countRadius", 0, 0, 512, 8, "Cap Counting Radius",
                "Only count titans within this range of a player toward the dimension cap. 0 = count every loaded titan. Set it (160 is a good start) if spawning dies down while travelling — titans left behind stop blocking new ones. Pair with Distance Despawn.");
        // The range runs from 0 to 1 in steps of 0.05. Only the ends are described: 0 is a plain
        // circle and 1 is a narrow arc ahead.
        extraDouble(NecCategory.SPAWN_ENGINE, "spawn.custom.forwardBias", 0.0, 0.0, 1.0, 0.05, "Forward Spawn Bias",
                "Skew spawn attempts toward the direction a player is moving. 0 = plain circle. 1 = a narrow arc ahead. Uniform placement wastes most attempts on ground a travelling player is leaving, which is a large part of why spawning feels dead on the move.");
        extraInt(NecCategory.SPAWN_ENGINE, "spawn.custom.maxSpawnsPerCycle", 0, 0, 200, 1, "Max Spawns Per Cycle",
                "Hard ceiling on titans spawned in one cycle, to stop bursts after a cap frees up. 0 = no limit.");
        // An accepted candidate costs one extra entity query when this is nonzero, so larger
        // values do not add queries, only a wider search box.
        extraInt(NecCategory.SPAWN_ENGINE, "spawn.custom.minSeparation", 0, 0, 128, 4, "Minimum Separation",
                "Reject a spot with another titan within this many blocks, to stop clumping. 0 = off. Costs one bounded entity query per accepted candidate.");
    }

    // =====================================================================
    //  Spawn zones
    // =====================================================================

    private static void registerRegions() {
        // Registers the switches for spawn regions. The regions themselves are stored with the
        // world, so only the on/off behaviour lives here.
        group("Regions");
        extraBool(NecCategory.REGIONS, "regions.enabled", true, "Enable Spawn Regions",
                "Box-shaped areas that override spawning, built in game by standing in two corners. Stand in one and run "
                        + "/daotoverconfigured region pos1, stand in the other and run pos2, then region create <name> <DENY|ALLOW|ONLY>. "
                        + "Regions are saved with the world, not in this config, because coordinates only mean something in the world they were drawn in.");
        // This only applies to ALLOW regions. DENY and ONLY are not affected by this switch.
        extraBool(NecCategory.REGIONS, "regions.allowOverridesRules", false, "ALLOW Regions Ignore Other Rules",
                "If true, an ALLOW region spawns titans regardless of biome, light, headroom and the rest. Off by default: leaving those checks on stops titans being dropped into ceilings and walls inside the region.");
        extraBool(NecCategory.REGIONS, "regions.applyToDaotPath", true, "Apply Regions To DAOT Spawning",
                "Enforce regions on DAOT's own biome-weight spawning as well as the custom spawner. Unlike the general rule set this defaults on, because a region is an explicit instruction about one place rather than a global default.");
    }

}
