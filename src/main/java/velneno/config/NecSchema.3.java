package velneno.config;

public final class NecSchema {

    /**
     * Each call gives a category, a unique dotted key, then for numbers a default, lower bound,
     * upper bound and step, then a label and help text; keep defaults inside their bounds when
     * editing.
     */
    private static void registerExtras() {
        // ---- ODM physics ----
        extraDouble(NecCategory.ODM_PHYSICS, "odm.airDrag", 0.98, 0.80, 1.00, 0.005, "Hooked Air Drag", "Velocity kept each tick while hooked. Lower = more drag.");
        extraDouble(NecCategory.ODM_PHYSICS, "odm.perchEnterSpeed", 0.08, 0.0, 1.0, 0.01, "Perch Enter Speed", "Speed at which you start hanging/perching on a wall.");
        extraDouble(NecCategory.ODM_PHYSICS, "odm.perchExitSpeed", 0.30, 0.0, 2.0, 0.01, "Perch Exit Speed", "Speed needed to leave a perch without extra gas tricks.");
        extraDouble(NecCategory.ODM_PHYSICS, "odm.dualStrafeOrbitMult", 1.50, 0.1, 5.0, 0.05, "Dual + Strafe Orbit Mult", "Extra orbit when dual-hooking and holding A/D.");
        // This bonus and the awakened one are added to boost, not multiplied.
        extraDouble(NecCategory.ODM_PHYSICS, "odm.ackermanBoostBonus", 0.25, 0.0, 2.0, 0.05, "Ackerman Boost Bonus", "Added to boost while an Ackerman is boosting (DAOT default 0.25).");
        extraDouble(NecCategory.ODM_PHYSICS, "odm.awakenedBoostBonus", 0.35, 0.0, 2.0, 0.05, "Awakened Boost Bonus", "Added to boost while Ackerman awakening is active (DAOT default 0.35).");
        extraDouble(NecCategory.ODM_PHYSICS, "odm.apgBoostMult", 1.20, 0.5, 3.0, 0.05, "APG Boost Multiplier", "Extra pull/orbit while boosting in APG gear.");
        extraDouble(NecCategory.ODM_PHYSICS, "odm.titanBloodlineMoveMult", 2.00, 0.5, 5.0, 0.05, "Titan-Bloodline Move Mult", "Pull/orbit multiplier for titan-bloodline players.");
        // Example: a drain of 5 per tick becomes 1 for titan-bloodline players at the default 5.
        extraDouble(NecCategory.ODM_PHYSICS, "odm.titanBloodlineGasDivisor", 5.0, 1.0, 20.0, 0.5, "Titan-Bloodline Gas Divisor", "Gas drain is divided by this for titan-bloodline players.");
        // The help text makes this a multiplier on the gas tick interval, so 6 makes gas ticks six
        // times rarer even though the key says divisor.
        extraDouble(NecCategory.ODM_PHYSICS, "odm.ogreGasDivisor", 6.0, 1.0, 20.0, 0.5, "Ogre Gas Interval Mult", "Gas tick interval is multiplied by this for Ogre shifters (DAOT default 6).");
        extraDouble(NecCategory.ODM_PHYSICS, "odm.ackermanGasMult", 1.15, 0.5, 3.0, 0.05, "Ackerman Gas Multiplier", "Ackermans consume this much more gas.");
        // 150 ms is three server ticks at 20 ticks per second.
        extraLong(NecCategory.ODM_PHYSICS, "odm.hookShootMs", 150, 20, 2000, 10, "Hook Shoot Duration (ms)", "Time for a hook to fully extend.");
        extraLong(NecCategory.ODM_PHYSICS, "odm.hookRetractMs", 200, 20, 2000, 10, "Hook Retract Duration (ms)", "Time for a hook to retract.");

        // ---- ODM limiters / failure ----
        extraLong(NecCategory.ODM_LIMITERS, "odm.jamDurationMs", 1500, 0, 20000, 50, "ODM Jam Duration (ms)", "How long gear stays jammed after a titan snaps your wires.");
        // This switch covers all jams, so turning it off also stops weather jams whatever the
        // weather setting says.
        extraBool(NecCategory.ODM_LIMITERS, "odm.jammingEnabled", true, "Enable ODM Jamming", "If false, wire snaps and other jams never lock the gear.");
        extraBool(NecCategory.ODM_LIMITERS, "odm.weatherJamEnabled", true, "Enable Weather Jamming", "If false, rain never jams ODM even when the gamerule is on.");
        extraBool(NecCategory.ODM_LIMITERS, "odm.kineticDamageEnabled", true, "Enable Kinetic Crash Damage", "If false, high-speed ODM crashes deal no extra damage.");
        // If both entity and block hooks are off, the two descriptions together leave hooks
        // nothing to latch to.
        extraBool(NecCategory.ODM_LIMITERS, "odm.allowEntityHooks", true, "Allow Entity Hooks", "If false, hooks ignore titans and other entities and only latch to blocks.");
        extraBool(NecCategory.ODM_LIMITERS, "odm.allowBlockHooks", true, "Allow Block Hooks", "If false, hooks ignore blocks and only latch to entities.");
        extraBool(NecCategory.ODM_LIMITERS, "odm.allowGrassHooks", true, "Allow Ground-Block Hooks", "If false, hooks pass through grass, dirt, podzol, mud and sand blocks, like the grassODM gamerule off.");
        extraString(NecCategory.ODM_LIMITERS, "odm.hookAllowBlocks", "", "Hook Allow List", "Comma-separated block ids or tags that hooks MAY latch to. Empty = all solid blocks. Example: minecraft:oak_log,#minecraft:logs,minecraft:stone");
        // Barrier and bedrock are denied by default; an allow list entry would conflict with the
        // deny list for the same block.
        extraString(NecCategory.ODM_LIMITERS, "odm.hookDenyBlocks", "minecraft:barrier,minecraft:bedrock", "Hook Deny List", "Comma-separated block ids or tags that hooks NEVER latch to.");
        // Durations in this group mix milliseconds and ticks; 7000 ms here equals 140 ticks.
        extraLong(NecCategory.ODM_LIMITERS, "odm.titanWireBreakCooldownMs", 7000, 0, 60000, 100, "Titan Wire-Break Cooldown (ms)", "How often a titan crouch can snap wires.");
        extraLong(NecCategory.ODM_LIMITERS, "odm.kennyJamMs", 5000, 0, 30000, 100, "Kenny-Hat Beast Jam (ms)", "Jam duration if you hook a hat-protected Beast Titan.");
        extraInt(NecCategory.ODM_LIMITERS, "odm.weatherJamIntervalTicks", 20, 1, 200, 1, "Weather Jam Roll Interval", "Ticks between rain jam rolls while hooked.");
        // One roll per 20-tick interval at 5% means about one jam per 20 seconds of hooked time in
        // rain.
        extraDouble(NecCategory.ODM_LIMITERS, "odm.weatherJamChance", 0.05, 0.0, 1.0, 0.01, "Weather Jam Chance", "Chance per roll to jam while raining (if the gamerule is on).");
        extraLong(NecCategory.ODM_LIMITERS, "odm.weatherJamMinMs", 2000, 0, 30000, 100, "Weather Jam Min (ms)", "Minimum random rain-jam duration.");
        extraLong(NecCategory.ODM_LIMITERS, "odm.weatherJamMaxMs", 5000, 0, 60000, 100, "Weather Jam Max (ms)", "Maximum random rain-jam duration.");
        extraDouble(NecCategory.ODM_LIMITERS, "odm.kineticThreshold", 1.2, 0.1, 10.0, 0.05, "Kinetic Impact Threshold", "Minimum horizontal speed for crash damage.");
        // Example: at speed 2.0 with threshold 1.2 and scale 7, damage is 0.8 * 7 = 5.6; the 20
        // cap is reached near speed 1.2 + 20/7 ≈ 4.06.
        extraFloat(NecCategory.ODM_LIMITERS, "odm.kineticScale", 7.0f, 0.0f, 40.0f, 0.5f, "Kinetic Damage Scale", "Crash damage = (speed - threshold) * scale.");
        extraFloat(NecCategory.ODM_LIMITERS, "odm.kineticMax", 20.0f, 0.0f, 100.0f, 1.0f, "Kinetic Damage Cap", "Maximum ODM crash damage.");
        // The value is the share of fall distance kept: a 10-block fall counts as 3 blocks at 0.3.
        extraDouble(NecCategory.ODM_LIMITERS, "odm.bootFallDistanceMult", 0.3, 0.0, 1.0, 0.05, "ODM Boot Fall Distance Mult", "Fall distance kept while wearing ODM boots (0.3 = 70% reduction).");

        // ---- Gas & resources ----
        extraInt(NecCategory.GAS, "gas.odmTankCapacity", 500, 10, 5000, 10, "ODM Tank Capacity", "Max gas for standard ODM gear.");
        // Twice the standard ODM tank by default.
        extraInt(NecCategory.GAS, "gas.apgTankCapacity", 1000, 10, 10000, 10, "APG Tank Capacity", "Max gas for APG ODM gear.");
        extraInt(NecCategory.GAS, "gas.canisterCapacity", 500, 10, 5000, 10, "Gas Canister Capacity", "Max gas stored in a handheld canister.");
        // At 25 per cluster, a 500-gas canister fills in 20 clusters or furnace cycles.
        extraInt(NecCategory.GAS, "gas.clusterFillAmount", 25, 0, 500, 1, "Iceburst Cluster Fill", "Gas added per iceburst cluster / furnace cycle.");
        // Both caps allow 0, which leaves no blades or canisters under realistic resource use.
        extraInt(NecCategory.GAS, "gas.realisticBladeCap", 4, 0, 64, 1, "Realistic Blade Cap", "Max blades when realistic resource use is on.");
        extraInt(NecCategory.GAS, "gas.realisticCanisterCap", 2, 0, 64, 1, "Realistic Canister Cap", "Max canisters when realistic resource use is on.");

        // ---- Blades ----
        extraInt(NecCategory.BLADES, "blades.maxDurability", 40, 1, 500, 1, "Blade Durability", "Hits before a blade auto-ejects.");
        // With 40 durability and a 10 step, a blade passes through 4 chip stages before ejecting.
        extraInt(NecCategory.BLADES, "blades.chipStep", 10, 1, 100, 1, "Blade Chip Step", "Wear between visual chip stages.");
        // Example: 40 hits of durability last about 240 hits for an Ogre shifter at 6.
        extraDouble(NecCategory.BLADES, "blades.ogreWearDivisor", 6.0, 1.0, 20.0, 0.5, "Ogre Blade Wear Divisor", "Ogre shifters wear blades this many times slower (DAOT default 6).");
        // At 12, a 40-hit blade lasts about 480 hits for titan-bloodline players.
        extraDouble(NecCategory.BLADES, "blades.titanBloodlineWearDivisor", 12.0, 1.0, 20.0, 0.5, "Titan-Bloodline Blade Wear Divisor", "Titan-bloodline players wear blades this many times slower (DAOT default 12).");
        extraInt(NecCategory.BLADES, "blades.blockCooldownTicks", 60, 0, 400, 1, "Blade Block Cooldown", "Cooldown after a blade block is broken.");

        // ---- APG ----
        extraFloat(NecCategory.APG, "apg.damage", 13.65f, 0.0f, 100.0f, 0.05f, "APG Bullet Damage", "Damage of an APG projectile.");
        // 60 ticks is 3 seconds of flight.
        extraInt(NecCategory.APG, "apg.lifetimeTicks", 60, 1, 400, 1, "APG Bullet Lifetime", "Ticks before an APG bullet despawns.");
        // Counted in client ticks, while the reload cooldown below is counted in server ticks and
        // stored as a long.
        extraInt(NecCategory.APG, "apg.fireCooldownTicks", 8, 0, 60, 1, "APG Fire Cooldown", "Client ticks between shots.");
        extraLong(NecCategory.APG, "apg.reloadCooldownTicks", 13, 0, 100, 1, "APG Reload Cooldown", "Server ticks before you can reload after firing.");
        extraDouble(NecCategory.APG, "apg.hitscanRange", 160.0, 10.0, 400.0, 5.0, "APG Hitscan Range", "Maximum APG shot range.");
        extraDouble(NecCategory.APG, "apg.dualFirePush", 1.1, 0.0, 5.0, 0.05, "APG Dual-Fire Recoil", "Horizontal shove when firing both guns.");

        // ---- Thunder spears ----
        extraFloat(NecCategory.SPEARS, "spears.explosionPower", 4.0f, 0.0f, 20.0f, 0.1f, "Thunder Spear Explosion", "Explosion strength of a detonated spear.");
        // 10 ticks is half a second from trigger to explosion.
        extraInt(NecCategory.SPEARS, "spears.fuseTicks", 10, 0, 100, 1, "Thunder Spear Fuse", "Ticks after trigger before exploding.");
        extraDouble(NecCategory.SPEARS, "spears.triggerStretch", 1.5, 0.1, 20.0, 0.1, "Thunder Spear Trigger Stretch", "Wire stretch required to arm/detonate.");
        extraDouble(NecCategory.SPEARS, "spears.maxRange", 50.0, 5.0, 200.0, 1.0, "Thunder Spear Max Range", "Distance at which a flying spear auto-arms.");
        extraFloat(NecCategory.SPEARS, "spears.flightSpeed", 1.8f, 0.1f, 10.0f, 0.05f, "Thunder Spear Flight Speed", "Launch speed of the spear projectile.");
        extraDouble(NecCategory.SPEARS, "spears.minLodgeWire", 3.5, 0.0, 30.0, 0.1, "Min Lodge Wire Length", "Minimum wire length to lodge in a titan.");

        // ---- Shifters (shared) ----
        extraFloat(NecCategory.SHIFTER_SHARED, "shifter.drainPerTick", 0.119f, 0.0f, 5.0f, 0.001f, "In-Form Stamina Drain", "Stamina drained each tick while transformed.");
        // Regen is twice the in-form drain by default, 0.238 against 0.119.
        extraFloat(NecCategory.SHIFTER_SHARED, "shifter.regenPerTick", 0.238f, 0.0f, 5.0f, 0.001f, "Human Stamina Regen", "Stamina regenerated each tick out of titan form.");
        extraFloat(NecCategory.SHIFTER_SHARED, "shifter.attackDrain", 5.0f, 0.0f, 200.0f, 0.5f, "Attack Stamina Cost",
                "Stamina spent on a basic attack by the Attack Titan and the titans built on it (Founder, Triple-T, Ogre, Jaw, Cart). Armored, Colossal, Female and Warhammer have fixed costs: use their Ability Stamina Cost x.");
        extraFloat(NecCategory.SHIFTER_SHARED, "shifter.abilityDrain", 15.0f, 0.0f, 500.0f, 0.5f, "Ability Stamina Cost",
                "Stamina spent on an ability by the Attack Titan and the titans built on it (Founder, Triple-T, Ogre, Jaw, Cart). Other titans have fixed costs: use their Ability Stamina Cost x.");
        extraFloat(NecCategory.SHIFTER_SHARED, "shifter.healDrainPerTick", 0.12f, 0.0f, 5.0f, 0.01f, "Healing Stamina Drain", "Stamina drained each tick while regenerating health in human form.");
        // 0.714 is three times the standard 0.238 human-form regen.
        extraFloat(NecCategory.SHIFTER_SHARED, "shifter.beastRegenPerTick", 0.714f, 0.0f, 10.0f, 0.001f, "Beast Human Regen", "Human-form stamina regen for Beast shifters (DAOT 0.714 vs 0.238).");
        // Example: 0.238 * 1.15 ≈ 0.274 stamina per tick for Royal players.
        extraFloat(NecCategory.SHIFTER_SHARED, "shifter.royalRegenMult", 1.15f, 0.5f, 5.0f, 0.05f, "Royal Regen Multiplier", "Human-form regen multiplier for Royal bloodline.");
        // Doubles the in-form drain: 0.119 becomes 0.238 per tick while hardening.
        extraFloat(NecCategory.SHIFTER_SHARED, "shifter.hardeningDrainMult", 2.0f, 0.5f, 10.0f, 0.1f, "Hardening Drain Mult", "In-form drain multiplier while Attack/Female hardening (or Armored consciousness transfer) is on.");
        // Halves the in-form drain: 0.119 becomes about 0.06 per tick while crouching.
        extraFloat(NecCategory.SHIFTER_SHARED, "shifter.unconsciousDrainMult", 0.5f, 0.0f, 2.0f, 0.05f, "Crouching Drain Mult", "In-form drain multiplier while the titan is crouching (Danny's AoT: 0.5, half the drain).");
        // 80 ticks at 20 ticks per second is 4 seconds; with the 61-tick windup, a standard
        // shifter waits 141 ticks (about 7 s) from key press to moving.
        extraInt(NecCategory.SHIFTER_SHARED, "shifter.transformTicks", 80, 1, 400, 1, "Transform Ticks (standard)", "How long the titan's transformation animation lasts after the lightning strike, before it can move. 80 = 4 seconds, Danny's AoT's default. The animation plays faster or slower to match. Every shifter except the Colossal. The time before the lightning is Shift Windup Ticks.");
        // 95 ticks is 4.75 seconds; the windup still comes first, so the Colossal waits 156 ticks
        // in total.
        extraInt(NecCategory.SHIFTER_SHARED, "shifter.colossalTransformTicks", 95, 1, 400, 1, "Transform Ticks (Colossal)", "How long the Colossal Titan's transformation animation lasts after the lightning strike, before it can move. 95 = about 5 seconds, Danny's AoT's default. The animation plays faster or slower to match. The time before the lightning is Shift Windup Ticks.");
        // The lower bound is 2, not 1 like the transform ticks; 61 ticks is about 3.05 seconds.
        extraInt(NecCategory.SHIFTER_SHARED, "shifter.shiftWindupTicks", 61, 2, 400, 1, "Shift Windup Ticks", "Time from pressing the shift key to the lightning strike: the hand bite, then the charge-up. 61 = about 3 seconds, Danny's AoT's default. The bite animation plays faster or slower to match. Every shifter, the Colossal too. What happens after the lightning is Transform Ticks.");
        extraInt(NecCategory.SHIFTER_SHARED, "shifter.napeIncapTicks", 200, 1, 2000, 5, "Nape Incapacitate Ticks", "How long a shifter stays down after enough nape hits.");
        extraInt(NecCategory.SHIFTER_SHARED, "shifter.dodgeDurationTicks", 5, 1, 40, 1, "Dodge Duration", "Ticks a shifter dodge lasts.");
        extraInt(NecCategory.SHIFTER_SHARED, "shifter.dodgeCooldownTicks", 20, 0, 200, 1, "Dodge Cooldown", "Ticks before another dodge.");
        extraFloat(NecCategory.SHIFTER_SHARED, "shifter.dodgeStaminaCost", 6.0f, 0.0f, 200.0f, 0.5f, "Dodge Stamina Cost", "Stamina spent to dodge.");
        extraDouble(NecCategory.SHIFTER_SHARED, "shifter.dodgeVelocity", 2.6, 0.1, 10.0, 0.1, "Dodge Velocity", "Horizontal speed of a dodge.");
        // 10 is the reference size, so the blast scales by value / 10: 20 gives x2, 5 gives x0.5,
        // 0 gives no blast.
        extraDouble(NecCategory.SHIFTER_SHARED, "shifter.transformExplosionRadius", 10.0, 0.0, 50.0, 0.5, "Shift Explosion Size", "Size of the blast when a shifter transforms. 10 is Danny's AoT's normal size: 20 doubles it, 5 halves it, 0 removes it. Scales the explosions, the fire ring, the thrown blocks, the shockwave that throws mobs and the damage pulse, for every shifter. The Colossal's nuke has its own settings.");
        extraFloat(NecCategory.SHIFTER_SHARED, "shifter.transformExplosionDamage", 20.0f, 0.0f, 200.0f, 1.0f, "Shift Explosion Damage", "Damage of the transformation blast's shockwave and damage pulse. 20 is Danny's AoT's normal damage: 40 doubles it, 0 makes them harmless. The explosions themselves get stronger with Shift Explosion Size.");

        // ---- Attack Titan ----
        extraDouble(NecCategory.ATTACK, "attack.walkSpeed", 0.30, 0.01, 3.0, 0.01, "Attack Walk Speed", "Controlled walk speed.");
        extraDouble(NecCategory.ATTACK, "attack.runSpeed", 0.85, 0.01, 5.0, 0.01, "Attack Run Speed", "Controlled sprint speed.");
        extraDouble(NecCategory.ATTACK, "attack.jumpVertical", 4.5, 0.0, 20.0, 0.1, "Attack Jump Vertical", "Jump upward power.");
        extraFloat(NecCategory.ATTACK, "attack.hardeningToggleCost", 10.0f, 0.0f, 200.0f, 0.5f, "Hardening Toggle Cost", "Stamina to toggle Attack hardening.");

        // ---- Armored ----
        extraDouble(NecCategory.ARMORED, "armored.runSpeed", 0.85, 0.01, 5.0, 0.01, "Armored Run Speed", "Controlled sprint speed.");
        extraInt(NecCategory.ARMORED, "armored.chargeMinTicks", 10, 1, 100, 1, "Charge Slide Threshold", "Ticks an Armored charge must run before stopping triggers the charge-end slide and recovery.");
        extraInt(NecCategory.ARMORED, "armored.heavyCooldownTicks", 220, 0, 1000, 5, "Heavy Attack Cooldown", "Cooldown of Armored heavy attacks.");
        extraInt(NecCategory.ARMORED, "armored.stompCooldownTicks", 60, 0, 400, 1, "Stomp Cooldown", "Armored stomp cooldown.");
        extraFloat(NecCategory.ARMORED, "armored.chargeDrainPerTick", 0.75f, 0.0f, 20.0f, 0.05f, "Charge Drain / Tick", "Extra stamina while charging.");

        // ---- Colossal ----
        extraInt(NecCategory.COLOSSAL, "colossal.steamTicks", 300, 1, 2000, 5, "Steam Duration", "Colossal steam animation/effect length.");
        extraInt(NecCategory.COLOSSAL, "colossal.steamCooldownTicks", 700, 0, 4000, 10, "Steam Cooldown", "Ticks before steam can be used again (DAOT sets 700, not the 400 constant).");
        extraDouble(NecCategory.COLOSSAL, "colossal.steamPushRadius", 100.0, 1.0, 300.0, 1.0, "Steam Push Radius", "Server steam knockback radius.");
        extraDouble(NecCategory.COLOSSAL, "colossal.handForwardOffset", 6.0, 0.0, 40.0, 0.5, "Hand Forward Offset", "Colossal hand hitbox offset forward.");
        extraDouble(NecCategory.COLOSSAL, "colossal.handHeightOffset", 30.0, 0.0, 80.0, 0.5, "Hand Height Offset", "Colossal hand hitbox height.");
        extraDouble(NecCategory.COLOSSAL, "colossal.moveSpeed", 0.20, 0.01, 2.0, 0.01, "Colossal Move Speed", "Controlled walk speed.");
        extraBool(NecCategory.COLOSSAL, "colossal.nukeEnabled", true, "Enable Transform Nuke", "If false, Colossal transformation skip the terrain-nuke phases.");
        // The upper bound equals the default, so this setting can only shrink the clear radius,
        // never widen it.
        extraInt(NecCategory.COLOSSAL, "colossal.nukeRadius", 120, 0, 120, 4, "Nuke Clear Radius", "Horizontal radius of the Colossal blast-clear pass. Can only shrink it: DAOT's blast bands stop at the default 120.");
        // Same rule as the clear radius: the bound of 160 equals the default, so only smaller
        // surface passes are possible.
        extraInt(NecCategory.COLOSSAL, "colossal.nukeSurfaceRadius", 160, 0, 160, 4, "Nuke Surface Radius", "Radius of the follow-up surface convert pass. Can only shrink it: DAOT's bands stop at the default 160.");
        // Zero is the unlimited value, not a ban; a value of 1 allows one nuke per day.
        extraInt(NecCategory.COLOSSAL, "colossal.nukesPerDay", 0, 0, 64, 1, "Nukes Per Minecraft Day", "0 = unlimited. Otherwise the Colossal nuke is skipped after this many uses each day.");
        extraBool(NecCategory.COLOSSAL, "colossal.steamEnabled", true, "Enable Steam Ability", "If false, steam trigger is ignored.");

        // ---- Female ----
        extraDouble(NecCategory.FEMALE, "female.runSpeed", 1.4025, 0.01, 5.0, 0.01, "Female Run Speed", "Female is the fastest 15m shifter by default.");
        extraDouble(NecCategory.FEMALE, "female.roarRadius", 200.0, 1.0, 500.0, 5.0, "Roar Command Radius", "How far Female roar commands injected titans.");
        // Takes a share of current stamina, not a fixed cost: at 200 stamina, 0.9 spends 180.
        extraFloat(NecCategory.FEMALE, "female.roarStaminaFraction", 0.9f, 0.0f, 1.0f, 0.05f, "Roar Stamina Fraction", "Fraction of current stamina spent on roar.");
        extraFloat(NecCategory.FEMALE, "female.kickExtraDrain", 45.0f, 0.0f, 500.0f, 1.0f, "Kick Extra Drain", "Additional stamina for Female kick.");

        // ---- Beast ----
        extraInt(NecCategory.BEAST, "beast.roarAbilityCooldownTicks", 180, 0, 2000, 5, "Beast Roar Cooldown", "Cooldown of the Beast roar ability (DAOT default 180).");
        extraInt(NecCategory.BEAST, "beast.throwCooldownTicks", 15, 0, 200, 1, "Rock Throw Cooldown", "Cooldown between rock throws.");
        extraFloat(NecCategory.BEAST, "beast.roarStaminaCost", 60.0f, 0.0f, 1000.0f, 1.0f, "Beast Roar Cost", "Stamina spent on roar.");
        extraDouble(NecCategory.BEAST, "beast.runSpeed", 0.55, 0.01, 3.0, 0.01, "Beast Run Speed", "Controlled sprint speed.");

        // ---- Warhammer ----
        extraInt(NecCategory.WARHAMMER, "warhammer.thornsCooldownTicks", 240, 0, 2000, 5, "Thorns Cooldown", "Piercing thorns ability cooldown.");
        extraInt(NecCategory.WARHAMMER, "warhammer.spikeFieldCooldownTicks", 240, 0, 2000, 5, "Spike Field Cooldown", "Spike field ability cooldown.");
        extraInt(NecCategory.WARHAMMER, "warhammer.impaleCooldownTicks", 600, 0, 4000, 10, "Impale Cooldown", "Impale ability cooldown.");
        extraFloat(NecCategory.WARHAMMER, "warhammer.thornsDrain", 350.0f, 0.0f, 2000.0f, 5.0f, "Thorns Stamina Cost", "Stamina for piercing thorns.");
        extraFloat(NecCategory.WARHAMMER, "warhammer.spikeFieldDrain", 300.0f, 0.0f, 2000.0f, 5.0f, "Spike Field Stamina Cost", "Stamina for spike field.");
        extraFloat(NecCategory.WARHAMMER, "warhammer.impaleDrain", 500.0f, 0.0f, 2000.0f, 5.0f, "Impale Stamina Cost", "Stamina for impale.");
        extraDouble(NecCategory.WARHAMMER, "warhammer.runSpeed", 1.02, 0.01, 5.0, 0.01, "Warhammer Run Speed", "Controlled sprint speed.");

        // ---- Jaw ----
        extraInt(NecCategory.JAW, "jaw.pounceCooldownTicks", 40, 0, 400, 1, "Pounce Cooldown", "Jaw pounce cooldown.");
        extraFloat(NecCategory.JAW, "jaw.pounceDamageMult", 6.0f, 0.1f, 30.0f, 0.1f, "Pounce Damage Mult", "Damage multiplier of Jaw pounce.");
        extraDouble(NecCategory.JAW, "jaw.pounceRadius", 7.0, 0.5, 30.0, 0.5, "Pounce Radius", "Impact radius of Jaw pounce.");
        extraDouble(NecCategory.JAW, "jaw.lockRange", 160.0, 10.0, 400.0, 5.0, "Lock-On Range", "Jaw lock-on aim range.");
        // Degrees, not radians; lock-on uses this cone out to the 160-block range above.
        extraDouble(NecCategory.JAW, "jaw.lockConeDegrees", 14.0, 1.0, 90.0, 0.5, "Lock-On Cone", "Jaw lock-on cone in degrees.");
        extraInt(NecCategory.JAW, "jaw.kickbackCooldownTicks", 40, 0, 400, 1, "Kickback Cooldown", "Jaw kickback cooldown.");
        extraInt(NecCategory.JAW, "jaw.barrageCooldownTicks", 140, 0, 800, 5, "Barrage Cooldown", "Jaw barrage cooldown.");
        extraFloat(NecCategory.JAW, "jaw.chompDamage", 30.0f, 0.0f, 200.0f, 1.0f, "Chomp Damage", "Jaw chomp damage.");
        extraDouble(NecCategory.JAW, "jaw.runSpeed", 1.46625, 0.01, 5.0, 0.01, "Jaw Run Speed", "Controlled sprint speed.");

        // ---- Cart ----
        extraFloat(NecCategory.CART, "cart.chompDamage", 30.0f, 0.0f, 200.0f, 1.0f, "Cart Chomp Damage", "Cart shifter chomp damage.");
        // Example: 0.119 / 20 ≈ 0.006 stamina per tick, so the Cart drains about 20 times slower
        // in form.
        extraDouble(NecCategory.CART, "cart.staminaDrainDivisor", 20.0, 1.0, 100.0, 1.0, "Cart Drain Divisor", "In-form stamina drain is divided by this.");
        extraDouble(NecCategory.CART, "cart.runSpeed", 1.173, 0.01, 5.0, 0.01, "Cart Run Speed", "Controlled sprint speed.");

        // ---- Founder ----
        extraLong(NecCategory.FOUNDER, "founder.commandCooldownMs", 2000, 0, 30000, 100, "Founder Command Cooldown (ms)", "Cooldown between stop/continue titan commands.");
        extraInt(NecCategory.FOUNDER, "founder.awakenCooldownTicks", 300, 0, 4000, 10, "Founder Awaken Cooldown", "Cooldown of the Founder awaken/roar.");
        extraDouble(NecCategory.FOUNDER, "founder.summonReach", 64.0, 8.0, 200.0, 1.0, "Founder Summon Reach", "Look-ray distance for summoning titans.");

        // ---- Ogre ----
        extraInt(NecCategory.OGRE, "ogre.healCooldownTicks", 20, 0, 400, 1, "Ogre Heal Cooldown", "Ticks between Ogre full-heal uses.");
        extraInt(NecCategory.OGRE, "ogre.protectCooldownTicks", 400, 0, 4000, 10, "Ogre Protect Cooldown", "Pure ogre protect ability cooldown.");
        extraInt(NecCategory.OGRE, "ogre.eatCooldownTicks", 140, 0, 1000, 5, "Ogre Eat Cooldown", "Pure ogre eat cooldown.");
        extraDouble(NecCategory.OGRE, "ogre.healthMultiplier", 1.5, 0.5, 5.0, 0.05, "Ogre Health Multiplier", "Ogre shifter titan health vs Attack.");
        extraDouble(NecCategory.OGRE, "ogre.damageMultiplier", 1.5, 0.5, 5.0, 0.05, "Ogre Damage Multiplier", "Ogre shifter damage vs Attack.");
        extraBool(NecCategory.OGRE, "ogre.jamImmune", true, "Ogre Jam Immunity", "If true, Ogre shifters cannot be ODM-jammed (DAOT default). Turn off to let ogres jam.");
        extraBool(NecCategory.OGRE, "ogre.canSpawnWild", true, "Allow Wild Ogre Spawns", "Master switch on top of the DAOT ogre-spawn gamerule.");

        // ---- Pure titans ----
        extraInt(NecCategory.PURE, "pure.crawlerSpawnWeight", 4, 0, 1000, 1, "Crawler Spawn Weight", "Hardcoded DAOT weight for crawler titans.");
        extraInt(NecCategory.PURE, "pure.ogreSpawnWeight", 1, 0, 1000, 1, "Pure Ogre Spawn Weight", "Hardcoded DAOT weight for wild ogre titans.");
        extraDouble(NecCategory.PURE, "pure.pureHealth", 100.0, 1.0, 2000.0, 5.0, "Pure Health", "Base health of the standard Pure Titan only. Pure titans lose a fixed share of health per shifter hit and die to nape cuts, so this mostly changes the health bar; for toughness use Pure Titan Stats > Shifter Hits To Kill. Only titans spawned after a restart get it.");
        extraDouble(NecCategory.PURE, "pure.pureAttack", 15.0, 0.0, 200.0, 0.5, "Pure Attack", "No effect: Danny's AoT's standard Pure Titan never uses its attack attribute. Use Pure Titan Stats > Damage x instead.");
        extraDouble(NecCategory.PURE, "pure.grabSpeed", 1.5, 0.1, 10.0, 0.1, "Grab Speed", "How fast a pure titan pulls a grabbed player.");
        extraDouble(NecCategory.PURE, "pure.abnormalChaseMult", 2.0, 0.5, 10.0, 0.05, "Abnormal Chase Mult", "Abnormal / crawling abnormal chase speed vs their parent class.");
        extraDouble(NecCategory.PURE, "pure.abnormalFogSpeedMult", 1.75, 1.0, 10.0, 0.05, "Abnormal Fog Speed Mult", "Extra speed abnormals get while the rumbling-fog event is active.");
        // 100 ticks is a 5-second stun; the cooldown below is 10 seconds.
        extraInt(NecCategory.PURE, "pure.eyeHurtTicks", 100, 1, 1000, 5, "Eye Hurt Duration", "Stun length after an eye hit.");
        extraInt(NecCategory.PURE, "pure.eyeStunCooldown", 200, 0, 2000, 5, "Eye Stun Cooldown", "Cooldown between eye stuns.");
        extraFloat(NecCategory.PURE, "pure.tossSpeed", 4.7f, 0.1f, 20.0f, 0.1f, "Titan Toss Speed", "Speed of a tossed/ragdolled pure titan.");
        extraInt(NecCategory.PURE, "pure.tossDownedTicks", 60, 0, 400, 1, "Toss Downed Ticks", "How long a tossed titan stays down.");

        // ---- Bloodlines & Ackerman ----
        extraDouble(NecCategory.BLOODLINES, "bloodline.ackermanHealthBonus", 8.0, 0.0, 40.0, 0.5, "Ackerman Health Bonus", "Flat extra max health for Ackermans (DAOT default 8).");
        // 0.15 gives 15% more attack for Ackermans.
        extraDouble(NecCategory.BLOODLINES, "bloodline.ackermanDamageBonus", 0.15, 0.0, 2.0, 0.01, "Ackerman Damage Bonus", "Multiply-total attack bonus for Ackermans.");
        extraInt(NecCategory.ACKERMAN, "ackerman.maxCharge", 300, 10, 2000, 10, "Awakening Max Charge", "Full awakening bar.");
        // With a 300 charge, a full bar lasts 300 / 0.667 = 450 ticks (22.5 s) of awakening.
        extraFloat(NecCategory.ACKERMAN, "ackerman.drainPerTick", 0.6666667f, 0.0f, 10.0f, 0.01f, "Awakening Drain / Tick", "Charge drained while awakening is active.");
        // Refilling an empty 300 bar at 0.25 per tick takes 1200 ticks, one minute.
        extraFloat(NecCategory.ACKERMAN, "ackerman.refillPerTick", 0.25f, 0.0f, 10.0f, 0.01f, "Awakening Refill / Tick", "Charge refilled while awakening is off.");
        extraFloat(NecCategory.ACKERMAN, "ackerman.napeDamage", 26.0f, 0.0f, 200.0f, 0.5f, "Awakened Nape Damage", "Contact nape damage vs most shifters.");
        extraFloat(NecCategory.ACKERMAN, "ackerman.colossalNapeDamage", 50.0f, 0.0f, 400.0f, 1.0f, "Awakened Colossal Nape Damage", "Contact nape damage vs Colossal.");

        // group() only labels the entries that follow it; each entry still carries its own
        // category, as the ARMORED grab entry under "Grab" shows.
        group("Titan dash");
        extraBool(NecCategory.BLOODLINES, "dash.enabled", true, "Enable Titan Dash", "If false, titan-bloodline dash never starts.");
        // At the default refill of 3 per tick, an empty 300 charge refills in 100 ticks, 5
        // seconds.
        extraFloat(NecCategory.BLOODLINES, "dash.maxCharge", 300.0f, 1.0f, 5000.0f, 5.0f, "Dash Max Charge", "Charge required to dash (DAOT default 300).");
        extraFloat(NecCategory.BLOODLINES, "dash.refillPerTick", 3.0f, 0.0f, 50.0f, 0.1f, "Dash Refill / Tick", "Charge restored each tick while idle.");
        extraInt(NecCategory.BLOODLINES, "dash.chargeTicks", 25, 1, 200, 1, "Dash Wind-Up Ticks", "Charge pose length before the dash launches.");
        // 10 travel ticks at the default 5 blocks per tick cover 50 blocks per dash.
        extraInt(NecCategory.BLOODLINES, "dash.dashTicks", 10, 1, 100, 1, "Dash Travel Ticks", "How long the dash itself lasts.");
        extraDouble(NecCategory.BLOODLINES, "dash.speed", 5.0, 0.1, 40.0, 0.1, "Dash Speed", "Blocks travelled per dash tick.");
        extraDouble(NecCategory.BLOODLINES, "dash.damageRadius", 6.0, 0.5, 40.0, 0.5, "Dash Damage Radius", "Hitbox pad around the dash path.");
        extraDouble(NecCategory.BLOODLINES, "dash.blockBreakRadius", 2.5, 0.0, 16.0, 0.1, "Dash Block Break Radius", "Terrain smash radius (still respects titan griefing).");
        extraFloat(NecCategory.BLOODLINES, "dash.shifterNapeDamage", 150.0f, 0.0f, 1000.0f, 5.0f, "Dash Shifter Nape Damage", "Damage dealt to shifter nape hitboxes.");
        extraFloat(NecCategory.BLOODLINES, "dash.flingChance", 0.3f, 0.0f, 1.0f, 0.05f, "Dash Fling Chance", "Chance a broken block becomes a falling-block projectile.");

        group("Structures & villages");
        extraInt(NecCategory.WORLD, "world.villagersPerVillage", 50, 0, 200, 1, "Villagers Per District", "How many villagers each Paradis district tries to keep.");
        // One in 5000 chunks is considered; the minimum distance below can still reject a chosen
        // chunk.
        extraInt(NecCategory.WORLD, "world.pillarRarity", 5000, 1, 100000, 100, "Return Pillar Rarity", "1 in N chunks considered for a pillar.");
        extraInt(NecCategory.WORLD, "world.pillarMinDistance", 1000, 0, 20000, 50, "Pillar Min Distance", "Minimum blocks between return pillars.");
        extraInt(NecCategory.WORLD, "world.dockRarity", 100, 1, 10000, 10, "Overworld Dock Rarity", "1 in N chunks considered for docks. Ignored if docks are disabled.");
        // A rarity of 1 would mean every chunk, so this flag is the only way to switch docks off.
        extraBool(NecCategory.WORLD, "world.docksEnabled", true, "Enable Overworld Docks", "If false, docks never queue. This is a hard disable, not a rarity of 1.");
        extraInt(NecCategory.WORLD, "world.iceburstRarity", 2, 1, 100, 1, "Iceburst Ore Rarity", "Ore placement rarity (lower = more ore).");
        extraInt(NecCategory.WORLD, "world.iceburstVeinSize", 26, 1, 64, 1, "Iceburst Vein Size", "Blocks per iceburst ore vein.");
        extraInt(NecCategory.WORLD, "world.chapelRarity", 10000, 1, 100000, 100, "Chapel Rarity", "Titan Country chapel chance.");
        extraInt(NecCategory.WORLD, "world.utgardRarity", 10000, 1, 100000, 100, "Utgard Rarity", "Utgard structure chance.");

        group("Grab");
        extraDouble(NecCategory.ARMORED, "armored.grabHeightOffset", 9.0, 0.0, 30.0, 0.5, "Grab Hitbox Height", "Armored grab entity height offset.");

        group("Camera & FOV");
        // Only these CLIENT entries pass the trailing true, and each of them is described as
        // client-only; add it to any new camera setting.
        extraFloat(NecCategory.CLIENT, "client.boostFov", 20.0f, 0.0f, 80.0f, 1.0f, "ODM Boost FOV", "FOV added while ODM boosting and while riding a sprinting shifter. Client-only.", true);
        extraFloat(NecCategory.CLIENT, "client.chargeFov", 15.0f, 0.0f, 80.0f, 1.0f, "Armored Charge FOV", "FOV added at full speed during an Armored Titan charge. Client-only.", true);
        // The range runs from -80 to 0, so this can only narrow the view while aiming.
        extraFloat(NecCategory.CLIENT, "client.apgAimFov", -15.0f, -80.0f, 0.0f, 1.0f, "APG Aim FOV", "FOV change while ADS with APG. Client-only.", true);
        extraFloat(NecCategory.CLIENT, "client.dashFov", 30.0f, 0.0f, 80.0f, 1.0f, "Titan Dash FOV", "FOV added during titan dash. Client-only.", true);
        extraFloat(NecCategory.CLIENT, "client.cameraMaxTilt", 35.0f, 0.0f, 90.0f, 1.0f, "ODM Camera Max Tilt", "Maximum roll while orbiting on ODM. Client-only.", true);
    }

}
