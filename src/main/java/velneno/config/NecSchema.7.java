package velneno.config;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class NecSchema {

    /**
     * Registration order is kept here, and an id passed to add twice appears twice in this list.
     */
    private static final List<NecOption> OPTIONS = new ArrayList<>();
    /**
     * Lookup by id keeps insertion order, and a repeated id replaces the earlier entry, so the map
     * points at the last option registered under that id.
     */
    private static final Map<String, NecOption> BY_ID = new LinkedHashMap<>();

    // Sub-group within the category for options registered next; updated by the group() helper.
    private static String currentGroup = "General";

    // ---- extras: options with no backing Config field ----

    private static void extraFloat(NecCategory cat, String id, float def, float min, float max, float step, String name, String desc) {
        // Extras default to clientOnly false. Only float and bool extras can mark themselves
        // client-only.
        extraFloat(cat, id, def, min, max, step, name, desc, false);
    }

    private static void extraFloat(NecCategory cat, String id, float def, float min, float max, float step, String name, String desc, boolean clientOnly) {
        // A null field is what marks an option as having no backing Config field.
        add(new NecOption(id, cat, currentGroup, NecType.FLOAT, null, clientOnly, def, min, max, step, name, desc, NecListKind.NONE));
    }

    private static void extraDouble(NecCategory cat, String id, double def, double min, double max, double step, String name, String desc) {
        add(new NecOption(id, cat, currentGroup, NecType.DOUBLE, null, false, def, min, max, step, name, desc, NecListKind.NONE));
    }

    private static void extraInt(NecCategory cat, String id, int def, int min, int max, int step, String name, String desc) {
        add(new NecOption(id, cat, currentGroup, NecType.INT, null, false, def, min, max, step, name, desc, NecListKind.NONE));
    }

    private static void extraLong(NecCategory cat, String id, long def, long min, long max, long step, String name, String desc) {
        add(new NecOption(id, cat, currentGroup, NecType.LONG, null, false, def, min, max, step, name, desc, NecListKind.NONE));
    }

    private static void extraBool(NecCategory cat, String id, boolean defaultValue, String name, String desc) {
        extraBool(cat, id, defaultValue, name, desc, false);
    }

    private static void extraBool(NecCategory cat, String id, boolean defaultValue, String name, String desc, boolean clientOnly) {
        // Booleans reuse the numeric range as 0 to 1 in steps of 1, so false and true are the only
        // two positions.
        add(new NecOption(id, cat, currentGroup, NecType.BOOL, null, clientOnly, defaultValue, 0.0, 1.0, 1.0, name, desc, NecListKind.NONE));
    }

    private static void extraString(NecCategory cat, String id, String defaultValue, String name, String desc) {
        extraString(cat, id, defaultValue, name, desc, NecListKind.NONE);
    }

    private static void extraString(NecCategory cat, String id, String defaultValue, String name, String desc, NecListKind listKind) {
        // Strings carry an all-zero range, since they have no numeric bounds. The list kind alone
        // shapes their values.
        add(new NecOption(id, cat, currentGroup, NecType.STRING, null, false, defaultValue, 0.0, 0.0, 0.0, name, desc, listKind));
    }

    // ---- native-field binds: tied to a Config field, id is "daot." + field ----

    private static void nativeString(NecCategory cat, String field, String defaultValue, String name, String desc, NecListKind listKind) {
        // The field name becomes the id with "daot." in front, so field "x" is registered as
        // "daot.x".
        add(new NecOption("daot." + field, cat, currentGroup, NecType.STRING, field, false, defaultValue, 0.0, 0.0, 0.0, name, desc, listKind));
    }

    private static void nativeBool(NecCategory cat, String field, boolean defaultValue, String name, String desc) {
        add(new NecOption("daot." + field, cat, currentGroup, NecType.BOOL, field, false, defaultValue, 0.0, 1.0, 1.0, name, desc, NecListKind.NONE));
    }

    private static void nativeInt(NecCategory cat, String field, int def, int min, int max, int step, String name, String desc) {
        add(new NecOption("daot." + field, cat, currentGroup, NecType.INT, field, false, def, min, max, step, name, desc, NecListKind.NONE));
    }

    private static void nativeLong(NecCategory cat, String field, long def, long min, long max, long step, String name, String desc) {
        add(new NecOption("daot." + field, cat, currentGroup, NecType.LONG, field, false, def, min, max, step, name, desc, NecListKind.NONE));
    }

    private static void nativeFloat(NecCategory cat, String field, float def, double min, double max, double step, String name, String desc) {
        // The default is a float, but the bounds and step are taken as doubles.
        add(new NecOption("daot." + field, cat, currentGroup, NecType.FLOAT, field, false, def, min, max, step, name, desc, NecListKind.NONE));
    }

    private static void nativeDouble(NecCategory cat, String field, double def, double min, double max, double step, String name, String desc) {
        add(new NecOption("daot." + field, cat, currentGroup, NecType.DOUBLE, field, false, def, min, max, step, name, desc, NecListKind.NONE));
    }

    // ---- group/register ----

    /** Set the grouping for subsequent options. */
    private static void group(String g) {
        // The group is read when each option is built, so this must run before the options it
        // should cover.
        currentGroup = g;
    }

    private static void add(NecOption o) {
        OPTIONS.add(o);
        BY_ID.put(o.id(), o);
    }


}
