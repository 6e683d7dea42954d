/*
 * Builds the mod's YetAnotherConfigLib settings window from the option schema, or returns
 * NecLockedScreen when VelneNoClient.mayOpenConfig() refuses. create walks NecSchema.all() once
 * and sorts each option into a per-category layout: string lists become standalone list options,
 * and every other option joins a named group created the first time that name appears. The
 * option's type picks a checkbox, integer slider, double slider, text box or dropdown, each bound
 * to NecValues. An Overview tab with preset and filter buttons comes first, then each non-empty
 * category in enum order. The static changedOnly flag survives rebuilds and limits the window to
 * settings that differ from the base defaults; saving writes the config, reloads content and may
 * send a snapshot to the server.
 */
package velneno.gui;

import velneno.VelneNo;
import velneno.VelneNoClient;
import velneno.config.NecCategory;
import velneno.config.NecConfig;
import velneno.config.NecOption;
import velneno.config.NecSchema;
import velneno.config.NecTiming;
import velneno.config.NecType;
import velneno.config.NecValues;
import velneno.content.OcContent;
import velneno.gui.preset.OcPresetScreen;
import velneno.gui.studio.OcStudioScreen;
import velneno.net.NecNetworking;
import velneno.preset.OcPresetDiff;

import dev.isxander.yacl3.api.ButtonOption;
import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.ListOption;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.OptionDescription;
import dev.isxander.yacl3.api.OptionGroup;
import dev.isxander.yacl3.api.YetAnotherConfigLib;
import dev.isxander.yacl3.api.controller.DoubleSliderControllerBuilder;
import dev.isxander.yacl3.api.controller.DropdownStringControllerBuilder;
import dev.isxander.yacl3.api.controller.IntegerSliderControllerBuilder;
import dev.isxander.yacl3.api.controller.StringControllerBuilder;
import dev.isxander.yacl3.api.controller.TickBoxControllerBuilder;
import dev.isxander.yacl3.gui.YACLScreen;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_410;
import net.minecraft.class_437;

public final class NecYaclFactory {
    /**
     * Shared by every call to create: the filter button flips it and rebuilds the window, and
     * showChangedOnly sets it from outside. It stays in effect for later windows until something
     * changes it again.
     */
    private static boolean changedOnly = false;

    private NecYaclFactory() {}

    /**
     * Each call rebuilds every builder from the current stored values, so reopening after a filter
     * toggle or a preset load shows the latest state.
     */
    public static class_437 create(class_437 parent) {
        if (!VelneNoClient.mayOpenConfig()) {
            return new NecLockedScreen(parent);
        }
        boolean canEdit = true;

        // Three maps keyed by category: the category builders, the group builders by name for
        // reuse, and a layout list that keeps groups and list options in the order they were first
        // met.
        Map<NecCategory, ConfigCategory.Builder> cats = new EnumMap<>(NecCategory.class);
        Map<NecCategory, Map<String, OptionGroup.Builder>> groups = new EnumMap<>(NecCategory.class);
        Map<NecCategory, List<Object>> layout = new EnumMap<>(NecCategory.class);
        for (NecCategory category : NecCategory.values()) {
            cats.put(category, ConfigCategory.createBuilder()
                    .name(class_2561.method_43470(category.title))
                    .tooltip(class_2561.method_43470(tooltipFor(category))));
            groups.put(category, new LinkedHashMap<>());
            layout.put(category, new ArrayList<>());
        }

        // Counted over the whole schema rather than the filtered view, so the button label shows
        // the same number in both modes. Taking distinct ids means a repeated id is counted once.
        int changedCount = (int) NecSchema.all().stream()
                .filter(NecYaclFactory::isChanged).map(NecOption::id).distinct().count();

        for (NecOption spec : NecSchema.all()) {
            // In filtered mode, unchanged settings are dropped before grouping. A group or
            // category with no changed setting is therefore never created, and the later loop
            // skips it.
            if (changedOnly && !isChanged(spec)) continue;
            // Client-only options stay editable whatever canEdit holds; the result becomes the
            // option's available flag.
            boolean editable = spec.clientOnly() || canEdit;
            List<Object> catLayout = layout.get(spec.category());

            // String lists get their own list option rather than a text box.
            if (spec.type() == NecType.STRING && spec.listKind().isList()) {
                // The list option goes straight into the layout at its current position, outside
                // any named group.
                catLayout.add(listOption(spec, editable));
                continue;
            }

            Map<String, OptionGroup.Builder> catGroups = groups.get(spec.category());
            // The builder is created the first time its name appears in this category and is
            // appended to the layout at that moment. Groups therefore appear in the order their
            // first option occurs in the schema, and later options with the same group name join
            // it even when list options came between them.
            OptionGroup.Builder group = catGroups.computeIfAbsent(spec.group(), name -> {
                OptionGroup.Builder created = OptionGroup.createBuilder()
                        .name(class_2561.method_43470(name))
                        .description(OptionDescription.of(
                                class_2561.method_43470(name + " family")))
                        .collapsed(false);
                catLayout.add(created);
                return created;
            });
            group.option(buildOption(spec, editable));
        }

        // The title shows the filter mode. The save reference runs when YACL saves the window and
        // is also called by afterPendingChanges.
        var lib = YetAnotherConfigLib.createBuilder()
                .title(class_2561.method_43470(changedOnly
                        ? "daot-overlyconfigured (changed settings only)"
                        : "daot-overlyconfigured"))
                .save(NecYaclFactory::save);

        // Example: with the filter off and 3 changes, the text reads "3 setting(s) differ…". With
        // the filter on and 0 changes, every category was left empty by the filter, so only the
        // Overview tab remains and the text says there is nothing to show.
        String viewText = changedOnly
                ? (changedCount == 0
                        ? "Nothing differs from Base DAOT, so there is nothing to show. "
                          + "Switch back to all settings."
                        : "Showing only the " + changedCount + " setting(s) that differ from "
                          + "Base DAOT. Switch back to see everything.")
                : changedCount + " setting(s) differ from Base DAOT (Danny's AoT's own "
                  + "defaults). Show only those to review what you changed.";
        // Added before the category loop, so Overview is the first tab whatever the filter is.
        lib.category(ConfigCategory.createBuilder()
                .name(class_2561.method_43470("Overview"))
                .tooltip(class_2561.method_43470("Presets, and a view of only the settings you changed."))
                .group(OptionGroup.createBuilder()
                        .name(class_2561.method_43470("Config Presets"))
                        .description(OptionDescription.of(class_2561.method_43470(
                                "Save the whole config under a name and switch between setups "
                                + "in one click. \"Base DAOT\" brings back Danny's AoT's own "
                                + "defaults.")))
                        .option(ButtonOption.createBuilder()
                                .name(class_2561.method_43470("Open Presets"))
                                .description(OptionDescription.of(class_2561.method_43470(
                                        "Save, load, overwrite and delete presets, and export "
                                        + "them as .velneno files to share, or import ones others "
                                        + "shared (drop them in config/velneno/presets/inbox)."
                                        + "\n\nLoading shows what will change first, and backs up "
                                        + "the current settings. On a server the presets are "
                                        + "stored on the server, and loading one changes the "
                                        + "settings for everyone. Presets leave out each player's "
                                        + "own Client Feel settings and the Server Protection "
                                        + "settings.")))
                                .text(class_2561.method_43470("Open"))
                                .action((screen, opt) -> afterPendingChanges(screen,
                                        () -> class_310.method_1551()
                                                .method_1507(new OcPresetScreen(parent))))
                                .build())
                        .build())
                .group(OptionGroup.createBuilder()
                        .name(class_2561.method_43470("View"))
                        .description(OptionDescription.of(class_2561.method_43470(viewText)))
                        .option(ButtonOption.createBuilder()
                                .name(class_2561.method_43470(changedOnly
                                        ? "Show all settings"
                                        : "Show only changed settings (" + changedCount + ")"))
                                .description(OptionDescription.of(class_2561.method_43470(viewText
                                        + "\n\nEvery setting also has a reset button (the arrow "
                                        + "at the right of its row) that puts back its Base DAOT "
                                        + "value; the tooltip shows that default and when a "
                                        + "change takes effect.")))
                                .text(class_2561.method_43470(changedOnly ? "Show all" : "Filter"))
                                .action((screen, opt) -> afterPendingChanges(screen, () -> {
                                    // The flag is flipped before the rebuild so that create reads
                                    // the new mode. The new window keeps the same parent, so
                                    // leaving it still returns to where the settings were opened
                                    // from.
                                    changedOnly = !changedOnly;
                                    class_310.method_1551().method_1507(create(parent));
                                }))
                                .build())
                        .build())
                .build());

        for (NecCategory category : NecCategory.values()) {
            List<Object> catLayout = layout.get(category);
            // Categories with nothing to show are left out entirely. This includes the Content tab
            // and its studio button when filtering empties that tab.
            if (catLayout.isEmpty()) continue;
            ConfigCategory.Builder cat = cats.get(category);

            // The asset studio is a custom screen, launched from the Content tab.
            if (category == NecCategory.CONTENT) {
                // Inserted before the category's own groups, so it heads the Content tab. Unlike
                // the presets button, it skips the pending-changes prompt and hands the settings
                // screen itself, rather than parent, to the studio.
                cat.group(OptionGroup.createBuilder()
                        .name(class_2561.method_43470("Asset Studio"))
                        .description(OptionDescription.of(class_2561.method_43470(
                                "Custom screen: lists Danny's AoT sounds (playable), animations, "
                                + "geo models, textures, and schematics. Preview and replace from "
                                + "the inbox folder.")))
                        .option(ButtonOption.createBuilder()
                                .name(class_2561.method_43470("Open Content Studio"))
                                .description(OptionDescription.of(class_2561.method_43470(
                                        "Browse DAOT assets, play sounds, preview "
                                        + "skins/models/schematics, and replace them with files you "
                                        + "dropped in config/velneno/content/inbox.")))
                                .text(class_2561.method_43470("Open"))
                                .action((screen, opt) ->
                                        class_310.method_1551().method_1507(new OcStudioScreen(screen)))
                                .build())
                        .build());
            }

            // The layout holds two kinds of entry: group builders still to be built, and list
            // options that are already built. The cast works because a YACL ListOption is an
            // OptionGroup.
            for (Object entry : catLayout) {
                if (entry instanceof OptionGroup.Builder builder) {
                    cat.group(builder.build());
                } else {
                    cat.group((OptionGroup) entry);
                }
            }
            lib.category(cat.build());
        }
        // The generated screen is given parent, the screen this window was opened from.
        return lib.build().generateScreen(parent);
    }

    /**
     * Runs {@code next} once unsaved changes in the open settings screen are
     * resolved: if there are none it runs immediately, otherwise it asks to
     * save or discard, committing the edits into the config before saving
     * when "save" is chosen.
     */
    private static void afterPendingChanges(YACLScreen screen, Runnable next) {
        class_310 mc = class_310.method_1551();
        // With no pending edits, there is nothing to ask, so next runs at once.
        if (!screen.pendingChanges()) {
            next.run();
            return;
        }
        // The confirmation callback receives true for "Save changes" and false for "Discard
        // changes". In both cases next runs afterwards; on discard, the edits are never applied to
        // NecValues.
        mc.method_1507(new class_410(saveFirst -> {
            if (saveFirst) {
                // applyValue pushes each option's pending value through its binding setter into
                // NecValues. This must happen before the save function runs, because that function
                // is save() below and it writes what NecValues holds.
                for (ConfigCategory category : screen.config.categories()) {
                    for (OptionGroup group : category.groups()) {
                        for (Option<?> option : group.options()) {
                            option.applyValue();
                        }
                    }
                }
                screen.config.saveFunction().run();
            }
            next.run();
        }, class_2561.method_43470("You have unsaved changes"),
                class_2561.method_43470("Save your changes first, or discard them?"),
                class_2561.method_43470("Save changes"),
                class_2561.method_43470("Discard changes")));
    }

    /** Sets whether the next window opens filtered to changed settings. */
    public static void showChangedOnly(boolean value) {
        // Takes effect at the next call to create; an open window is not rebuilt.
        changedOnly = value;
    }

    /** True when the setting's current value differs from Base DAOT's default. */
    private static boolean isChanged(NecOption spec) {
        try {
            // A failure while reading or comparing the value counts as unchanged. One bad setting
            // then drops out of the filter instead of breaking the whole window.
            Object current = NecValues.getRaw(spec.id());
            Object base = NecValues.defaultOf(spec);
            // Equality is decided by OcPresetDiff.same with the spec, the same check the preset
            // code uses, so the filter and the preset diff agree on what counts as changed.
            return !OcPresetDiff.same(spec, current, base);
        } catch (Exception e) {
            return false;
        }
    }

    private static class_2561 label(NecOption spec) {
        // When the timing tag is non-empty, it is appended after a middle dot with a formatting
        // style, for example "Name  · tag". An empty tag leaves the plain name.
        String tag = NecTiming.of(spec).tag;
        if (tag.isEmpty()) return class_2561.method_43470(spec.name());
        return class_2561.method_43470(spec.name()).method_10852(class_2561.method_43470("  \u00b7 " + tag)
                .method_27692(class_124.field_1063));
    }

    /** Default + timing appendix, so the tooltip always says when it applies. */
    private static String footer(NecOption spec) {
        // Both lines come from the spec: the default is formatted by OcPresetDiff and the timing
        // sentence by NecTiming. Plain options and list options end with the same two lines.
        return "\n\nDefault (Base DAOT): " + OcPresetDiff.format(spec, NecValues.defaultOf(spec))
                + "\nTakes effect: " + NecTiming.of(spec).sentence + ".";
    }

    /**
     * Per-category tab tooltip. Any category without its own case falls back to its title.
     */
    private static String tooltipFor(NecCategory category) {
        return switch (category) {
            case SPAWN -> "Weights need a restart. Runtime biome/dimension/type filters apply "
                    + "immediately. Formulas use + - * / min max clamp if(bloodmoon, a, b).";
            case SPAWN_ENGINE -> "A tick-driven spawner that replaces DAOT's biome-weight path. "
                    + "Off by default. Lifts DAOT's one-titan-per-tick limit and its single "
                    + "global cap, and stops titans competing with vanilla mobs for the shared "
                    + "monster cap.";
            case REGIONS -> "Box areas that override spawning, drawn in game rather than "
                    + "configured here. Stand in one corner and run /daotoverconfigured "
                    + "region pos1, stand in the opposite corner and run pos2, then region create "
                    + "<name> <DENY|ALLOW|ONLY>. DENY = no titans inside. ALLOW = titans inside "
                    + "even where a DENY overlaps, by priority. ONLY = titans spawn nowhere else "
                    + "in that dimension. Regions are saved with the world; use region list, "
                    + "region here and region show <name> to inspect them.";
            case SPAWN_DESPAWN -> "If titans stop appearing while you travel, this is the tab. "
                    + "Titans left behind stay loaded and fill the cap; Distance Despawn clears "
                    + "them, and Cap Counting Radius stops them blocking new spawns in the "
                    + "meantime. Works on DAOT's own spawn path too.";
            case SPAWN_TITANS -> "Weight and cap per individual titan. Weight -1 inherits the "
                    + "DAOT value; several titans share one DAOT weight, so these sliders are "
                    + "the only way to separate them. Cap 0 = no limit of its own.";
            case SPAWN_RULES -> "Where and when titans may spawn. Always governs the Custom "
                    + "Spawner; flip Apply Rules To DAOT Spawning to enforce them on DAOT's own "
                    + "path too. Lists take ids or #tags, and empty means no filter. Per-titan "
                    + "override keys: dimensions, biomes, structures, structureMode, "
                    + "structureRadius, ground, groundDeny, minY, maxY, headroom, skyAccess, "
                    + "time, weather, maxBlockLight, maxSkyLight, minPlayerDistance, weight, chance.";
            case RULES -> "inherit = use the world's /gamerule. on / off force the value for "
                    + "every DAOT check.";
            case CONTENT -> "Toggles for folder packs. Open the Asset Studio from this tab to "
                    + "preview and replace Danny's AoT sounds, animations, models, textures, and schematics.";
            case GRIEFING -> "Global titanGriefing still applies first. Then per-titan masters, "
                    + "then per-action (walk, punch, explosion, stomp, rocks, dash, spikes). "
                    + "Unchecked = that titan or action cannot break blocks.";
            case PROTECTION -> "Server-side gates. Clients cannot raise their own limits past "
                    + "what the server last synced.";
            default -> category.title;
        };
    }

    /**
     * The switch covers every type without a default. LONG shares the integer slider, and FLOAT
     * shares the double slider.
     */
    private static Option<?> buildOption(NecOption spec, boolean editable) {
        return switch (spec.type()) {
            case BOOL -> boolOption(spec, editable);
            case INT, LONG -> intOption(spec, editable);
            case FLOAT, DOUBLE -> doubleOption(spec, editable);
            case STRING -> stringOption(spec, editable);
        };
    }

    private static Option<Boolean> boolOption(NecOption spec, boolean editable) {
        // The first binding argument is the schema default, which is the value the row's reset
        // arrow restores.
        return Option.<Boolean>createBuilder()
                .name(label(spec))
                .description(OptionDescription.of(describe(spec, editable)))
                .available(editable)
                .binding((Boolean) NecValues.defaultOf(spec), () -> NecValues.b(spec.id()),
                        value -> NecValues.setRaw(spec.id(), value))
                .controller(TickBoxControllerBuilder::create)
                .build();
    }

    private static Option<Integer> intOption(NecOption spec, boolean editable) {
        // Schema bounds are rounded to ints. The step is forced to at least 1, so a zero step or
        // one such as 0.4, which rounds to 0, still gives a working slider.
        int min = (int) Math.round(spec.min());
        int max = (int) Math.round(spec.max());
        int step = Math.max(1, (int) Math.round(spec.step()));
        // LONG values are read as long and cast to int for the slider. Writes store the slider's
        // Integer through setRaw.
        return Option.<Integer>createBuilder()
                .name(label(spec))
                .description(OptionDescription.of(describe(spec, editable)))
                .available(editable)
                .binding(((Number) NecValues.defaultOf(spec)).intValue(),
                        () -> spec.type() == NecType.LONG
                                ? (int) NecValues.l(spec.id())
                                : NecValues.i(spec.id()),
                        value -> NecValues.setRaw(spec.id(), value))
                .controller(opt -> IntegerSliderControllerBuilder.create(opt)
                        .range(min, max)
                        .step(step))
                .build();
    }

    private static Option<Double> doubleOption(NecOption spec, boolean editable) {
        // A step of zero or less falls back to 0.01, so a spec without a step gets a fine-grained
        // slider over min to max.
        return Option.<Double>createBuilder()
                .name(label(spec))
                .description(OptionDescription.of(describe(spec, editable)))
                .available(editable)
                .binding(((Number) NecValues.defaultOf(spec)).doubleValue(),
                        () -> NecValues.d(spec.id()),
                        value -> NecValues.setRaw(spec.id(), value))
                .controller(opt -> DoubleSliderControllerBuilder.create(opt)
                        .range(spec.min(), spec.max())
                        .step(spec.step() <= 0 ? 0.01D : spec.step()))
                .build();
    }

    private static Option<String> stringOption(NecOption spec, boolean editable) {
        // When the list kind has fixed values, the field becomes a strict dropdown that allows
        // neither empty nor custom entries. Otherwise it is a free text box.
        List<String> fixed = spec.listKind().fixedValues();
        // A null coming back from the controller is stored as the empty string.
        return Option.<String>createBuilder()
                .name(label(spec))
                .description(OptionDescription.of(describe(spec, editable)))
                .available(editable)
                .binding(String.valueOf(NecValues.defaultOf(spec)),
                        () -> NecValues.s(spec.id()),
                        value -> NecValues.setRaw(spec.id(), value == null ? "" : value))
                .controller(opt -> fixed.isEmpty()
                        ? StringControllerBuilder.create(opt)
                        : DropdownStringControllerBuilder.create(opt)
                                .values(fixed)
                                .allowEmptyValue(false)
                                .allowAnyValue(false))
                .build();
    }

    /**
     * A string list bound to a real {@code List<String>}, stored as a
     * comma-joined value. Entries use a suggestion dropdown when suggestions
     * exist, otherwise a text field. Collapsed by default.
     */
    private static ListOption<String> listOption(NecOption spec, boolean editable) {
        // Suggestions depend on the list kind. When there are none, each entry is a plain text
        // field and the tooltip explains why.
        List<String> suggestions = NecSuggestions.forKind(spec.listKind());
        // Each new entry starts empty. The binding converts between the stored string and a list
        // through split and join; for example, the stored value "a, b;c" reads as [a, b, c] and
        // saves back as "a,b,c".
        return ListOption.<String>createBuilder()
                .name(label(spec))
                .description(OptionDescription.of(class_2561.method_43470(
                        describeList(spec, suggestions))))
                .available(editable)
                .collapsed(true)
                .initial("")
                .binding(split(String.valueOf(NecValues.defaultOf(spec))),
                        () -> split(NecValues.s(spec.id())),
                        list -> NecValues.setRaw(spec.id(), join(list)))
                .controller(opt -> suggestions.isEmpty()
                        ? StringControllerBuilder.create(opt)
                        : DropdownStringControllerBuilder.create(opt)
                                .values(suggestions)
                                .allowEmptyValue(true)
                                .allowAnyValue(true))
                .build();
    }

    private static class_2561 describe(NecOption spec, boolean editable) {
        // The tooltip is the spec's own description followed by the shared default and timing
        // footer.
        return class_2561.method_43470(spec.description() + footer(spec));
    }

    private static String describeList(NecOption spec, List<String> suggestions) {
        // The text always starts with the description and the empty-list note. With no suggestions
        // it adds a hint about joining a world; otherwise it adds the suggestion count, plus a
        // note on # tags when the kind supports them. The footer always ends it.
        StringBuilder sb = new StringBuilder(spec.description());
        sb.append("\n\nEmpty list = no filter.");
        if (suggestions.isEmpty()) {
            sb.append(" No suggestions here yet \u2014 this registry is sent by the "
                    + "server, so join a world to browse it. You can still type ids by hand.");
        } else {
            if (spec.listKind().supportsTags()) {
                sb.append(" Entries beginning with # are tags and match many at once.");
            }
            sb.append(' ').append(suggestions.size())
                    .append(" suggestions; ids not in the list can still be typed.");
        }
        sb.append(footer(spec));
        return sb.toString();
    }

    private static List<String> split(String csv) {
        List<String> out = new ArrayList<>();
        if (csv == null || csv.isBlank()) return out;
        // Splits on any run of commas, semicolons or whitespace, so "a, b;c  d" gives [a, b, c,
        // d], and null or blank input gives an empty list. An entry can therefore never contain a
        // space.
        for (String part : csv.split("[,;\\s]+")) {
            String trimmed = part.trim();
            // A leading separator makes split return an empty first element, which this check
            // drops.
            if (!trimmed.isEmpty()) out.add(trimmed);
        }
        return out;
    }

    private static String join(List<String> list) {
        if (list == null || list.isEmpty()) return "";
        // Nulls and blank entries are removed and the rest trimmed before joining with commas. For
        // example, [" a ", "", null, "b"] becomes "a,b", which split reads back as the same list.
        return list.stream()
                .filter(Objects::nonNull)
                .map(String::trim)
                .filter(s -> !s.isEmpty())
                .collect(Collectors.joining(","));
    }

    private static void save() {
        // The config is written first. The content reload and network send that follow each have
        // their own guard, so a failure in either leaves the written file in place.
        NecConfig.save();
        try {
            // Reload problems are logged as a warning rather than thrown, so the YACL save still
            // completes.
            OcContent.reload();
            VelneNoClient.enableContentPack();
        } catch (Throwable t) {
            VelneNo.LOGGER.warn("Content studio reload failed: {}", t.toString());
        }
        // Only send the snapshot when synced with a server that allows editing.
        if (VelneNoClient.receivedServerSync && VelneNoClient.canEdit) {
            try {
                // The snapshot is sent as its string form. Any send error is swallowed, so the
                // save still finishes locally.
                ClientPlayNetworking.send(new NecNetworking.UpdatePayload(
                        NecConfig.snapshotNetwork().toString()));
            } catch (Throwable ignored) {
            }
        }
    }
}
