/*
 * Adds the server-side /daotoverconfigured preset command tree, whose list, save, overwrite, load
 * and delete subcommands call OcPresets directly. Typed names pass through unquote, and load and
 * delete also go through resolve, which matches them against the current list and then falls back
 * to OcPresets.idFor. Every handler returns 1 on success and 0 on a refusal; list returns the
 * preset count. A successful load also calls OcPresetNet.afterLoad, so connected clients are
 * resynced the same way as after a packet-driven load.
 */
package velneno.preset;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.List;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2172;
import net.minecraft.class_2561;

/**
 * /daotoverconfigured preset list|save|overwrite|load|delete.
 */
public final class OcPresetCommands {

    /**
     * Suggests every listed preset name, built-in ones included, because any preset can be loaded.
     */
    private static final SuggestionProvider<class_2168> ALL =
            (ctx, builder) -> class_2172.method_9264(
                    OcPresets.list().stream().map(OcPresets.Info::name), builder);

    /**
     * Leaves out built-in entries, so overwrite and delete only suggest user presets; suggestions
     * are hints, and the handlers still check the name.
     */
    private static final SuggestionProvider<class_2168> SAVED =
            (ctx, builder) -> class_2172.method_9264(
                    OcPresets.list().stream().filter(p -> !p.builtIn()).map(OcPresets.Info::name), builder);

    private OcPresetCommands() {
    }

    public static LiteralArgumentBuilder<class_2168> build() {
        // Every name argument is a greedy string, so it takes the rest of the command line and may
        // contain spaces and quotes, which unquote strips later.
        return class_2170.method_9247("preset")
                .then(class_2170.method_9247("list")
                        .executes(ctx -> list(ctx.getSource())))
                .then(class_2170.method_9247("save")
                        .then(class_2170.method_9244("name", StringArgumentType.greedyString())
                                .executes(ctx -> save(ctx.getSource(),
                                        StringArgumentType.getString(ctx, "name"), false))))
                .then(class_2170.method_9247("overwrite")
                        .then(class_2170.method_9244("name", StringArgumentType.greedyString())
                                .suggests(SAVED)
                                .executes(ctx -> save(ctx.getSource(),
                                        StringArgumentType.getString(ctx, "name"), true))))
                .then(class_2170.method_9247("load")
                        .then(class_2170.method_9244("name", StringArgumentType.greedyString())
                                .suggests(ALL)
                                .executes(ctx -> load(ctx.getSource(),
                                        StringArgumentType.getString(ctx, "name")))))
                .then(class_2170.method_9247("delete")
                        .then(class_2170.method_9244("name", StringArgumentType.greedyString())
                                .suggests(SAVED)
                                .executes(ctx -> delete(ctx.getSource(),
                                        StringArgumentType.getString(ctx, "name")))));
    }

    private static int list(class_2168 source) {
        List<OcPresets.Info> presets = OcPresets.list();
        source.method_9226(() -> class_2561.method_43470(
                presets.size() + " preset(s) in config/velneno/presets:"), false);
        for (OcPresets.Info p : presets) {
            // A built-in preset is tagged as such; any other preset shows its author only when the
            // author is not blank.
            String tag = p.builtIn() ? " (built-in)"
                    : (p.author().isBlank() ? "" : " by " + p.author());
            source.method_9226(() -> class_2561.method_43470(" - " + p.name() + tag), false);
        }
        // The command result is the number of presets listed, so an empty folder yields 0.
        return presets.size();
    }

    private static int save(class_2168 source, String name, boolean overwrite) {
        String id = OcPresets.idFor(unquote(name));
        // Overwrite needs an existing preset: a name with no id, an id with no file, or the base
        // preset id are all refused before OcPresets.save is called.
        if (overwrite && (id == null || !OcPresets.exists(id) || OcPresets.BASE_ID.equals(id))) {
            source.method_9213(class_2561.method_43470(
                    "There is no saved preset called \"" + unquote(name) + "\" to overwrite."));
            return 0;
        }
        OcPresets.Result outcome = OcPresets.save(
                unquote(name), source.method_9214(), overwrite);
        // Only a plain save that failed on an existing, non-base preset gets the overwrite hint;
        // other failures fall through to report unchanged.
        if (!outcome.ok() && !overwrite && id != null && OcPresets.exists(id) && !OcPresets.BASE_ID.equals(id)) {
            // Re-wrap the refusal for an existing preset with the exact next step.
            source.method_9213(class_2561.method_43470(outcome.message()
                    + " Use /daotoverconfigured preset overwrite " + unquote(name) + " to replace it."));
            return 0;
        }
        return report(source, outcome);
    }

    private static int load(class_2168 source, String name) {
        String id = resolve(name);
        // Null means neither a list entry nor a derived id matched, so nothing is loaded.
        if (id == null) {
            source.method_9213(class_2561.method_43470(
                    "No preset called \"" + unquote(name) + "\". Try /daotoverconfigured preset list."));
            return 0;
        }
        OcPresets.Result outcome = OcPresets.load(id);
        // Clients are resynced only after a successful load; a failed load leaves the live values
        // untouched and needs no resync.
        if (outcome.ok()) {
            OcPresetNet.afterLoad(source.method_9211());
        }
        return report(source, outcome);
    }

    private static int delete(class_2168 source, String name) {
        String id = resolve(name);
        if (id == null) {
            source.method_9213(class_2561.method_43470("No preset called \"" + unquote(name) + "\"."));
            return 0;
        }
        return report(source, OcPresets.delete(id));
    }

    /** Matches a typed name against the visible list, falling back to an exact file name. */
    private static String resolve(String name) {
        String wanted = unquote(name);
        for (OcPresets.Info p : OcPresets.list()) {
            // The first match in list order wins: display names are compared ignoring case, ids
            // must match exactly.
            if (p.name().equalsIgnoreCase(wanted) || p.id().equals(wanted)) {
                return p.id();
            }
        }
        // Fall back to the id derived from the name, if such a preset exists.
        String id = OcPresets.idFor(wanted);
        return id != null && OcPresets.exists(id) ? id : null;
    }

    private static int report(class_2168 source, OcPresets.Result outcome) {
        // Success goes out through method_9226 with the flag set to true, unlike the list lines,
        // which pass false; failures go through method_9213 and return 0.
        if (outcome.ok()) {
            source.method_9226(() -> class_2561.method_43470(outcome.message()), true);
            return 1;
        }
        source.method_9213(class_2561.method_43470(outcome.message()));
        return 0;
    }

    /** Strips one pair of surrounding quotes from a typed name. */
    private static String unquote(String name) {
        String trimmed = name.trim();
        // For example, "My preset" in quotes becomes My preset; a lone quote has length 1 and is
        // returned as typed.
        if (trimmed.length() >= 2 && trimmed.startsWith("\"") && trimmed.endsWith("\"")) {
            return trimmed.substring(1, trimmed.length() - 1).trim();
        }
        return trimmed;
    }
}
