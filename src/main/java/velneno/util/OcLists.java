package velneno.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.class_1959;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/** Parsing + matching helpers for the string-encoded config lists (biome whitelists, key=value
 *  maps). */
public final class OcLists {
    private OcLists() {}

    /** Splits a comma/semicolon/whitespace separated list into trimmed, lowercased, non-empty tokens. */
    public static List<String> csv(String raw) {
        List<String> out = new ArrayList<>();
        if (raw == null || raw.isBlank()) return out;
        // Runs of separators count as one split, but a leading separator still yields an empty
        // first token, which the isEmpty check drops.
        for (String token : raw.split("[,;\\s]+")) {
            String t = token.trim().toLowerCase(Locale.ROOT);
            if (!t.isEmpty()) out.add(t);
        }
        return out;
    }

    /** Whether {@code id} matches a {@code csv} id list: token matches the full id, the bare path,
     *  or {@code *}. Case-insensitive. */
    public static boolean matchesId(String csv, class_2960 id) {
        if (csv == null || csv.isBlank() || id == null) return false;
        // Tokens are lowercased by csv, so the id is lowercased too for the comparison to line up.
        String full = id.toString().toLowerCase(Locale.ROOT);
        String path = id.method_12832().toLowerCase(Locale.ROOT);
        for (String token : csv(csv)) {
            if (token.equals(full) || token.equals(path) || token.equals("*")) return true;
        }
        return false;
    }

    /** Whether a biome entry (resolved by id and by tag) matches a biome whitelist.
     *  Tokens may be a biome id ({@code minecraft:nether_wastes}), a bare path, or a tag
     *  ({@code #minecraft:is_nether} / {@code #is_nether}). {@code *} matches everything;
     *  {@code biome} is the registry holder of the biome under test. */
    public static boolean matchesBiome(String csv, class_6880<class_1959> biome) {
        if (csv == null || csv.isBlank() || biome == null) return false;
        // A holder without a registry key gives a null id, so only "*" and tag tokens can match
        // it.
        class_2960 id = biome.method_40230().map(key -> key.method_29177()).orElse(null);
        String full = id == null ? null : id.toString().toLowerCase(Locale.ROOT);
        String path = id == null ? null : id.method_12832().toLowerCase(Locale.ROOT);
        for (String token : csv(csv)) {
            if (token.equals("*")) return true;
            if (token.startsWith("#")) {
                // A token that does not parse as an id gives null and is skipped instead of
                // failing the whole list.
                class_2960 tag = class_2960.method_12829(token.substring(1));
                if (tag != null && biome.method_40220(class_6862.method_40092(class_7924.field_41236, tag))) return true;
                continue;
            }
            if (full != null && (token.equals(full) || token.equals(path))) return true;
        }
        return false;
    }

    /** Parses {@code "a=1;b=xyz"} into a key → raw value map (keys lowercased, trimmed). */
    public static Map<String, String> kv(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isBlank()) return out;
        // Only semicolons and newlines separate entries, so a value may contain commas or spaces.
        for (String entry : raw.split("[;\\n]+")) {
            int eq = entry.indexOf('=');
            // Skips entries with no '=' and entries that start with '=' (empty key).
            if (eq <= 0) continue;
            String key = entry.substring(0, eq).trim().toLowerCase(Locale.ROOT);
            String value = entry.substring(eq + 1).trim();
            // The key can still be empty after trimming, as in " =5". A repeated key keeps its
            // first position but takes the last value.
            if (!key.isEmpty()) out.put(key, value);
        }
        return out;
    }

    /** Parses {@code "a=512;b=1048576"} into a key → value map, rounding each value to an integer. */
    public static Map<String, Integer> intMap(String raw) {
        Map<String, Integer> out = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : kv(raw).entrySet()) {
            try {
                // Rounds half up, so "2.5" becomes 3 and "-2.5" becomes -2.
                out.put(e.getKey(), (int) Math.round(Double.parseDouble(e.getValue().trim())));
            } catch (NumberFormatException ignored) {
                // leave unrecognised entries out
            }
        }
        return out;
    }

    /** Whether a block (by registry id and by tag) matches a {@code csv} whitelist.
     *  Tokens: full id, bare path, or a block tag ({@code #minecraft:logs}). An
     *  empty whitelist matches nothing. */
    public static boolean matchesBlock(String csv, class_2248 block) {
        if (csv == null || csv.isBlank() || block == null) return false;
        class_2960 id = class_7923.field_41175.method_10221(block);
        var registryEntry = block.method_40142();
        for (String token : csv(csv)) {
            if (token.startsWith("#")) {
                class_2960 tag = class_2960.method_12829(token.substring(1));
                if (tag != null && registryEntry.method_40220(class_6862.method_40092(class_7924.field_41254, tag)))
                    return true;
                continue;
            }
            if (id != null && (token.equals(id.toString()) || token.equals(id.method_12832()))) return true;
        }
        return false;
    }
}
