/*
 * Static typed readers for option values by id. Each makes sure the config is loaded before
 * delegating to NecValues, and eval runs an option's string value as a formula through OcFormula.
 */
package velneno.config;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Nec {
    private Nec() {
    }

    public static int i(String id) {
        NecConfig.ensureLoaded();
        return NecValues.i(id);
    }

    public static long l(String id) {
        NecConfig.ensureLoaded();
        return NecValues.l(id);
    }

    public static float f(String id) {
        NecConfig.ensureLoaded();
        return NecValues.f(id);
    }

    public static double d(String id) {
        NecConfig.ensureLoaded();
        return NecValues.d(id);
    }

    public static boolean b(String id) {
        NecConfig.ensureLoaded();
        return NecValues.b(id);
    }

    public static String s(String id) {
        NecConfig.ensureLoaded();
        return NecValues.s(id);
    }

    /** Evaluates this option as a formula with {@code base} plus the given variables. */
    public static double eval(String id, double base) {
        return eval(id, base, Map.of("base", base));
    }

    public static double eval(String id, double base, Map<String, Double> vars) {
        NecConfig.ensureLoaded();
        // base goes in first, so a "base" entry in vars replaces it. vars may be null.
        Map<String, Double> merged = new LinkedHashMap<>();
        merged.put("base", base);
        if (vars != null) {
            merged.putAll(vars);
        }
        // s(id) supplies the formula text, and base is also handed to OcFormula as a separate
        // argument.
        return OcFormula.eval(s(id), merged, base);
    }
}
