/*
 * Keeps a level's named regions as saved data, keyed by lower-cased name in insertion order. get
 * fetches the store from the level's data storage through FACTORY. load rebuilds it from the
 * "regions" list, and method_75 writes that list back. Changes must go through add, remove or
 * touch, so the ONLY flag is recomputed and the data is marked dirty. at answers point queries
 * against the enabled regions.
 */
package velneno.region;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_3218;
import net.minecraft.class_7225;

/** Per-level region storage as SavedData, so regions save with the level and survive restarts.
 *  Also caches whether any enabled region is in whitelist ({@code ONLY}) mode. */
public final class OcRegionStore extends class_18 {

    private static final String DATA_ID = "velneno_regions";

    /**
     * Keys come from key(), so names differing only in case collide. Insertion order is the save
     * order, and it breaks priority ties in at().
     */
    private final Map<String, OcRegion> regions = new LinkedHashMap<>();
    /**
     * Changes only in recomputeFlags. A region whose enabled state or mode changes in place keeps
     * the old value until touch() runs.
     */
    private boolean hasOnly;

    public static final class_18.class_8645<OcRegionStore> FACTORY =
            new class_18.class_8645<>(OcRegionStore::new, OcRegionStore::load, null);

    public static OcRegionStore get(class_3218 level) {
        return level.method_17983().method_17924(FACTORY, DATA_ID);
    }

    private static OcRegionStore load(class_2487 tag, class_7225.class_7874 provider) {
        OcRegionStore store = new OcRegionStore();
        // Reads the list of compound entries (tag type 10).
        class_2499 list = tag.method_10554("regions", 10);
        for (int i = 0; i < list.size(); i++) {
            OcRegion region = OcRegion.load(list.method_10602(i));
            // Unnamed regions are dropped. A later entry with the same case-insensitive name
            // replaces an earlier one.
            if (region.name() != null && !region.name().isBlank()) {
                store.regions.put(key(region.name()), region);
            }
        }
        // Loading does not go through touch, so the flag is derived here without marking the data
        // dirty.
        store.recomputeFlags();
        return store;
    }

    @Override
    public class_2487 method_75(class_2487 tag, class_7225.class_7874 provider) {
        class_2499 list = new class_2499();
        for (OcRegion region : regions.values()) list.add(region.save());
        tag.method_10566("regions", list);
        return tag;
    }

    public boolean isEmpty() { return regions.isEmpty(); }

    /** True when at least one enabled region is in {@link OcRegion.Mode#ONLY} (whitelist mode). */
    public boolean hasOnlyRegions() { return hasOnly; }

    public Collection<OcRegion> all() { return regions.values(); }

    /**
     * A null name yields null instead of reaching key().
     */
    public OcRegion byName(String name) { return name == null ? null : regions.get(key(name)); }

    public boolean add(OcRegion region) {
        // Names are compared case-insensitively, so adding "Spawn" when "spawn" exists returns
        // false and keeps the existing region.
        if (regions.containsKey(key(region.name()))) return false;
        regions.put(key(region.name()), region);
        touch();
        return true;
    }

    public boolean remove(String name) {
        if (regions.remove(key(name)) == null) return false;
        touch();
        return true;
    }

    /** Mark dirty and recompute the cached whitelist flag after any mutation. */
    public void touch() {
        recomputeFlags();
        method_80();
    }

    /** Enabled regions containing the block, sorted by priority (highest first). Empty when none. */
    public List<OcRegion> at(int x, int y, int z) {
        // Fast path that skips the scan for a level with no regions.
        if (regions.isEmpty()) return List.of();
        List<OcRegion> hits = null;
        for (OcRegion region : regions.values()) {
            if (region.enabled() && region.contains(x, y, z)) {
                // The list is only allocated on the first hit, so misses return the shared empty
                // list.
                if (hits == null) hits = new ArrayList<>(2);
                hits.add(region);
            }
        }
        if (hits == null) return List.of();
        // Sorts by descending priority: priorities 5, 10, 1 become 10, 5, 1. The sort is stable,
        // so equal priorities keep insertion order.
        hits.sort((a, b) -> Integer.compare(b.priority(), a.priority()));
        return hits;
    }

    private void recomputeFlags() {
        boolean only = false;
        for (OcRegion region : regions.values()) {
            // One enabled ONLY region is enough, so the scan stops at the first.
            if (region.enabled() && region.mode() == OcRegion.Mode.ONLY) { only = true; break; }
        }
        this.hasOnly = only;
    }

    /**
     * Locale.ROOT keeps key lower-casing independent of the server's default locale.
     */
    private static String key(String name) { return name.toLowerCase(Locale.ROOT); }
}
