package velneno.config;

/**
 * Declares the Overly Configured settings through static helper calls. Numeric entries take
 * category, dotted key, default, min, max, slider step, title and tooltip. Tooltips describe
 * behaviour implemented elsewhere.
 */
public final class NecSchema {

    private static void rule(String id, String name, String gamerule) {
        // Every overlay is a string setting defaulting to "inherit" and tagged GAMERULE_OVERLAY.
        // The gamerule argument only feeds the tooltip text, so the parenthetical notes passed to
        // rule() below show up to players verbatim.
        extraString(NecCategory.RULES, id, "inherit", name,
                "Overlay for gamerule " + gamerule + ". inherit = use the world gamerule; on / off force it.",
                NecListKind.GAMERULE_OVERLAY);
    }

    // The category argument is not used; every titan grief toggle lands in GRIEFING.
    private static void titanGrief(NecCategory ignored, String key, String title) {
        extraBool(NecCategory.GRIEFING, "grief.titan." + key, true,
                title + " Can Grief",
                "If false, this titan never breaks blocks even when the global titanGriefing gamerule is on.");
    }

    // ---------- protection & content ----------
    private static void registerProtectionContent() {
        group("Authority");
        extraBool(NecCategory.PROTECTION, "protect.requireOpToEdit", true, "Require OP To Edit",
                "Only operators (and the singleplayer / LAN host) can open this screen and change settings. Turn off only if every player should be able to open and edit it; /daotoverconfigured always needs OP.");
        extraBool(NecCategory.PROTECTION, "protect.rejectIllegalUpdates", true, "Reject Illegal Client Updates",
                "Non-editors who send a config packet are ignored (and optionally kicked).");
        // Kicking is off by default, so without it an illegal packet is only ignored under the
        // setting above.
        extraBool(NecCategory.PROTECTION, "protect.kickIllegalUpdates", false, "Kick Illegal Config Packets",
                "Kick players who try to push config without permission.");
        // At 20 ticks per second, the default 200 ticks is a push every 10 s and the maximum 6000
        // is every 5 min. The slider moves in 20-tick (1 s) steps.
        extraInt(NecCategory.PROTECTION, "protect.resyncIntervalTicks", 200, 0, 6000, 20, "Force Resync Interval",
                "Re-push server config to every client every N ticks. 0 = only on join/save.");
        extraBool(NecCategory.PROTECTION, "protect.relaxNativeLimits", true, "Relax Danny's AoT Clamps",
                "Stops dannys-aot.json from clamping values back into its designed ranges. Lets this GUI actually exceed DAOT's old min/max.");
        extraBool(NecCategory.PROTECTION, "protect.strictClientFeel", false, "Lock Client Feel To Server",
                "If true, FOV/tilt extras are still local but other client cheats are ignored.");
        extraBool(NecCategory.PROTECTION, "protect.blockCreativeFlightMix", true, "Block Crossover Flight Mixes",
                "Keeps Homelander/A-Train style packets from this addon. Crossover powers stay author-only.");
        // The allowed range is 0.5 to 50 in 0.1 steps. Unlike the multipliers, this caps a
        // reported speed rather than scaling it.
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
        // Registered as a string setting only so the reminder appears in the GUI. Its default is
        // the reminder text itself.
        extraString(NecCategory.CONTENT, "content.notes",
                "Open Content Studio from this tab. Drop files in config/velneno/content/inbox then Replace.",
                "Studio Notes", "Reminder shown in the GUI. Not a gameplay value.");
    }

    // ---------- creative ----------
    private static void registerCreative() {
        group("Toggles");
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
        // This defaults to false, like Infinite Gas, because true turns on a bypass. For every
        // other toggle in this group, true is normal play.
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
        // The damage, APG and spear multipliers allow 0 to switch that output off entirely. The
        // speed, health and rarity multipliers floor at 0.05, so they can shrink a value but never
        // zero it.
        extraDouble(NecCategory.SHIFTER_SHARED, "shifter.globalDamageMult", 1.0, 0.0, 20.0, 0.05, "Global Shifter Damage Mult",
                "Multiplies every shifter punch, kick and smash damage taken from the native damage values above (including Ogre and Warhammer abilities built on them).");
        extraDouble(NecCategory.SHIFTER_SHARED, "shifter.globalSpeedMult", 1.0, 0.05, 10.0, 0.05, "Global Shifter Speed Mult",
                "Stacked on run-speed mixins.");
        extraDouble(NecCategory.PURE, "pure.globalHealthMult", 1.0, 0.05, 20.0, 0.05, "Global Pure Health Mult",
                "Multiplies Pure Health (standard Pure Titan only). Same limits as Pure Health.");
        extraDouble(NecCategory.ODM_PHYSICS, "odm.globalSpeedMult", 1.0, 0.05, 10.0, 0.05, "Global ODM Speed Mult",
                "Scales base pull and orbit speed together, keeping every other ODM ratio intact.");
        extraDouble(NecCategory.APG, "apg.globalDamageMult", 1.0, 0.0, 20.0, 0.05, "Global APG Damage Mult",
                "Stacked on APG bullet damage.");
        extraDouble(NecCategory.SPEARS, "spears.globalPowerMult", 1.0, 0.0, 20.0, 0.05, "Global Spear Power Mult",
                "Stacked on thunder spear explosion.");

        // This is additive, not a multiplier. The default 0 keeps each shifter's native
        // requirement, and 50 extra hits is the cap.
        extraInt(NecCategory.SHIFTER_SHARED, "shifter.extraNapeHits", 0, 0, 50, 1, "Extra Nape Hits",
                "Added on top of each shifter's native nape-hit requirement.");
        extraDouble(NecCategory.WORLD, "world.structureRarityMult", 1.0, 0.05, 20.0, 0.05, "Structure Rarity Mult",
                "Multiplies dock/pillar/chapel rarity (higher = rarer).");
        // This is a long, unlike the other tick settings. The default 1800 ticks is 90 s, and four
        // tracks loop to 7200 ticks (6 min). The range runs from 20 ticks (1 s) to 24000 ticks (20
        // min).
        extraLong(NecCategory.WORLD, "world.bloodmoonTrackTicks", 1800L, 20L, 24_000L, 20L, "Bloodmoon Track Length",
                "Ticks per bloodmoon music track (DAOT uses 1800 = 90s). Four tracks loop.");
        // The trailing true is passed only to the two CLIENT entries.
        extraBool(NecCategory.CLIENT, "client.noFovEffects", false, "Disable FOV Effects",
                "Sets boost/charge/dash FOV extras to 0 locally.", true);
        extraBool(NecCategory.CLIENT, "client.noCameraTilt", false, "Disable Camera Tilt",
                "Sets ODM tilt to 0 locally.", true);

        group("Particles / juice");
        extraBool(NecCategory.CONTENT, "content.hookImpactParticles", true, "Hook Impact Particles",
                "Extra particle burst where an ODM hook latches. DAOT's own hook sparks are unaffected.");
        extraString(NecCategory.CONTENT, "content.hookParticleId", "minecraft:crit", "Hook Extra Particle",
                "Vanilla particle id spawned on hook if custom particles are enabled.");
        // Counts are limited to 0 to 64 per event.
        extraInt(NecCategory.CONTENT, "content.hookParticleCount", 8, 0, 64, 1, "Hook Extra Particle Count", "How many extra particles to spawn.");
        extraString(NecCategory.CONTENT, "content.transformParticleId", "minecraft:explosion",
                "Transform Extra Particle", "Spawned near shifter lightning if enabled.");
        extraInt(NecCategory.CONTENT, "content.transformParticleCount", 12, 0, 64, 1, "Transform Extra Particle Count", "Count.");
    }

    // ---------- gamerule overlays & handcuffs ----------
    private static void registerRules() {
        group("Allow / disallow");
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
        // The text in parentheses is tooltip-only. It ends up after "Overlay for gamerule".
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
        // This is in ticks. The default 50 is 2.5 s and the range is 1 to 400 ticks (0.05 s to 20
        // s). The other cuff settings use blocks, seconds and milliseconds instead, so check units
        // before changing defaults.
        extraInt(NecCategory.RULES, "cuffs.applyTicks", 50, 1, 400, 1, "Cuff Apply Ticks",
                "Hold time to finish cuffing (DAOT 50 = 2.5s).");
        extraDouble(NecCategory.RULES, "cuffs.range", 6.0, 1.0, 32.0, 0.5, "Cuff Range",
                "Max distance to keep applying cuffs.");
        // This is a float in seconds, not ticks.
        extraFloat(NecCategory.RULES, "cuffs.breakSeconds", 30F, 0.5F, 300F, 0.5F, "Cuff Break Time (s)",
                "Crouch-hold time for a cuffed player to break free.");
        // This is in milliseconds, adjusted in 50 ms steps.
        extraLong(NecCategory.RULES, "cuffs.escortCooldownMs", 200L, 0L, 5000L, 50L, "Escort Cooldown (ms)",
                "Delay between escort interact pulses.");
    }

    // ---------- formulas ----------
    private static void registerFormulas() {
        group("Formulas");
        // The default reproduces the native cap. For example, with cap 10, extra 2 and 3 players,
        // the result is (10 + 2 * 2) * 1 = 14, which becomes 28 during a bloodmoon with
        // bloodmoonMult 2. The max(0, ...) stops a count of 0 players from lowering the cap below
        // cap.
        extraString(NecCategory.SPAWN, "spawn.capFormula",
                "(cap + extra * max(0, players - 1)) * if(bloodmoon, bloodmoonMult, 1)",
                "Titan Cap Formula",
                "Loaded-titan cap. Vars: cap, extra, players, bloodmoon (0/1), bloodmoonMult, base. Functions: min max clamp abs if sqrt floor ceil round pow. Empty = DAOT math.");
        // Chance defaults are bare constants, so they ignore every variable until edited. They are
        // compared as random < value, so 0.12 means 12%.
        extraString(NecCategory.SPAWN, "spawn.pureChanceFormula", "0.12",
                "Pure Spawn Chance Formula",
                "Pure / small / sad / Mario / Sawney / Connie's father. Pass if random < this (DAOT 0.12 = 12%). Vars: chance, base, players, bloodmoon, bloodmoonMult, cap, extra. Example: 0.12 * if(bloodmoon, 2, 1)");
        extraString(NecCategory.SPAWN, "spawn.rareChanceFormula", "0.03",
                "Rare Spawn Chance Formula",
                "Abnormal / yellow / fritz / Fatahh / beard / tropical / small-2. DAOT 0.03 = 3%.");
        extraString(NecCategory.SPAWN, "spawn.ogreChanceFormula", "0.01",
                "Ogre / Crawling / Falco Chance Formula",
                "Wild ogre, crawling abnormal and Falco's pure titan. DAOT 0.01 = 1%.");
        // The default "base" passes the slider value through unchanged, which keeps native
        // behaviour. The Cart and hardening multipliers still apply after this formula.
        extraString(NecCategory.SHIFTER_SHARED, "shifter.drainFormula", "base",
                "In-Form Drain Formula",
                "Replaces the 0.119/tick base before Cart/hardening multipliers. Var base is the In-Form Stamina Drain slider. Example: base * 0.5");
        extraString(NecCategory.SHIFTER_SHARED, "shifter.regenFormula", "base",
                "Human Regen Formula",
                "Replaces the 0.238/tick human regen (Beast uses its own slider). Var base is the Human Stamina Regen slider.");
        // Unlike the spawn formulas, bloodmoon is always 0 in this formula.
        extraString(NecCategory.ODM_LIMITERS, "odm.weatherJamFormula", "chance",
                "Weather Jam Chance Formula",
                "Replaces the rain-jam roll. Var chance is the Weather Jam Chance slider. Example: chance * if(bloodmoon, 2, 1) — bloodmoon is 0 here unless you type a number.");
        // For example, with speed 3, threshold 1, scale 4 and maxDmg 6, the result is min(6, 2 *
        // 4) = 6. The max(0, ...) keeps speeds under the threshold from producing negative damage.
        extraString(NecCategory.ODM_LIMITERS, "odm.kineticFormula",
                "min(maxDmg, max(0, speed - threshold) * scale)",
                "Kinetic Damage Formula",
                "Crash damage. Vars: speed, threshold, scale, maxDmg, base. Empty falls back to (speed-threshold)*scale capped at maxDmg.");
    }
}
