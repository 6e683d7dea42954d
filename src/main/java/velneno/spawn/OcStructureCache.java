package velneno.spawn;

import velneno.config.Nec;
import velneno.util.OcLists;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2818;
import net.minecraft.class_2960;
import net.minecraft.class_3195;
import net.minecraft.class_3218;
import net.minecraft.class_5138;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_7924;

/**
 * Answers structure-placement questions about a chunk and memoizes each answer in a shared LRU
 * map.
 */
public final class OcStructureCache {

    private OcStructureCache() {
    }

    public enum Mode {
        IGNORE, INSIDE, OUTSIDE, NEAR, AVOID;

        /**
         * Blank or unknown text yields IGNORE, so every position passes. Locale.ROOT keeps
         * upper-casing the same under any default locale.
         */
        public static Mode parse(String raw) {
            if (raw == null || raw.isBlank()) return IGNORE;
            try {
                return Mode.valueOf(raw.trim().toUpperCase(Locale.ROOT));
            } catch (IllegalArgumentException e) {
                return IGNORE;
            }
        }
    }

    /**
     * With access order set to true, each get moves an entry to the tail, so the least recently
     * used entry is evicted first.
     */
    private static final Map<String, Boolean> CACHE =
            new LinkedHashMap<>(256, 0.75f, true) {
                @Override
                protected boolean removeEldestEntry(Map.Entry<String, Boolean> eldest) {
                    // This is checked after every put and the config is re-read each time. The
                    // limit never drops below 64.
                    return size() > Math.max(64, Nec.i("spawn.custom.structureCacheSize"));
                }
            };

    /**
     * INSIDE and NEAR pass when a match exists, while OUTSIDE and AVOID pass when none exists. A
     * blank spec passes in every mode.
     */
    public static boolean test(class_3218 level, class_2338 pos, Mode mode, String spec, int radiusChunks) {
        if (mode == Mode.IGNORE) return true;
        if (spec == null || spec.isBlank()) return true;
        class_1923 chunk = new class_1923(pos);
        boolean hasAny = switch (mode) {
            case IGNORE -> true;
            // INSIDE and OUTSIDE answer for the block, so their key names the block; NEAR and AVOID
            // answer for the chunk, so every block in a chunk reads the same entry.
            case INSIDE, OUTSIDE -> cached(level, "block " + pos.method_10263() + " " + pos.method_10264() + " " + pos.method_10260(),
                    spec, 0, () -> inside(level, pos, spec));
            case NEAR, AVOID -> cached(level, "chunk " + chunk.method_8324(), spec, radiusChunks, () -> near(level, chunk, spec, radiusChunks));
        };
        boolean wants = (mode == Mode.INSIDE || mode == Mode.NEAR);
        return wants == hasAny;
    }

    /**
     * The key joins the level id, the block or packed chunk, the radius and the raw spec. The lock
     * is not held during compute, so two threads may compute one key at once; the later put
     * overwrites the earlier one. An answer that could not be completed (null) counts as no match
     * and is not kept.
     */
    private static boolean cached(class_3218 level, String at, String spec, int radius, Supplier<Boolean> compute) {
        String key = level.method_27983().method_29177() + "|" + at + "|" + radius + "|" + spec;
        synchronized (CACHE) {
            Boolean v = CACHE.get(key);
            if (v != null) return v;
        }
        Boolean computed = compute.get();
        if (computed == null) return false;
        synchronized (CACHE) {
            CACHE.put(key, computed);
        }
        return computed;
    }

    private static boolean inside(class_3218 level, class_2338 pos, String spec) {
        class_5138 manager = level.method_27056();
        class_2378<class_3195> registry = level.method_30349().method_30530(class_7924.field_41246);
        // The tokens are "*" for any structure, "#tag" for a structure tag, or a structure id. A
        // token whose id does not parse, or whose id is not in the registry, is skipped.
        for (String token : OcLists.csv(spec)) {
            if (token.equals("*")) {
                if (!manager.method_41037(pos).isEmpty()) return true;
                continue;
            }
            if (token.startsWith("#")) {
                class_2960 tagId = class_2960.method_12829(token.substring(1));
                if (tagId != null && manager.method_57560(pos, class_6862.method_40092(class_7924.field_41246, tagId)).method_16657()) {
                    return true;
                }
                continue;
            }
            class_2960 id = class_2960.method_12829(token);
            class_3195 structure = id == null ? null : registry.method_10223(id);
            if (structure != null && manager.method_38854(pos, structure).method_16657()) return true;
        }
        return false;
    }

    private static Boolean near(class_3218 level, class_1923 center, String spec, int radiusChunks) {
        // A negative radius is treated as 0, so only the centre chunk is checked. The scan covers
        // (2r+1)² chunks, for example 25 when r = 2.
        int r = Math.max(0, radiusChunks);
        class_2378<class_3195> registry = level.method_30349().method_30530(class_7924.field_41246);
        boolean unloaded = false;
        for (int dx = -r; dx <= r; dx++) {
            for (int dz = -r; dz <= r; dz++) {
                class_2818 chunk = level.method_14178().method_21730(center.field_9181 + dx, center.field_9180 + dz);
                // A chunk the lookup returns null for is not loaded: it is skipped, so it never
                // counts as a match, and a miss that skipped one is not cached.
                if (chunk == null) { unloaded = true; continue; }
                for (class_3195 structure : chunk.method_12016().keySet()) {
                    if (matches(registry, structure, spec)) return true;
                }
            }
        }
        return unloaded ? null : false;
    }

    private static boolean matches(class_2378<class_3195> registry, class_3195 structure, String spec) {
        class_2960 id = registry.method_10221(structure);
        class_6880<class_3195> holder = registry.method_47983(structure);
        for (String token : OcLists.csv(spec)) {
            if (token.equals("*")) return true;
            if (token.startsWith("#")) {
                class_2960 tagId = class_2960.method_12829(token.substring(1));
                if (tagId != null && holder.method_40220(class_6862.method_40092(class_7924.field_41246, tagId))) return true;
                continue;
            }
            // A token matches either the full id string or only its path.
            if (id != null && (token.equals(id.toString()) || token.equals(id.method_12832()))) return true;
        }
        return false;
    }

    public static void clear() {
        synchronized (CACHE) {
            CACHE.clear();
        }
    }

    public static int size() {
        synchronized (CACHE) {
            return CACHE.size();
        }
    }
}
