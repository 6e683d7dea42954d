/*
 * Computes which options a preset map would change and formats each change for display. Every
 * entry whose key names a known NecOption is compared with its current value through same; unknown
 * keys and values that cannot be read are skipped. Each difference becomes a Change holding the
 * formatted old and new values, and the list is sorted for grouped display.
 */
package velneno.preset;

import velneno.config.NecOption;
import velneno.config.NecSchema;
import velneno.config.NecType;
import velneno.config.NecValues;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Diff that answers "what loading this preset changes": compares the target
 * map per-id against the current values.
 *
 * Comparison is tolerant — "a,b, c" equals "a, b ,c", "0.5" equals "0.50",
 * true/"true" are the same.
 */
public final class OcPresetDiff {

    private OcPresetDiff() {
    }

    /** One line of a diff. */
    public record Change(NecOption option, String from, String to) {
    }

    /** Options the preset actually changes, sorted by category, group and name. */
    public static List<Change> diff(Map<String, Object> target) {
        List<Change> out = new ArrayList<>();
        for (Map.Entry<String, Object> entry : target.entrySet()) {
            NecOption option = NecSchema.byId(entry.getKey());
            if (option == null) {
                continue;
            }
            Object current;
            try {
                // A failure reading the current value skips that option rather than aborting the
                // whole diff.
                current = NecValues.getRaw(option.id());
            } catch (Exception e) {
                continue;
            }
            if (!same(option, current, entry.getValue())) {
                out.add(new Change(option, format(option, current), format(option, entry.getValue())));
            }
        }
        // Group by category, then group, then name.
        out.sort(Comparator
                .comparing((Change c) -> c.option().category().ordinal())
                .thenComparing(c -> c.option().group() == null ? "" : c.option().group())
                .thenComparing(c -> c.option().name()));
        return out;
    }

    /** Tolerance per type: normalized text, bool, rounded integers, ~1e-6 relative numeric. */
    public static boolean same(NecOption option, Object a, Object b) {
        if (a == null || b == null) {
            // Two nulls count as equal; null against any value is a change.
            return a == b;
        }
        if (option.type() == NecType.BOOL) {
            return Boolean.parseBoolean(String.valueOf(a)) == Boolean.parseBoolean(String.valueOf(b));
        }
        if (option.type() == NecType.STRING) {
            return normalize(String.valueOf(a)).equals(normalize(String.valueOf(b)));
        }
        try {
            double x = a instanceof Number n ? n.doubleValue() : Double.parseDouble(String.valueOf(a));
            double y = b instanceof Number n ? n.doubleValue() : Double.parseDouble(String.valueOf(b));
            if (option.type() == NecType.INT || option.type() == NecType.LONG) {
                // Integer types compare after rounding, so 2.4 and "2" are the same, while 2.6 and
                // 2 differ.
                return Math.round(x) == Math.round(y);
            }
            // The relative tolerance has a floor of 1.0: 0.5 against "0.50" differs by 0 and
            // matches, while 1000 against 1000.01 differs by 0.01, above the 0.001 allowed, and
            // counts as a change.
            return Math.abs(x - y) <= 1e-6 * Math.max(1.0, Math.max(Math.abs(x), Math.abs(y)));
        } catch (NumberFormatException e) {
            // Values that do not parse as numbers fall back to exact string equality.
            return Objects.equals(String.valueOf(a), String.valueOf(b));
        }
    }

    /** Short human form: bools as on/off, numbers trimmed, strings truncated. */
    public static String format(NecOption option, Object value) {
        if (value == null) {
            return "-";
        }
        switch (option.type()) {
            case BOOL:
                return Boolean.parseBoolean(String.valueOf(value)) ? "on" : "off";
            case STRING:
                String s = String.valueOf(value).trim();
                if (s.isEmpty()) {
                    return "(empty)";
                }
                // Strings over 40 characters keep their first 37 plus "...", so the result is
                // exactly 40 characters long.
                return s.length() > 40 ? s.substring(0, 37) + "..." : s;
            default:
                double d = toNumber(value).doubleValue();
                if (option.type() == NecType.INT || option.type() == NecType.LONG) {
                    return String.valueOf(Math.round(d));
                }
                // Four decimals, rounded half up, then trailing zeros removed: 0.123456 shows as
                // 0.1235, and 1.5000 as 1.5; toPlainString keeps 100.0 as 100 instead of 1E+2.
                BigDecimal rounded = BigDecimal.valueOf(d).setScale(4, RoundingMode.HALF_UP).stripTrailingZeros();
                return rounded.toPlainString();
        }
    }

    private static Number toNumber(Object value) {
        return value instanceof Number n ? n : Double.valueOf(Double.parseDouble(String.valueOf(value)));
    }

    private static String normalize(String s) {
        // Spaces around commas are dropped and other whitespace runs collapse to one space, so
        // "a,b, c" and " a , b ,c" both become "a,b,c".
        return s.trim().replaceAll("\\s*,\\s*", ",").replaceAll("\\s+", " ");
    }
}
