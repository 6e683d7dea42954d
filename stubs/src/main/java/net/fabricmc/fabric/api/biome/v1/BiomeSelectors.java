// Stand-in for Fabric API's BiomeSelectors: which biomes a modification applies to; a biome belongs to a
// dimension by the vanilla biome tags minecraft:is_overworld, is_nether and is_end.
package net.fabricmc.fabric.api.biome.v1;

import java.util.function.Predicate;

import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

public final class BiomeSelectors {
    private BiomeSelectors() {
    }

    public static Predicate<BiomeSelectionContext> all() {
        return context -> true;
    }

    public static Predicate<BiomeSelectionContext> foundInOverworld() {
        return tagged("is_overworld");
    }

    public static Predicate<BiomeSelectionContext> foundInTheNether() {
        return tagged("is_nether");
    }

    public static Predicate<BiomeSelectionContext> foundInTheEnd() {
        return tagged("is_end");
    }

    private static Predicate<BiomeSelectionContext> tagged(String tag) {
        class_6862<net.minecraft.class_1959> key = class_6862.method_40092(class_7924.field_41236, class_2960.method_60654(tag));
        return context -> context.getBiomeRegistryEntry().method_40220(key);
    }
}
