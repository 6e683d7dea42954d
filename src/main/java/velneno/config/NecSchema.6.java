package velneno.config;

/**
 * Settings schema for shift limits, ability switches, per-titan stamina and damage, and pure-titan
 * stats. Every entry supplies a category, a dotted key, a default, then bounds and a step for
 * numbers, then a label and help text. For numbers the order reads as default, minimum, maximum,
 * step: the window default of 60 lies inside its range of 1 to 1440. Keys follow the pattern
 * area.titan.setting, so each titan's value has a distinct key even where two titans share a
 * category tab.
 */
public final class NecSchema {

    /** Tuning, shift limits, ability toggles, stamina/damage per titan, and pure-titan stats. */
    private static void registerTuning() {
        // ---------------- Shift Limits ----------------

        group("Shift Limits");
        // Master switch for every per-titan limit below, off by default. Even with it on, nothing
        // is limited until someone raises a titan's Max Shifts or Cooldown above 0, because both
        // default to 0. A shift is therefore limited only if this flag is on and that titan has a
        // nonzero count or cooldown.
        extraBool(NecCategory.SHIFTER_SHARED, "shiftlimit.enabled", false, "Shift Limits Enabled",
                "Master switch for the per-titan shift limits (each titan tab has its own Shift Limit group). Counts are saved with the world, so leaving and rejoining does not reset them.");
        // Defaults to true, so creative and spectator players skip the limits unless this is
        // unticked. The setting lives in the shared category, next to the master switch, rather
        // than in any one titan's tab.
        extraBool(NecCategory.SHIFTER_SHARED, "shiftlimit.bypassCreative", true, "Creative Ignores Limits",
                "Players in creative or spectator mode are never limited.");
        {
            // Each titan's block is wrapped in braces so it can declare its own local named desc.
            // Without the braces the later blocks would redeclare a local already in scope, and
            // the file would not compile. The text is the same in every block and is appended to
            // the Max Shifts help only.
            String desc = "Shifts that are cancelled before the titan appears do not count; automatic shifts to survive lethal damage do.";
            group("Attack Titan - Shift Limit");
            // Max shifts ranges from 0 to 100, and 0 means no limit. Worked example: with 3 shifts
            // and a 60-minute window, a fourth shift within 60 minutes of server time is refused.
            // A shift cancelled before the titan appears is not counted. An automatic shift to
            // survive lethal damage is counted.
            extraInt(NecCategory.ATTACK,"shiftlimit.attack.maxShifts",0,0,100,1,"Max Shifts Per Window","How many times a player may shift into the Attack Titan within the window. 0 = no limit. Needs Shift Limits Enabled (Shifter Shared tab). "+desc);
            // The minimum is 1, not 0, so the window can never be empty. The top of 1440 minutes
            // is 24 hours. The window is measured in server time, so hours while the server is off
            // do not use up any of it.
            extraInt(NecCategory.ATTACK,"shiftlimit.attack.windowMinutes",60,1,1440,1,"Window (Minutes)","Length of the rolling window for Max Shifts, in minutes of server time (the clock pauses while the server is off).");
            // The cooldown ranges from 0 to 3600 seconds, up to one hour, in 5-second steps. The
            // default of 0 lies on that step grid and means no cooldown. It applies after every
            // shift, separately from the window count.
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
            // The Ogre shifter's limits use the OGRE category. They are separate from the wild
            // Ogre entries under PURE_STATS, whose keys start with purestats.ogre.
            group("Ogre Shifter - Shift Limit");
            extraInt(NecCategory.OGRE,"shiftlimit.ogre.maxShifts",0,0,100,1,"Max Shifts Per Window","How many times a player may shift into the Ogre Shifter within the window. 0 = no limit. Needs Shift Limits Enabled (Shifter Shared tab). "+desc);
            extraInt(NecCategory.OGRE,"shiftlimit.ogre.windowMinutes",60,1,1440,1,"Window (Minutes)","Length of the rolling window for Max Shifts, in minutes of server time (the clock pauses while the server is off).");
            extraInt(NecCategory.OGRE,"shiftlimit.ogre.cooldownSeconds",0,0,3600,5,"Cooldown After Shift (Seconds)","Time after each shift before the Ogre Shifter can be used again. 0 = none.");
        }
        {
            String desc = "Shifts that are cancelled before the titan appears do not count; automatic shifts to survive lethal damage do.";
            // Triple-T is filed under the ATTACK category, so its limits appear on the Attack tab.
            // The tripleT part of each key keeps them apart from the Attack Titan's own
            // shiftlimit.attack values.
            group("Triple-T Titan - Shift Limit");
            extraInt(NecCategory.ATTACK,"shiftlimit.tripleT.maxShifts",0,0,100,1,"Max Shifts Per Window","How many times a player may shift into the Triple-T Titan within the window. 0 = no limit. Needs Shift Limits Enabled (Shifter Shared tab). "+desc);
            extraInt(NecCategory.ATTACK,"shiftlimit.tripleT.windowMinutes",60,1,1440,1,"Window (Minutes)","Length of the rolling window for Max Shifts, in minutes of server time (the clock pauses while the server is off).");
            extraInt(NecCategory.ATTACK,"shiftlimit.tripleT.cooldownSeconds",0,0,3600,5,"Cooldown After Shift (Seconds)","Time after each shift before the Triple-T Titan can be used again. 0 = none.");
        }
        // ---------------- Attack Titan and Triple-T Titan

        {
            // Each ability block declares its own desc for the same reason as the shift-limit
            // blocks. Unticking a switch blocks the key from then on. A toggle that is already
            // active stays on until the player leaves the titan. Only the slots listed get a
            // switch, so the Attack Titan has switches for keys 1, 2, 3, 6 and 7 only.
            String desc = "A toggle that is already on stays on until the player leaves the titan.";
            group("Attack Titan - Ability Switches");
            extraBool(NecCategory.ATTACK,"abilities.attack.slot1",true,"Ground Smash (Slot 1)","Untick to turn off ability key 1 (Ground Smash) for the Attack Titan. Players get a short message instead. "+desc);
            extraBool(NecCategory.ATTACK,"abilities.attack.slot2",true,"Kick (Slot 2)","Untick to turn off ability key 2 (Kick) for the Attack Titan. Players get a short message instead. "+desc);
            extraBool(NecCategory.ATTACK,"abilities.attack.slot3",true,"Protect (Nape Guard) (Slot 3)","Untick to turn off ability key 3 (Protect (Nape Guard)) for the Attack Titan. Players get a short message instead. "+desc);
            // The help text says this has the same effect as Hardening Enabled, applied at the
            // key. The Triple-T slot 6 entry does not say this.
            extraBool(NecCategory.ATTACK,"abilities.attack.slot6",true,"Hardening (Slot 6)","Untick to turn off ability key 6 (Hardening) for the Attack Titan. Players get a short message instead. "+desc+" Same effect as Hardening Enabled, at the key.");
            extraBool(NecCategory.ATTACK,"abilities.attack.slot7",true,"Grab / Release (Slot 7)","Untick to turn off ability key 7 (Grab / Release) for the Attack Titan. Players get a short message instead. "+desc);
        }
        {
            String desc = "A toggle that is already on stays on until the player leaves the titan.";
            // Triple-T ability switches sit on the ATTACK tab but use abilities.tripleT keys. They
            // can be set apart from the Attack Titan's abilities.attack switches.
            group("Triple-T Titan - Ability Switches");
            extraBool(NecCategory.ATTACK,"abilities.tripleT.slot1",true,"Ground Smash (Slot 1)","Untick to turn off ability key 1 (Ground Smash) for the Triple-T Titan. Players get a short message instead. "+desc);
            extraBool(NecCategory.ATTACK,"abilities.tripleT.slot2",true,"Kick (Slot 2)","Untick to turn off ability key 2 (Kick) for the Triple-T Titan. Players get a short message instead. "+desc);
            extraBool(NecCategory.ATTACK,"abilities.tripleT.slot3",true,"Protect (Nape Guard) (Slot 3)","Untick to turn off ability key 3 (Protect (Nape Guard)) for the Triple-T Titan. Players get a short message instead. "+desc);
            extraBool(NecCategory.ATTACK,"abilities.tripleT.slot6",true,"Hardening (Slot 6)","Untick to turn off ability key 6 (Hardening) for the Triple-T Titan. Players get a short message instead. "+desc);
            extraBool(NecCategory.ATTACK,"abilities.tripleT.slot7",true,"Grab / Release (Slot 7)","Untick to turn off ability key 7 (Grab / Release) for the Triple-T Titan. Players get a short message instead. "+desc);
        }
        // ---------------- Founding Titan (in titan form)

        {
            String desc = "A toggle that is already on stays on until the player leaves the titan.";
            // The Founder has two separate ability sets. Titan form uses abilities.founder keys
            // with slots 1, 2, 3 and 7. Human form uses abilities.founderHuman keys further down.
            // Both are filed under the FOUNDER category.
            group("Founding Titan (in titan form) - Ability Switches");
            extraBool(NecCategory.FOUNDER,"abilities.founder.slot1",true,"Ground Smash (Slot 1)","Untick to turn off ability key 1 (Ground Smash) for the Founding Titan (in titan form). Players get a short message instead. "+desc);
            extraBool(NecCategory.FOUNDER,"abilities.founder.slot2",true,"Kick (Slot 2)","Untick to turn off ability key 2 (Kick) for the Founding Titan (in titan form). Players get a short message instead. "+desc);
            extraBool(NecCategory.FOUNDER,"abilities.founder.slot3",true,"Protect (Nape Guard) (Slot 3)","Untick to turn off ability key 3 (Protect (Nape Guard)) for the Founding Titan (in titan form). Players get a short message instead. "+desc);
            extraBool(NecCategory.FOUNDER,"abilities.founder.slot7",true,"Grab / Release (Slot 7)","Untick to turn off ability key 7 (Grab / Release) for the Founding Titan (in titan form). Players get a short message instead. "+desc);
        }
        // ---------------- Jaw Titan

        {
            String desc = "A toggle that is already on stays on until the player leaves the titan.";
            group("Jaw Titan - Ability Switches");
            // Unticking slot 1 also blocks the jump the client starts by itself, not only the key
            // press, according to the help text.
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
            extraBool(NecCategory.CART,"abilities.cart.slot1",true,"Chomp / Release (Slot 1)","Untick to turn off ability key 1 (Chomp / Release) for the Cart Titan. Players get a short message instead. "+desc);
            extraBool(NecCategory.CART,"abilities.cart.slot2",true,"Collect / Drop Boulder (Slot 2)","Untick to turn off ability key 2 (Collect / Drop Boulder) for the Cart Titan. Players get a short message instead. "+desc);
            // Turning off Eject Pilot leaves sneaking as a way out, so a pilot is never stuck in
            // the seat.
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
            extraBool(NecCategory.ARMORED,"abilities.armored.slot1",true,"Hardened Stomp (Slot 1)","Untick to turn off ability key 1 (Hardened Stomp) for the Armored Titan. Players get a short message instead. "+desc);
            extraBool(NecCategory.ARMORED,"abilities.armored.slot2",true,"Kick (Slot 2)","Untick to turn off ability key 2 (Kick) for the Armored Titan. Players get a short message instead. "+desc);
            extraBool(NecCategory.ARMORED,"abilities.armored.slot3",true,"Heavy Punch (Slot 3)","Untick to turn off ability key 3 (Heavy Punch) for the Armored Titan. Players get a short message instead. "+desc);
            // The help text says this has the same effect as Charge Enabled, applied at the key.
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
            extraBool(NecCategory.FEMALE,"abilities.female.slot1",true,"Ground Stomp (Slot 1)","Untick to turn off ability key 1 (Ground Stomp) for the Female Titan. Players get a short message instead. "+desc);
            extraBool(NecCategory.FEMALE,"abilities.female.slot2",true,"Head Kick (Slot 2)","Untick to turn off ability key 2 (Head Kick) for the Female Titan. Players get a short message instead. "+desc);
            extraBool(NecCategory.FEMALE,"abilities.female.slot3",true,"Summoning Roar (Slot 3)","Untick to turn off ability key 3 (Summoning Roar) for the Female Titan. Players get a short message instead. "+desc);
            extraBool(NecCategory.FEMALE,"abilities.female.slot4",true,"Wire Yank (Slot 4)","Untick to turn off ability key 4 (Wire Yank) for the Female Titan. Players get a short message instead. "+desc);
            extraBool(NecCategory.FEMALE,"abilities.female.slot5",true,"Nape Covering (Slot 5)","Untick to turn off ability key 5 (Nape Covering) for the Female Titan. Players get a short message instead. "+desc);
            extraBool(NecCategory.FEMALE,"abilities.female.slot6",true,"Hardening Mode (Slot 6)","Untick to turn off ability key 6 (Hardening Mode) for the Female Titan. Players get a short message instead. "+desc);
            extraBool(NecCategory.FEMALE,"abilities.female.slot7",true,"Grab / Release (Slot 7)","Untick to turn off ability key 7 (Grab / Release) for the Female Titan. Players get a short message instead. "+desc);
            // Slot 8 has no switch for the Female Titan. The listed slots are 1 to 7 and 9.
            extraBool(NecCategory.FEMALE,"abilities.female.slot9",true,"Crystal Cocoon (Slot 9)","Untick to turn off ability key 9 (Crystal Cocoon) for the Female Titan. Players get a short message instead. "+desc);
        }
        // ---------------- Colossal Titan

        {
            String desc = "A toggle that is already on stays on until the player leaves the titan.";
            group("Colossal Titan - Ability Switches");
            extraBool(NecCategory.COLOSSAL,"abilities.colossal.slot1",true,"Steam (Slot 1)","Untick to turn off ability key 1 (Steam) for the Colossal Titan. Players get a short message instead. "+desc);
            extraBool(NecCategory.COLOSSAL,"abilities.colossal.slot2",true,"Kick (Slot 2)","Untick to turn off ability key 2 (Kick) for the Colossal Titan. Players get a short message instead. "+desc);
            extraBool(NecCategory.COLOSSAL,"abilities.colossal.slot3",true,"Arm Drag (Ground Tear) (Slot 3)","Untick to turn off ability key 3 (Arm Drag (Ground Tear)) for the Colossal Titan. Players get a short message instead. "+desc);
            extraBool(NecCategory.COLOSSAL,"abilities.colossal.slot4",true,"Infernal Heat (Slot 4)","Untick to turn off ability key 4 (Infernal Heat) for the Colossal Titan. Players get a short message instead. "+desc);
        }
        // ---------------- Warhammer Titan

        {
            String desc = "A toggle that is already on stays on until the player leaves the titan.";
            group("Warhammer Titan - Ability Switches");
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
            // Beast Titan switches cover keys 1 to 4. The Royal Commands block below covers keys 5
            // to 9 under the same BEAST category, so together they span all nine keys.
            group("Beast Titan - Ability Switches");
            extraBool(NecCategory.BEAST,"abilities.beast.slot1",true,"Rock Grab / Grab Target (Slot 1)","Untick to turn off ability key 1 (Rock Grab / Grab Target) for the Beast Titan. Players get a short message instead. "+desc);
            extraBool(NecCategory.BEAST,"abilities.beast.slot2",true,"Fire Rock Grab (Slot 2)","Untick to turn off ability key 2 (Fire Rock Grab) for the Beast Titan. Players get a short message instead. "+desc);
            extraBool(NecCategory.BEAST,"abilities.beast.slot3",true,"Big Rock Grab (Slot 3)","Untick to turn off ability key 3 (Big Rock Grab) for the Beast Titan. Players get a short message instead. "+desc);
            extraBool(NecCategory.BEAST,"abilities.beast.slot4",true,"Beast Roar (Slot 4)","Untick to turn off ability key 4 (Beast Roar) for the Beast Titan. Players get a short message instead. "+desc);
        }
        // ---------------- Royal Commands (Beast)

        {
            String desc = "A toggle that is already on stays on until the player leaves the titan.";
            // These keys use the beastRoyal prefix, so they stay apart from the abilities.beast
            // slot keys even though both sets share the BEAST tab.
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
            // These are the human-form Founder commands. The shared help text still speaks of
            // leaving the titan. Slot 8 has no switch.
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
        // Stamina multipliers range from 0 to 5 in steps of 0.05, and the default of 1.0 leaves
        // behaviour unchanged. Worked example: a drain of 2 per tick at 1.5 becomes 3, and at 0
        // there is no passive drain.
        extraDouble(NecCategory.ATTACK,"tune.attack.drainMult",1.0,0.0,5.0,0.05,"Stamina Drain x","Multiplies the passive stamina drain while in the Attack Titan (moving, sprinting, hardening). 0 = no passive drain.");
        // This scales regeneration in human form for a holder of this titan, not regeneration
        // inside the titan.
        extraDouble(NecCategory.ATTACK,"tune.attack.regenMult",1.0,0.0,5.0,0.05,"Stamina Regen x","Multiplies stamina regeneration in human form for players with the Attack Titan.");
        // This covers attacks, abilities, hardening and dodges. At 0, all of these cost no
        // stamina.
        extraDouble(NecCategory.ATTACK,"tune.attack.costMult",1.0,0.0,5.0,0.05,"Ability Stamina Cost x","Multiplies the stamina spent by the Attack Titan's attacks, abilities, hardening and dodges.");
        // Damage multipliers go up to 10, twice the stamina ceiling. Hits on players are still
        // held to the shifter-vs-player damage cap, so raising this has no effect past that cap.
        extraDouble(NecCategory.ATTACK,"tune.attack.meleeDamageMult",1.0,0.0,10.0,0.05,"Melee Damage x","Multiplies the damage of the Attack Titan's punches and kicks. Hits on players still respect the shifter-vs-player damage cap.");
        // Beast rocks and Warhammer spikes keep their own damage settings, so this does not change
        // them.
        extraDouble(NecCategory.ATTACK,"tune.attack.abilityDamageMult",1.0,0.0,10.0,0.05,"Ability Damage x","Multiplies the damage of the Attack Titan's abilities (smashes, eating, chomps, thorns...). Beast rocks and Warhammer spikes keep their own damage settings.");
        // At 0 the titan takes no scaled damage, yet it still falls after the set number of nape
        // hits. Nape hits ignore this multiplier.
        extraDouble(NecCategory.ATTACK,"tune.attack.damageTakenMult",1.0,0.0,10.0,0.05,"Damage Taken x","Multiplies the damage the Attack Titan takes. Nape hits are not affected: the titan still falls after the set number of nape hits.");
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
        // Only Warhammer, Founding, Ogre and Triple-T have a Max Stamina entry. The range is 0 to
        // 10000 in steps of 10. At 0 the base default is used, which the help text gives as the
        // Attack Titan's max stamina.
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
        // Triple-T tuning is filed under ATTACK like its other settings. It is kept apart by the
        // tune.tripleT keys.
        extraDouble(NecCategory.ATTACK,"tune.tripleT.drainMult",1.0,0.0,5.0,0.05,"Stamina Drain x","Multiplies the passive stamina drain while in the Triple-T Titan (moving, sprinting, hardening). 0 = no passive drain.");
        extraDouble(NecCategory.ATTACK,"tune.tripleT.regenMult",1.0,0.0,5.0,0.05,"Stamina Regen x","Multiplies stamina regeneration in human form for players with the Triple-T Titan.");
        extraDouble(NecCategory.ATTACK,"tune.tripleT.costMult",1.0,0.0,5.0,0.05,"Ability Stamina Cost x","Multiplies the stamina spent by the Triple-T Titan's attacks, abilities, hardening and dodges.");
        extraDouble(NecCategory.ATTACK,"tune.tripleT.meleeDamageMult",1.0,0.0,10.0,0.05,"Melee Damage x","Multiplies the damage of the Triple-T Titan's punches and kicks. Hits on players still respect the shifter-vs-player damage cap.");
        extraDouble(NecCategory.ATTACK,"tune.tripleT.abilityDamageMult",1.0,0.0,10.0,0.05,"Ability Damage x","Multiplies the damage of the Triple-T Titan's abilities (smashes, eating, chomps, thorns...). Beast rocks and Warhammer spikes keep their own damage settings.");
        extraDouble(NecCategory.ATTACK,"tune.tripleT.damageTakenMult",1.0,0.0,10.0,0.05,"Damage Taken x","Multiplies the damage the Triple-T Titan takes. Nape hits are not affected: the titan still falls after the set number of nape hits.");
        extraInt(NecCategory.ATTACK,"tune.tripleT.maxStamina",0,0,10000,10,"Max Stamina","Max stamina for the Triple-T Titan. 0 = Danny's AoT's default, which is the Attack Titan's max stamina.");
        // ---------------- Pure titan stats

        group("Pure Titan");
        // Speed has a minimum of 0.05, not 0, so a pure titan can never be set to stand still. It
        // scales on top of the base wander and chase speeds. Worked example: 2.0 doubles both
        // speeds.
        extraDouble(NecCategory.PURE_STATS,"purestats.pure.speedMult",1.0,0.05,5.0,0.05,"Speed x","Movement speed of the Pure Titan, on top of Danny's AoT's wander and chase speeds.");
        // Follow range has a minimum of 0.1, so a titan always keeps some range to notice targets.
        // The help text warns that large values cost performance.
        extraDouble(NecCategory.PURE_STATS,"purestats.pure.followRangeMult",1.0,0.1,5.0,0.05,"Follow Range x","How far the Pure Titan notices and follows targets. Large values cost some performance.");
        // Damage can be set to 0, which makes this titan harmless in eating, stomps, lunges and
        // contact.
        extraDouble(NecCategory.PURE_STATS,"purestats.pure.damageMult",1.0,0.0,10.0,0.05,"Damage x","Damage the Pure Titan deals: eating, stomps, lunges and contact.");
        // Shifter hits range from 1 to 20. The default of 3 is the base game's value, and at least
        // one hit is always needed. Nape cuts still kill at once, whatever this is set to.
        extraInt(NecCategory.PURE_STATS,"purestats.pure.shifterHits",3,1,20,1,"Shifter Hits To Kill","Hits from a shifter titan the Pure Titan survives before dying (Danny's AoT: 3). Nape cuts still kill at once.");
        // Small, Sad, the wild Ogre and several other types have no Shifter Hits entry. Only types
        // with a purestats.*.shifterHits key can be tuned for it.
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
        // The default here is 2, not 3, matching the base value stated in the help text. Yellow
        // shares this default.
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
        // This is the wild Ogre under PURE_STATS. Its keys start with purestats.ogre, so they do
        // not clash with the Ogre shifter's tune.ogre keys. Its damage help text also mentions its
        // attacks.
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
}
