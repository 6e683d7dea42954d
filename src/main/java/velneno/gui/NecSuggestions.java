/*
 * Builds ordered suggestion lists for each list kind. Biomes and structures come from the loaded
 * world's registries, blocks and entity types from static registries, and dimensions from the
 * client's connection. Each registry-backed list puts tag ids (prefixed with #) before plain ids,
 * and each group is sorted by namespace priority, then string order. Without a world, biomes and
 * structures fall back to fixed vanilla lists. Any exception thrown inside forKind yields an empty
 * list.
 */
package velneno.gui;

import velneno.config.NecListKind;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.class_1937;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_5321;
import net.minecraft.class_634;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/**
 * Suggestion vocabularies, read live from the running game.
 *
 * Namespace order: dannys-aot → velneno → minecraft, then everything else,
 * each group in natural string order. Tag ids come before plain ids.
 */
public final class NecSuggestions {
    /** Priority order for namespace grouping. */
    private static final List<String> PRIORITY =
            List.of("dannys-aot", "velneno", "minecraft");

    /** Fallback vocabularies used when the relevant registry is not loaded. */
    private static final List<String> VANILLA_STRUCTURES = List.of(
            // Structure tags.
            "#minecraft:village",
            "#minecraft:mineshaft",
            "#minecraft:ocean_ruin",
            "#minecraft:ruined_portal",
            "#minecraft:shipwreck",
            "#minecraft:on_treasure_maps",
            "#minecraft:cats_spawn_in",
            "#minecraft:dolphin_located",
            "#minecraft:eye_of_ender_structures",
            // Structure ids.
            "minecraft:village_plains",
            "minecraft:village_desert",
            "minecraft:village_savanna",
            "minecraft:village_snowy",
            "minecraft:village_taiga",
            "minecraft:pillager_outpost",
            "minecraft:mineshaft",
            "minecraft:mineshaft_mesa",
            "minecraft:mansion",
            "minecraft:jungle_pyramid",
            "minecraft:desert_pyramid",
            "minecraft:igloo",
            "minecraft:shipwreck",
            "minecraft:shipwreck_beached",
            "minecraft:swamp_hut",
            "minecraft:stronghold",
            "minecraft:monument",
            "minecraft:ocean_ruin_cold",
            "minecraft:ocean_ruin_warm",
            "minecraft:fortress",
            "minecraft:nether_fossil",
            "minecraft:bastion_remnant",
            "minecraft:end_city",
            "minecraft:buried_treasure",
            "minecraft:ancient_city",
            "minecraft:trail_ruins",
            "minecraft:trial_chambers",
            "minecraft:ruined_portal",
            "minecraft:ruined_portal_desert",
            "minecraft:ruined_portal_jungle",
            "minecraft:ruined_portal_swamp",
            "minecraft:ruined_portal_mountain",
            "minecraft:ruined_portal_ocean",
            "minecraft:ruined_portal_nether");

    private static final List<String> VANILLA_BIOME_TAGS = List.of(
            "#minecraft:is_forest",
            "#minecraft:is_jungle",
            "#minecraft:is_taiga",
            "#minecraft:is_savanna",
            "#minecraft:is_badlands",
            "#minecraft:is_hill",
            "#minecraft:is_mountain",
            "#minecraft:is_beach",
            "#minecraft:is_river",
            "#minecraft:is_ocean",
            "#minecraft:is_deep_ocean",
            "#minecraft:is_nether",
            "#minecraft:is_end",
            "#minecraft:is_overworld",
            "#minecraft:is_mountain_peak",
            "#minecraft:is_mountain_slope",
            "#minecraft:snowy",
            "#minecraft:spawns_snow_foxes");

    private NecSuggestions() {}

    /** Suggestions for a tag/registry-sourced list kind. */
    public static List<String> forKind(NecListKind kind) {
        try {
            return switch (kind) {
                // Biomes use the tag list only when the live lookup comes back empty, for example
                // when no world is loaded.
                case BIOME -> orElse(fromDynamic(class_7924.field_41236), VANILLA_BIOME_TAGS);
                case STRUCTURE -> structures();
                case DIMENSION -> dimensions();
                case BLOCK -> fromStatic(class_7923.field_41175);
                case ENTITY_TYPE -> fromStatic(class_7923.field_41177);
                // Moon phases are the fixed indices 0 to 7, not registry data.
                case MOON_PHASE -> List.of("0", "1", "2", "3", "4", "5", "6", "7");
                // Every other kind uses the values its enum constant supplies.
                default -> kind.fixedValues();
            };
        } catch (Throwable t) {
            return List.of();
        }
    }

    private static List<String> structures() {
        List<String> live = fromDynamic(class_7924.field_41246); // worldgen structure registry
        // With no live entries the vanilla list is returned as declared, not re-sorted by idOrder.
        if (live.isEmpty()) {
            return VANILLA_STRUCTURES;
        }

        // Layer the vanilla tags (and fallback ids) on top of the live registry.
        List<String> merged = new ArrayList<>(live);
        // Fallback entries are appended after the sorted live entries, so the merged list is not
        // sorted as a whole. The contains check skips duplicates, so minecraft:village_plains
        // already supplied by the registry is not added twice.
        for (String fallback : VANILLA_STRUCTURES) {
            if (!merged.contains(fallback)) {
                merged.add(fallback);
            }
        }
        return merged;
    }

    private static List<String> orElse(List<String> primary, List<String> fallback) {
        return primary.isEmpty() ? fallback : primary;
    }

    /** Registry id + tags from the current world's registry access (biome, structure). */
    private static <T> List<String> fromDynamic(class_5321<class_2378<T>> key) {
        class_310 mc = class_310.method_1551();
        // Without a loaded world there is no per-world registry access. The empty result tells the
        // caller to fall back.
        if (mc.field_1687 == null) {
            return List.of();
        }
        // A lookup failure is turned into an empty list here, so the biome and structure fallbacks
        // still apply. Otherwise forKind's catch would return nothing at all.
        try {
            return collect(mc.field_1687.method_30349().method_30530(key));
        } catch (Throwable t) {
            return List.of();
        }
    }

    /** Registry id + tags from a static registry (block, entity type). */
    private static <T> List<String> fromStatic(class_2378<T> registry) {
        return collect(registry);
    }

    private static <T> List<String> collect(class_2378<T> registry) {
        List<String> tags = new ArrayList<>();
        // Tags get a # prefix so they can be told apart from plain ids, matching the format of the
        // fallback lists.
        registry.method_40273().forEach(tag -> tags.add("#" + tag.comp_327()));
        tags.sort(idOrder());

        List<String> ids = new ArrayList<>();
        for (class_2960 id : registry.method_10235()) {
            ids.add(id.toString());
        }
        ids.sort(idOrder());

        // Tags and ids are sorted separately and then joined, so every tag comes before every id
        // whatever its namespace.
        List<String> out = new ArrayList<>(tags.size() + ids.size());
        out.addAll(tags);
        out.addAll(ids);
        return out;
    }

    private static List<String> dimensions() {
        class_310 mc = class_310.method_1551();
        // Dimensions come from the level keys held by the connection. With no connection there is
        // nothing to list.
        class_634 connection = mc.method_1562();
        if (connection == null) {
            return List.of();
        }
        List<String> out = new ArrayList<>();
        for (class_5321<class_1937> key : connection.method_29356()) {
            out.add(key.method_29177().toString());
        }
        out.sort(idOrder());
        return out;
    }

    /** Namespace-priority ordering, then natural string order. */
    private static Comparator<String> idOrder() {
        // For example, #velneno:x ranks 1, minecraft:y ranks 2 and other:z ranks 3, so they sort
        // in that order. Equal ranks fall back to String natural order.
        return Comparator
                .comparingInt(NecSuggestions::namespaceRank)
                .thenComparing(Comparator.naturalOrder());
    }

    private static int namespaceRank(String value) {
        // The # is stripped so a tag ranks by its own namespace.
        String bare = value.startsWith("#") ? value.substring(1) : value;
        int colon = bare.indexOf(':');
        // An id without a colon counts as minecraft, so a bare stone ranks 2.
        String namespace = colon < 0 ? "minecraft" : bare.substring(0, colon);
        int index = PRIORITY.indexOf(namespace);
        // Unlisted namespaces share rank 3, one past the last priority entry. They sort after all
        // listed namespaces and among themselves by string order.
        return index < 0 ? PRIORITY.size() : index;
    }
}
