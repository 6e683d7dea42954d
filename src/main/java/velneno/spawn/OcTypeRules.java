/*
 * Holds one titan kind's per-key overrides, parsed by OcLists.kv from its spawn.type.<key>.rules
 * option, and answers each typed lookup from the override when it is set and non-blank, else from
 * the named global option.
 */
package velneno.spawn;

import velneno.config.Nec;
import velneno.util.OcLists;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class OcTypeRules {

    private static final Map<String, OcTypeRules> CACHE = new ConcurrentHashMap<>();
    private static final OcTypeRules EMPTY = new OcTypeRules(Map.of());

    private final Map<String, String> overrides;

    private OcTypeRules(Map<String, String> overrides) {
        this.overrides = overrides;
    }

    /**
     * Parsed maps are shared per raw string, and the cache is emptied once it passes 256 entries.
     * A null kind or blank rules gives EMPTY, whose lookups all fall through to global options.
     */
    public static OcTypeRules forKind(OcTitanKind kind) {
        if (kind == null) return EMPTY;
        String raw = Nec.s("spawn.type." + kind.key + ".rules");
        if (raw == null || raw.isBlank()) return EMPTY;
        if (CACHE.size() > 256) CACHE.clear();
        return CACHE.computeIfAbsent(raw, r -> new OcTypeRules(OcLists.kv(r)));
    }

    public boolean has(String key) {
        String v = overrides.get(key.toLowerCase(Locale.ROOT));
        return v != null && !v.isBlank();
    }

    public String str(String key, String globalOptionId) {
        String v = overrides.get(key.toLowerCase(Locale.ROOT));
        return v != null && !v.isBlank() ? v : Nec.s(globalOptionId);
    }

    /**
     * A decimal is rounded, so 2.6 gives 3; an unparseable value falls back to the global option.
     */
    public int i(String key, String globalOptionId) {
        String v = overrides.get(key.toLowerCase(Locale.ROOT));
        if (v != null && !v.isBlank()) {
            try {
                return (int) Math.round(Double.parseDouble(v.trim()));
            } catch (NumberFormatException ignored) {
            }
        }
        return Nec.i(globalOptionId);
    }

    public double d(String key, String globalOptionId) {
        String v = overrides.get(key.toLowerCase(Locale.ROOT));
        if (v != null && !v.isBlank()) {
            try {
                return Double.parseDouble(v.trim());
            } catch (NumberFormatException ignored) {
            }
        }
        return Nec.d(globalOptionId);
    }

    /**
     * Only true in any case or 1 reads as true; any other non-blank value is false rather than
     * falling back.
     */
    public boolean b(String key, String globalOptionId) {
        String v = overrides.get(key.toLowerCase(Locale.ROOT));
        if (v != null && !v.isBlank()) {
            return v.trim().equalsIgnoreCase("true") || v.trim().equals("1");
        }
        return Nec.b(globalOptionId);
    }

    public String raw(String key) {
        return overrides.get(key.toLowerCase(Locale.ROOT));
    }
}
