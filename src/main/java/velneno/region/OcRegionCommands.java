/*
 * Registers the operator-only "region" command subtree and the handlers behind each branch. pos1
 * and pos2 store a per-player corner, keyed by UUID in OcRegions, and create and redefine read
 * both corners from it. createAt takes its corners from the arguments instead. Every other handler
 * looks up a region by name in the OcRegionStore of the caller's dimension. Edits mutate the
 * region in place, call store.touch, and report "name: result". Handlers return 1 on success and 0
 * on failure, except list and here, which return how many regions they show.
 */
package velneno.region;

import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import velneno.VelneNo;

import java.util.List;
import java.util.UUID;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2262;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * /daotoverconfigured region — manage titan spawn regions.
 *
 * <pre>
 *   /daotoverconfigured region pos1                  set corner one to your position
 *   /daotoverconfigured region pos1 at X Y Z         set corner one explicitly
 *   /daotoverconfigured region pos2 [at X Y Z]       same for corner two
 *   /daotoverconfigured region create &lt;name&gt; [mode [X1 Y1 Z1 X2 Y2 Z2]]
 *   /daotoverconfigured region list
 *   /daotoverconfigured region here
 *   /daotoverconfigured region mode        &lt;name&gt; &lt;deny|allow|only&gt;
 *   /daotoverconfigured region enable      &lt;name&gt; &lt;true|false&gt;
 *   /daotoverconfigured region priority    &lt;name&gt; &lt;int&gt;
 *   /daotoverconfigured region chance      &lt;name&gt; &lt;double&gt;
 *   /daotoverconfigured region cap         &lt;name&gt; &lt;int&gt;
 *   /daotoverconfigured region allow       &lt;name&gt; &lt;ids...&gt;
 *   /daotoverconfigured region deny        &lt;name&gt; &lt;ids...&gt;
 *   /daotoverconfigured region redefine    &lt;name&gt;                 (corners in selection)
 *   /daotoverconfigured region delete      &lt;name&gt;
 *   /daotoverconfigured region show        &lt;name&gt;                 (outline with particles)
 * </pre>
 */
public final class OcRegionCommands {

    private OcRegionCommands() {
    }

    /**
     * The whole subtree requires VelneNo.isOperator. Without coordinates, create defaults the mode
     * to "DENY". The explicit-corner form needs a mode, because from/to sit under the mode
     * argument.
     */
    public static LiteralArgumentBuilder<class_2168> build() {
        // Brigadier runs the deepest node that matched and has executes, so each shorter form
        // below, such as create with only a name, gets its own executes.
        return class_2170.method_9247("region")
                .requires(VelneNo::isOperator)

                // selection
                .then(class_2170.method_9247("pos1")
                        .executes(ctx -> setCorner(ctx.getSource(), 0, null))
                        .then(class_2170.method_9244("at", class_2262.method_9698())
                                .executes(ctx -> setCorner(ctx.getSource(), 0,
                                        class_2262.method_9696(ctx, "at")))))

                .then(class_2170.method_9247("pos2")
                        .executes(ctx -> setCorner(ctx.getSource(), 1, null))
                        .then(class_2170.method_9244("at", class_2262.method_9698())
                                .executes(ctx -> setCorner(ctx.getSource(), 1,
                                        class_2262.method_9696(ctx, "at")))))

                // lifecycle
                .then(class_2170.method_9247("create")
                        .then(class_2170.method_9244("name", StringArgumentType.word())
                                .executes(ctx -> create(ctx.getSource(),
                                        StringArgumentType.getString(ctx, "name"), "DENY"))
                                .then(class_2170.method_9244("mode", StringArgumentType.word())
                                        .executes(ctx -> create(ctx.getSource(),
                                                StringArgumentType.getString(ctx, "name"),
                                                StringArgumentType.getString(ctx, "mode")))
                                        .then(class_2170.method_9244("from", class_2262.method_9698())
                                                .then(class_2170.method_9244("to", class_2262.method_9698())
                                                        .executes(ctx -> createAt(ctx.getSource(),
                                                                StringArgumentType.getString(ctx, "name"),
                                                                StringArgumentType.getString(ctx, "mode"),
                                                                class_2262.method_9697(ctx, "from"),
                                                                class_2262.method_9697(ctx, "to"))))))))

                .then(class_2170.method_9247("delete")
                        .then(class_2170.method_9244("name", StringArgumentType.word())
                                .executes(ctx -> delete(ctx.getSource(),
                                        StringArgumentType.getString(ctx, "name")))))

                .then(class_2170.method_9247("list")
                        .executes(ctx -> list(ctx.getSource())))

                .then(class_2170.method_9247("here")
                        .executes(ctx -> here(ctx.getSource())))

                .then(class_2170.method_9247("show")
                        .then(class_2170.method_9244("name", StringArgumentType.word())
                                .executes(ctx -> show(ctx.getSource(),
                                        StringArgumentType.getString(ctx, "name")))))

                // editing
                .then(class_2170.method_9247("mode")
                        .then(class_2170.method_9244("name", StringArgumentType.word())
                                .then(class_2170.method_9244("mode", StringArgumentType.word())
                                        .executes(ctx -> edit(ctx.getSource(),
                                                StringArgumentType.getString(ctx, "name"), region -> {
                                                    // An unrecognised mode word falls back to the
                                                    // region's current mode, leaving it unchanged. The
                                                    // reply reads the mode back, so it shows what was
                                                    // actually set.
                                                    region.setMode(OcRegion.Mode.parse(
                                                            StringArgumentType.getString(ctx, "mode"),
                                                            region.mode()));
                                                    return "mode = " + region.mode();
                                                })))))

                .then(class_2170.method_9247("enable")
                        .then(class_2170.method_9244("name", StringArgumentType.word())
                                .then(class_2170.method_9244("value", BoolArgumentType.bool())
                                        .executes(ctx -> edit(ctx.getSource(),
                                                StringArgumentType.getString(ctx, "name"), region -> {
                                                    // The bool argument type accepts only true or false,
                                                    // so no further parsing is needed here.
                                                    region.setEnabled(BoolArgumentType.getBool(ctx, "value"));
                                                    return "enabled = " + region.enabled();
                                                })))))

                .then(class_2170.method_9247("priority")
                        .then(class_2170.method_9244("name", StringArgumentType.word())
                                .then(class_2170.method_9244("value", IntegerArgumentType.integer(-1000, 1000))
                                        .executes(ctx -> edit(ctx.getSource(),
                                                StringArgumentType.getString(ctx, "name"), region -> {
                                                    // The argument type enforces the range -1000 to
                                                    // 1000, so out-of-range numbers fail during parsing
                                                    // and never reach this lambda.
                                                    region.setPriority(IntegerArgumentType.getInteger(ctx, "value"));
                                                    return "priority = " + region.priority();
                                                })))))

                .then(class_2170.method_9247("chance")
                        .then(class_2170.method_9244("name", StringArgumentType.word())
                                .then(class_2170.method_9244("value", DoubleArgumentType.doubleArg(0.0, 100.0))
                                        .executes(ctx -> edit(ctx.getSource(),
                                                StringArgumentType.getString(ctx, "name"), region -> {
                                                    // Parsing limits the value to 0.0 through 100.0, so
                                                    // a region can at most multiply the chance a
                                                    // hundredfold or zero it out.
                                                    region.setChanceMultiplier(
                                                            DoubleArgumentType.getDouble(ctx, "value"));
                                                    return "chance multiplier = " + region.chanceMultiplier();
                                                })))))

                .then(class_2170.method_9247("cap")
                        .then(class_2170.method_9244("name", StringArgumentType.word())
                                .then(class_2170.method_9244("value", IntegerArgumentType.integer(0, 5000))
                                        .executes(ctx -> edit(ctx.getSource(),
                                                StringArgumentType.getString(ctx, "name"), region -> {
                                                    // Parsing limits the value to 0 through 5000 before
                                                    // it is stored.
                                                    region.setCap(IntegerArgumentType.getInteger(ctx, "value"));
                                                    return "cap = " + region.cap();
                                                })))))

                .then(class_2170.method_9247("allow")
                        .then(class_2170.method_9244("name", StringArgumentType.word())
                                .then(class_2170.method_9244("types", StringArgumentType.greedyString())
                                        .executes(ctx -> edit(ctx.getSource(),
                                                StringArgumentType.getString(ctx, "name"), region -> {
                                                    // The greedy string takes the rest of the command
                                                    // line, spaces included, and stores it as typed;
                                                    // allowsType reads it later through OcLists.
                                                    region.setTypeAllow(
                                                            StringArgumentType.getString(ctx, "types"));
                                                    return "allow = " + region.typeAllow();
                                                })))))

                .then(class_2170.method_9247("deny")
                        .then(class_2170.method_9244("name", StringArgumentType.word())
                                .then(class_2170.method_9244("types", StringArgumentType.greedyString())
                                        .executes(ctx -> edit(ctx.getSource(),
                                                StringArgumentType.getString(ctx, "name"), region -> {
                                                    // Stored as typed, like the allowlist, and checked
                                                    // before the allowlist in allowsType.
                                                    region.setTypeDeny(
                                                            StringArgumentType.getString(ctx, "types"));
                                                    return "deny = " + region.typeDeny();
                                                })))))

                .then(class_2170.method_9247("redefine")
                        .then(class_2170.method_9244("name", StringArgumentType.word())
                                .executes(ctx -> redefine(ctx.getSource(),
                                        StringArgumentType.getString(ctx, "name")))));
    }

    // ------------------------------------------------------------------ selection

    private static int setCorner(class_2168 source, int index, class_2338 explicit)
            throws CommandSyntaxException {
        // The method declares CommandSyntaxException, so a source that yields no player fails here
        // before any corner is stored.
        class_3222 player = source.method_9207();
        // Without the "at" argument, the corner is the block the player stands in.
        class_2338 pos = explicit != null ? explicit : player.method_24515();
        // Index 0 is pos1 and index 1 is pos2; both are stored under the player's UUID.
        OcRegions.setCorner(uuidOf(player), index, pos);

        class_2338[] sel = OcRegions.selection(uuidOf(player));
        String extra = "";
        // A volume is reported only once both corners exist, so the first corner alone gives a
        // plain confirmation.
        if (sel != null && sel[0] != null && sel[1] != null) {
            // Uses abs+1 on the raw corners, which matches OcRegion.volume after sorting: (0,64,0)
            // and (9,70,4) give 10*7*5 = 350 blocks. The first factor is cast to long.
            long volume = (long) (Math.abs(sel[0].method_10263() - sel[1].method_10263()) + 1)
                    * (Math.abs(sel[0].method_10264() - sel[1].method_10264()) + 1)
                    * (Math.abs(sel[0].method_10260() - sel[1].method_10260()) + 1);
            extra = " — selection ready, " + volume + " blocks";
        }
        String msg = "pos" + (index + 1) + " = " + pos.method_10263() + ", " + pos.method_10264()
                + ", " + pos.method_10260() + extra;
        // The false flag keeps this selection message private, while commands that change stored
        // regions pass true.
        source.method_9226(() -> class_2561.method_43470(msg), false);
        return 1;
    }

    private static int create(class_2168 source, String name, String modeRaw)
            throws CommandSyntaxException {
        class_3222 player = source.method_9207();
        class_2338[] sel = OcRegions.selection(uuidOf(player));
        // Both corners must be set; a missing selection and a half-set one get the same hint.
        if (sel == null || sel[0] == null || sel[1] == null) {
            source.method_9213(class_2561.method_43470(
                    "Set both corners first: stand in one and run /daotoverconfigured region pos1,"
                            + " then the other and pos2."));
            return 0;
        }
        class_3218 level = source.method_9225();
        OcRegionStore store = OcRegionStore.get(level);
        // A mistyped mode silently becomes DENY here rather than being rejected.
        OcRegion.Mode mode = OcRegion.Mode.parse(modeRaw, OcRegion.Mode.DENY);
        OcRegion region = new OcRegion(name, mode, sel[0], sel[1]);
        // add returns false when the name is already taken in this dimension, and the store is
        // left unchanged.
        if (!store.add(region)) {
            source.method_9213(class_2561.method_43470(
                    "A region named '" + name + "' already exists in this dimension."));
            return 0;
        }
        // The selection is cleared only after a successful add, so a duplicate-name failure keeps
        // the corners for another try.
        OcRegions.clearSelection(uuidOf(player));
        String msg = "Created " + region.describe()
                + (mode == OcRegion.Mode.ONLY
                ? "\n§eONLY mode: titans now spawn nowhere else in this dimension." : "");
        source.method_9226(() -> class_2561.method_43470(msg), true);
        return 1;
    }

    private static int createAt(class_2168 source, String name, String modeRaw,
                                class_2338 from, class_2338 to) {
        // Needs no player and leaves any selection untouched; the corners come from the "from" and
        // "to" arguments and are sorted by the constructor.
        class_3218 level = source.method_9225();
        OcRegionStore store = OcRegionStore.get(level);
        OcRegion region = new OcRegion(name, OcRegion.Mode.parse(modeRaw, OcRegion.Mode.DENY), from, to);
        if (!store.add(region)) {
            source.method_9213(class_2561.method_43470(
                    "A region named '" + name + "' already exists in this dimension."));
            return 0;
        }
        source.method_9226(() -> class_2561.method_43470("Created " + region.describe()), true);
        return 1;
    }

    private static int redefine(class_2168 source, String name)
            throws CommandSyntaxException {
        class_3222 player = source.method_9207();
        // Redefining reads the selection but does not clear it, unlike create.
        class_2338[] sel = OcRegions.selection(uuidOf(player));
        if (sel == null || sel[0] == null || sel[1] == null) {
            source.method_9213(class_2561.method_43470("Set both corners first."));
            return 0;
        }
        OcRegionStore store = OcRegionStore.get(source.method_9225());
        OcRegion region = store.byName(name);
        if (region == null) {
            source.method_9213(class_2561.method_43470("No region named '" + name + "' here."));
            return 0;
        }
        // The stored region object is changed in place, so its name, mode and every other setting
        // stay the same.
        region.setCorners(sel[0], sel[1]);
        // Called after the in-place change, as in edit, because the store did not make the change
        // itself.
        store.touch();
        source.method_9226(() -> class_2561.method_43470("Redefined " + region.describe()), true);
        return 1;
    }

    private static int delete(class_2168 source, String name) {
        OcRegionStore store = OcRegionStore.get(source.method_9225());
        // remove returns false when no region in this dimension has that name.
        if (!store.remove(name)) {
            source.method_9213(class_2561.method_43470("No region named '" + name + "' here."));
            return 0;
        }
        source.method_9226(() -> class_2561.method_43470("Deleted region '" + name + "'."), true);
        return 1;
    }

    // ------------------------------------------------------------------ inspection

    private static int list(class_2168 source) {
        class_3218 level = source.method_9225();
        OcRegionStore store = OcRegionStore.get(level);
        // An empty dimension returns 0, so the command counts as having produced no result.
        if (store.isEmpty()) {
            source.method_9226(() -> class_2561.method_43470(
                    "No regions in " + level.method_27983().method_29177() + "."), false);
            return 0;
        }
        // The dimension id in the header tells which store was listed; each dimension has its own
        // regions.
        StringBuilder sb = new StringBuilder("§eRegions in ")
                .append(level.method_27983().method_29177()).append("§r");
        for (OcRegion r : store.all()) {
            sb.append("\n  ").append(r.describe());
        }
        // The extra warning is added when the store reports any ONLY region, whether or not that
        // region is enabled.
        if (store.hasOnlyRegions()) {
            sb.append("\n§6ONLY regions exist — titans spawn nowhere else in this dimension.");
        }
        String out = sb.toString();
        source.method_9226(() -> class_2561.method_43470(out), false);
        // The command's result is the number of regions listed.
        return store.all().size();
    }

    private static int here(class_2168 source) throws CommandSyntaxException {
        class_3222 player = source.method_9207();
        // Uses the block the player occupies, so the test matches OcRegion.contains on whole-block
        // coordinates.
        class_2338 pos = player.method_24515();
        List<OcRegion> hits = OcRegionStore.get(source.method_9225())
                .at(pos.method_10263(), pos.method_10264(), pos.method_10260());
        if (hits.isEmpty()) {
            source.method_9226(() -> class_2561.method_43470("No region covers this spot."), false);
            return 0;
        }
        StringBuilder sb = new StringBuilder("§eRegions here (highest priority first)§r");
        for (OcRegion r : hits) {
            sb.append("\n  ").append(r.describe());
        }
        String out = sb.toString();
        source.method_9226(() -> class_2561.method_43470(out), false);
        // Returns the number of overlapping regions, which is 0 in the empty case above.
        return hits.size();
    }

    private static int show(class_2168 source, String name) {
        class_3218 level = source.method_9225();
        OcRegion region = OcRegionStore.get(level).byName(name);
        if (region == null) {
            source.method_9213(class_2561.method_43470("No region named '" + name + "' here."));
            return 0;
        }
        class_2338 min = region.min();
        class_2338 max = region.max();
        // Thin out the markers on large regions
        int step = Math.max(1, (int) Math.cbrt(Math.max(1, region.volume() / 4096)));
        int drawn = 0;
        // Each loop walks one axis and marks the four edges parallel to it. When step does not
        // divide the span, the last block can be skipped; for example 0..10 with step 3 gives 0,
        // 3, 6 and 9.
        for (int x = min.method_10263(); x <= max.method_10263(); x += step) {
            drawn += edge(level, x, min.method_10264(), min.method_10260());
            drawn += edge(level, x, min.method_10264(), max.method_10260());
            drawn += edge(level, x, max.method_10264(), min.method_10260());
            drawn += edge(level, x, max.method_10264(), max.method_10260());
        }
        for (int z = min.method_10260(); z <= max.method_10260(); z += step) {
            drawn += edge(level, min.method_10263(), min.method_10264(), z);
            drawn += edge(level, max.method_10263(), min.method_10264(), z);
            drawn += edge(level, min.method_10263(), max.method_10264(), z);
            drawn += edge(level, max.method_10263(), max.method_10264(), z);
        }
        // Corners fall on an x-edge, a z-edge and a y-edge, so a corner can be marked and counted
        // up to three times in the total.
        for (int y = min.method_10264(); y <= max.method_10264(); y += step) {
            drawn += edge(level, min.method_10263(), y, min.method_10260());
            drawn += edge(level, max.method_10263(), y, min.method_10260());
            drawn += edge(level, min.method_10263(), y, max.method_10260());
            drawn += edge(level, max.method_10263(), y, max.method_10260());
        }
        // Copied to a final local so that the feedback lambda can capture it.
        int total = drawn;
        source.method_9226(() -> class_2561.method_43470(
                "Outlined " + region.name() + " with " + total + " markers."), false);
        return 1;
    }

    private static int edge(class_3218 level, int x, int y, int z) {
        // One particle at the block centre, with zero spread and zero speed, so it stays on the
        // outline.
        level.method_14199(class_2398.field_11207, x + 0.5, y + 0.5, z + 0.5, 1,
                0.0, 0.0, 0.0, 0.0);
        // Always returns 1, so drawn counts calls and not particles actually seen by players.
        return 1;
    }

    // ------------------------------------------------------------------ editing

    private interface Editor {
        String apply(OcRegion region);
    }

    /**
     * Shared path for all setting edits: name lookup, the editor's change, then touch, then
     * feedback sent with the broadcast flag true. The editor lambdas capture the command context
     * to read their own arguments.
     */
    private static int edit(class_2168 source, String name, Editor editor) {
        OcRegionStore store = OcRegionStore.get(source.method_9225());
        OcRegion region = store.byName(name);
        if (region == null) {
            source.method_9213(class_2561.method_43470("No region named '" + name + "' here."));
            return 0;
        }
        String result = editor.apply(region);
        store.touch();
        source.method_9226(() -> class_2561.method_43470(region.name() + ": " + result), true);
        return 1;
    }

    /**
     * Package-private, so the same UUID key is used for both reading and writing selections in
     * OcRegions.
     */
    static UUID uuidOf(class_3222 player) {
        return player.method_5667();
    }
}
