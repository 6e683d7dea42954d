package velneno.config;

import daot.ModConfig;
import daot.TitanDifficulty;

import java.lang.reflect.Field;

/**
 * Reads and writes the native DAOT {@code ModConfig} fields by name through
 * reflection, coercing values to each field's declared type.
 */
public final class DaotConfigBridge {
    private DaotConfigBridge() {
    }

    /** Reads an arbitrary DAOT config field's current value. */
    public static Object get(String fieldName) {
        try {
            // getField only finds public fields, inherited ones included; any other field name
            // ends in IllegalStateException.
            Field f = ModConfig.class.getField(fieldName);
            return f.get(ModConfig.get());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Missing DAOT config field: " + fieldName, e);
        }
    }

    /**
     * Built on first use and only read for field initialisers; it is separate from the live
     * instance returned by ModConfig.get() and is never saved here.
     */
    private static ModConfig defaults;

    /** The native config's own out-of-the-box default for a field. */
    public static Object nativeDefault(String fieldName) {
        try {
            if (defaults == null) {
                defaults = new ModConfig();
            }
            return ModConfig.class.getField(fieldName).get(defaults);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Missing DAOT config field: " + fieldName, e);
        }
    }

    /**
     * Writes a value into the live native config object, coerced to the
     * field's type, then runs any fix-up the field needs.
     */
    public static void set(String fieldName, Object value) {
        try {
            Field f = ModConfig.class.getField(fieldName);
            // Values are converted first because Field.set on a primitive int field rejects a
            // Double.
            f.set(ModConfig.get(), coerce(f.getType(), value));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot write DAOT config field: " + fieldName, e);
        }
        // Reached only after a successful write, since a failed write throws above.
        afterNativeWrite(fieldName);
    }

    private static void afterNativeWrite(String fieldName) {
        if ("titanDifficulty".equals(fieldName)) {
            try {
                // Throwables from the reload are swallowed, so set() never fails once the field
                // has been written.
                TitanDifficulty.reload();
            } catch (Throwable ignored) {
                // reload failures are ignored
            }
        }
    }

    /**
     * True only once the native config instance exists. Checked through the
     * private INSTANCE field so the check never creates it.
     */
    public static boolean nativeReady() {
        try {
            Field f =
                    ModConfig.class.getDeclaredField("INSTANCE");
            f.setAccessible(true);
            return f.get(null) != null;
        } catch (Throwable ignored) {
            return false;
        }
    }

    /** Persists the live native config, if it has been built. */
    public static void saveNative() {
        if (!nativeReady()) {
            return;
        }
        ModConfig.save();
    }

    /**
     * Numbers pass through double, so int and long fields round half up: 2.5 becomes 3, -2.5
     * becomes -2. A value beyond int range wraps when cast, and text that is not numeric throws
     * NumberFormatException, which set() does not catch.
     */
    static Object coerce(Class<?> type, Object v) {
        if (type == String.class) {
            // Null becomes an empty string, not "null".
            return v == null ? "" : String.valueOf(v);
        }
        if (type == boolean.class || type == Boolean.class) {
            return v instanceof Boolean b ? b : Boolean.parseBoolean(String.valueOf(v));
        }
        // Booleans are rejected for numeric fields rather than mapped to 1 or 0.
        if (v instanceof Boolean) {
            throw new IllegalArgumentException("Boolean for numeric field");
        }
        double n = v instanceof Number num ? num.doubleValue() : Double.parseDouble(String.valueOf(v));
        if (type == int.class || type == Integer.class) {
            return (int) Math.round(n);
        }
        if (type == long.class || type == Long.class) {
            return Math.round(n);
        }
        if (type == float.class || type == Float.class) {
            return (float) n;
        }
        if (type == double.class || type == Double.class) {
            return n;
        }
        // Any other field type gets the value unchanged.
        return v;
    }
}
