/*
 * Maps a game rule key, matched by its string form, to a tri-state override read from
 * configuration: TRUE or FALSE forces the rule, and null leaves it alone. Most rules read a
 * rules.* string through mode. Some are forced FALSE when a feature flag is off, and three consult
 * older force-off and force-on flags before the rules.* string.
 */
package velneno.config;

import java.util.Locale;

import net.minecraft.class_1928;

public final class OcRules {
    private OcRules() {
    }

    public static Boolean override(class_1928.class_4313<?> key) {
        if (key == null) return null;
        // Relies on the key's string form being the rule name; unmatched names return null.
        return switch (String.valueOf(key)) {
            // With odm.enabled off, ODM is forced off whatever rules.odm says.
            case "allowODM" -> Nec.b("odm.enabled") ? mode("rules.odm") : Boolean.FALSE;
            case "allowShifting" -> mode("rules.shifting");
            case "allowSelfInject" -> mode("rules.selfInject");
            case "injectOtherPlayers" -> mode("rules.injectOthers");
            case "allowThunderSpears" -> mode("rules.thunderSpears");
            case "thunderSpearGriefing" -> mode("rules.spearGriefing");
            case "unfairPureTitans" -> mode("rules.unfairPures");
            case "allowCuffing" -> mode("rules.cuffing");
            case "shifterSnitching" -> mode("rules.snitching");
            case "allowRerolls" -> mode("rules.rerolls");
            case "chargedODMAttacks" -> mode("rules.chargedOdm");
            case "fairTitanPowerLoss" -> mode("rules.fairPowerLoss");
            case "villagersSpawnWithPowers" -> mode("rules.villagerPowers");
            // Legacy flags take precedence, and force-off beats force-on; only when neither is set
            // does rules.griefing decide.
            case "titanGriefing" -> first(legacy("world.griefingForceOff", "world.griefingOverride"),
                    mode("rules.griefing"));
            case "ShifterExplosionDamage" -> first(
                    legacy("world.explosionDamageForceOff", "world.explosionDamageOverride"),
                    mode("rules.explosionDamage"));
            case "YmirCurse" -> first(legacy("world.ymirCurseForceOff", "world.ymirCurseOverride"),
                    mode("rules.ymirCurse"));
            // All three spawn flags must be on before rules.ogreSpawns is consulted; any one off
            // forces FALSE.
            case "allowOgreSpawns" -> Nec.b("ogre.canSpawnWild") && Nec.b("spawn.ogreEnabled")
                    && Nec.b("spawn.enabled") ? mode("rules.ogreSpawns") : Boolean.FALSE;
            case "shiftBossbars" -> mode("rules.bossBars");
            case "titanGore" -> mode("rules.gore");
            case "multipleShifters" -> mode("rules.multipleShifters");
            case "confirmedTitanShifterKill" -> mode("rules.confirmedKill");
            case "weatherAffectsODM" -> mode("rules.weatherOdm");
            case "kineticODMdamage" -> mode("rules.kineticOdm");
            case "forceShifting" -> mode("rules.forceShifting");
            case "realisticResourceUse" -> mode("rules.realisticResources");
            case "grassODM" -> mode("rules.grassOdm");
            case "realisticODM" -> mode("rules.realisticOdm");
            case "gunGriefing" -> mode("rules.gunGriefing");
            case "cartAssist" -> mode("rules.cartAssist");
            case "beastTitanStoneReq" -> mode("rules.beastStoneReq");
            default -> null;
        };
    }

    /**
     * Case and surrounding whitespace are ignored, so " Force-On " yields TRUE. Blank, missing or
     * unrecognised values such as "maybe" yield null, meaning no override.
     */
    public static Boolean mode(String id) {
        String raw = Nec.s(id);
        if (raw == null || raw.isBlank()) return null;
        return switch (raw.trim().toLowerCase(Locale.ROOT)) {
            case "off", "force_off", "force-off", "false", "deny", "disallow", "0", "no" -> Boolean.FALSE;
            case "on", "force_on", "force-on", "true", "allow", "1", "yes" -> Boolean.TRUE;
            default -> null;
        };
    }

    private static Boolean legacy(String forceOffId, String forceOnId) {
        if (Nec.b(forceOffId)) return Boolean.FALSE;
        if (Nec.b(forceOnId)) return Boolean.TRUE;
        return null;
    }

    /**
     * Returns a unless it is null, which lets the legacy flags shadow the newer mode setting.
     */
    private static Boolean first(Boolean a, Boolean b) {
        return a != null ? a : b;
    }
}
