package velneno.spawn;

import daot.BloodmoonState;

import velneno.config.Nec;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The rate/cap FORMULA layer.
 *
 * Each rate comes from a nec.json knob or default, optionally run
 * through a nec.json formula that can compute the value from the
 * current world state. Everything is computed on each call, so config
 * edits apply without a restart.
 */
public final class OcRates {
    private OcRates() {}

    /**
     * Maximum titan count: unbounded while OcSpawner is active,
     * otherwise the formula cap.
     */
    public static int maxTitans(int playerCount) {
        if (OcSpawner.active()) {
            // Integer.MAX_VALUE >> 3 (268,435,455) serves as "unbounded" while leaving headroom
            // for arithmetic on the cap without int overflow.
            return Integer.MAX_VALUE >> 3;
        }
        return formulaCap(playerCount);
    }

    /** The titan cap formula: base + (players-1) * extra, times the bloodmoon multiplier by default. */
    public static int formulaCap(int playerCount) {
        if (Nec.b("spawn.ignoreCap")) {
            return Integer.MAX_VALUE >> 3;
        }
        int base = Nec.i("daot.baseTitanSpawnCap");
        int extra = Nec.i("daot.extraTitansPerPlayer");
        double bloodmoon = BloodmoonState.isActive() ? 1.0 : 0.0;
        double bloodmoonMult = Nec.d("spawn.bloodmoonCapMult");
        // Default formula: base + (players-1) * extra, ×mult.
        double fallback = (base + Math.max(0, playerCount - 1) * extra)
                * (bloodmoon > 0 ? bloodmoonMult : 1.0);

        Map<String, Double> vars = worldVars(playerCount);
        vars.put("cap", (double) base);
        vars.put("extra", (double) extra);
        vars.put("bloodmoon", bloodmoon);
        vars.put("bloodmoonMult", bloodmoonMult);
        // Here "cap" holds the raw base knob, while "base" holds the fully computed default,
        // including bloodmoon.
        vars.put("base", fallback);
        double result = Nec.eval("spawn.capFormula", fallback, vars);
        if (result < 0) return 0;
        // Results above the sentinel are pinned to it, so rounding never exceeds the unbounded
        // value.
        if (result > 2.68435455875E08) return Integer.MAX_VALUE >> 3;
        return (int) Math.round(result);
    }

    /** Pure-titan chance, default 0.12. */
    public static float pureThreshold() {
        return chance("spawn.pureChanceFormula", 0.12f);
    }

    /** Rare-titan chance, default 0.03. */
    public static float rareThreshold() {
        return chance("spawn.rareChanceFormula", 0.03f);
    }

    /** Ogre chance, default 0.01. */
    public static float ogreThreshold() {
        return chance("spawn.ogreChanceFormula", 0.01f);
    }

    /** Piloting stamina drain per tick. */
    public static float drainPerTick() {
        // Unlike chance(), drain and regen results are not clamped.
        return (float) Nec.eval("shifter.drainFormula", Nec.f("shifter.drainPerTick"));
    }

    /** Piloting stamina regen per tick. */
    public static float regenPerTick() {
        return (float) Nec.eval("shifter.regenFormula", Nec.f("shifter.regenPerTick"));
    }

    /** How likely the hook jams in bad weather. */
    public static float weatherJamChance() {
        // Formulas here see players = 0, not the live count. The result is also not clamped to
        // 0..1.
        Map<String, Double> vars = worldVars(0);
        vars.put("chance", Nec.d("odm.weatherJamChance"));
        vars.put("base", Nec.d("odm.weatherJamChance"));
        return (float) Nec.eval("odm.weatherJamFormula",
                Nec.d("odm.weatherJamChance"), vars);
    }

    /**
     * Kinetic-energy damage for the given {@code speed}: by default
     * (speed - threshold) * scale, capped at the configured maximum.
     * Non-finite or non-positive results yield 0.
     */
    public static float kineticDamage(float speed) {
        float dmg = kineticDamageRaw(speed);
        // NaN, infinite and non-positive formula results all become 0.
        return Float.isFinite(dmg) && dmg > 0 ? dmg : 0f;
    }

    private static float kineticDamageRaw(float speed) {
        // A non-finite speed short-circuits before any formula runs.
        if (!Float.isFinite(speed)) return 0f;
        double threshold = Nec.d("odm.kineticThreshold");
        double scale = Nec.f("odm.kineticScale");
        double maxDamage = Nec.f("odm.kineticMax");
        // For example, speed 30, threshold 20, scale 0.5 and max 8 give min(10 * 0.5, 8) = 5.
        double fallback = Math.min(Math.max(0, speed - threshold) * scale, maxDamage);
        Map<String, Double> vars = new LinkedHashMap<>();
        vars.put("speed", (double) speed);
        vars.put("threshold", threshold);
        vars.put("scale", scale);
        vars.put("maxDmg", maxDamage);
        vars.put("base", fallback);
        return (float) Nec.eval("odm.kineticFormula", fallback, vars);
    }

    // ---- internals ----------------------------------------------------

    private static float chance(String formulaId, float daotDefault) {
        if (Nec.b("spawn.ignoreRarityRoll")) {
            return 1.0f; // every roll succeeds
        }
        Map<String, Double> vars = worldVars(0);
        vars.put("chance", (double) daotDefault);
        vars.put("base", (double) daotDefault);
        double result = Nec.eval(formulaId, daotDefault, vars);
        // Chances are clamped to 0..1 whatever the formula returns.
        if (result < 0) return 0f;
        if (result > 1) return 1f;
        return (float) result;
    }

    /**
     * Each call returns a fresh mutable map, so callers can add or overwrite keys.
     */
    public static Map<String, Double> worldVars(int playerCount) {
        Map<String, Double> vars = new LinkedHashMap<>();
        vars.put("players", (double) Math.max(0, playerCount));
        vars.put("bloodmoon", BloodmoonState.isActive() ? 1.0 : 0.0);
        vars.put("bloodmoonMult", Nec.d("spawn.bloodmoonCapMult"));
        vars.put("cap", (double) Nec.i("daot.baseTitanSpawnCap"));
        vars.put("extra", (double) Nec.i("daot.extraTitansPerPlayer"));
        return vars;
    }

}
