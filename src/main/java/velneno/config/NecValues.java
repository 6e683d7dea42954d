/*
 * Holds the in-memory values of non-native options and routes native ones to DaotConfigBridge.
 * VALUES is keyed by option id and only ever receives non-native options. getRaw and setRaw look
 * the option up in NecSchema and dispatch on isNative, and the typed readers cast what getRaw
 * returns. Every write from putAllExtras and setRaw goes through coerceOption, so stored values
 * match the option's NecType.
 */
package velneno.config;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class NecValues {
    private static final Map<String, Object> VALUES = new LinkedHashMap<>();

    private NecValues() {
    }

    /**
     * Clears the map first, so values for ids that are no longer in the schema do not survive a
     * reload.
     */
    public static void resetToDefaults() {
        VALUES.clear();
        for (NecOption option : NecSchema.all()) {
            if (!option.isNative()) {
                VALUES.put(option.id(), option.defaultValue());
            }
        }
    }

    /**
     * Reads through getRaw, so an id missing from VALUES yields its registered default in the
     * copy.
     */
    public static Map<String, Object> snapshotExtras() {
        Map<String, Object> copy = new LinkedHashMap<>();
        for (NecOption option : NecSchema.all()) {
            if (!option.isNative()) {
                copy.put(option.id(), getRaw(option.id()));
            }
        }
        return copy;
    }

    /**
     * Walks the schema, not the incoming map. Unknown keys, native ids and null values are
     * skipped, and those options keep their current value.
     */
    public static void putAllExtras(Map<String, Object> incoming) {
        if (incoming == null) {
            return;
        }
        for (NecOption option : NecSchema.all()) {
            if (option.isNative()) {
                continue;
            }
            Object value = incoming.get(option.id());
            if (value != null) {
                VALUES.put(option.id(), coerceOption(option, value));
            }
        }
    }

    /**
     * An unknown id returns null. The numeric readers then throw NullPointerException on the
     * cast-and-unbox, b returns false, and s returns "".
     */
    public static Object getRaw(String id) {
        NecOption option = NecSchema.byId(id);
        if (option == null) {
            return null;
        }
        if (option.isNative()) {
            return DaotConfigBridge.get(option.nativeField());
        }
        Object value = VALUES.get(id);
        return value != null ? value : option.defaultValue();
    }

    /**
     * Unknown ids are ignored. A native value is coerced here and then again by DaotConfigBridge
     * to the field's Java type.
     */
    public static void setRaw(String id, Object value) {
        NecOption option = NecSchema.byId(id);
        if (option == null) {
            return;
        }
        Object coerced = coerceOption(option, value);
        if (option.isNative()) {
            DaotConfigBridge.set(option.nativeField(), coerced);
        } else {
            VALUES.put(id, coerced);
        }
    }

    /**
     * intValue truncates, so a DOUBLE option holding 2.7 reads as 2 here.
     */
    public static int i(String id) {
        return ((Number) getRaw(id)).intValue();
    }

    public static long l(String id) {
        return ((Number) getRaw(id)).longValue();
    }

    public static float f(String id) {
        return ((Number) getRaw(id)).floatValue();
    }

    public static double d(String id) {
        return ((Number) getRaw(id)).doubleValue();
    }

    public static boolean b(String id) {
        Object v = getRaw(id);
        return v instanceof Boolean bool ? bool : Boolean.parseBoolean(String.valueOf(v));
    }

    public static String s(String id) {
        Object v = getRaw(id);
        return v == null ? "" : String.valueOf(v);
    }

    /**
     * Prefers the field's value on a freshly built native ModConfig. If that lookup or its
     * coercion throws, it falls back to the schema's registered default.
     */
    public static Object defaultOf(NecOption option) {
        if (option.isNative()) {
            try {
                return coerceOption(option, DaotConfigBridge.nativeDefault(option.nativeField()));
            } catch (Exception ignored) {
                // fall through to the registered default
            }
        }
        return coerceOption(option, option.defaultValue());
    }

    /**
     * Read-only view backed by VALUES, so later writes show through it.
     */
    public static Map<String, Object> unmodifiableExtras() {
        return Collections.unmodifiableMap(VALUES);
    }

    /**
     * Number and string inputs round differently. For INT, the Number 2.6 truncates to 2, while
     * the string "2.6" parses and rounds to 3. A null into a numeric type throws
     * NumberFormatException, and for BOOL any string other than a case-insensitive "true" becomes
     * false.
     */
    static Object coerceOption(NecOption option, Object value) {
        return switch (option.type()) {
            case BOOL -> value instanceof Boolean b ? b : Boolean.parseBoolean(String.valueOf(value));
            case INT -> value instanceof Number n ? n.intValue() : (int) Math.round(Double.parseDouble(String.valueOf(value)));
            case LONG -> value instanceof Number n ? n.longValue() : Math.round(Double.parseDouble(String.valueOf(value)));
            case FLOAT -> value instanceof Number n ? n.floatValue() : Float.parseFloat(String.valueOf(value));
            case DOUBLE -> value instanceof Number n ? n.doubleValue() : Double.parseDouble(String.valueOf(value));
            case STRING -> value == null ? "" : String.valueOf(value);
        };
    }
}
