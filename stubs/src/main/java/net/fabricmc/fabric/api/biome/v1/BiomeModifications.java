// Stand-in for Fabric API's BiomeModifications: the natural spawns mods add to biomes at start. Each is kept
// with its biome selector, as Fabric keeps it until a server's biomes are loaded; spawnsIn gives the spawns
// a biome ends up with, in the order they were added.
package net.fabricmc.fabric.api.biome.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1959;
import net.minecraft.class_6880;

public final class BiomeModifications {
    private static final List<Map.Entry<Predicate<BiomeSelectionContext>, Spawn>> SPAWNS = new CopyOnWriteArrayList<>();

    private BiomeModifications() {
    }

    /** A spawn entry: the group, the entity type, its weight and group sizes. */
    public record Spawn(class_1311 group, class_1299<?> type, int weight, int minGroupSize, int maxGroupSize) {
    }

    public static void addSpawn(Predicate<BiomeSelectionContext> selector, class_1311 group, class_1299<?> type,
                                int weight, int minGroupSize, int maxGroupSize) {
        SPAWNS.add(Map.entry(selector, new Spawn(group, type, weight, minGroupSize, maxGroupSize)));
    }

    /** The spawns added to this biome (an entry of a server's biome registry). */
    public static List<Spawn> spawnsIn(class_6880<class_1959> biome) {
        BiomeSelectionContext context = () -> biome;
        List<Spawn> spawns = new ArrayList<>();
        for (Map.Entry<Predicate<BiomeSelectionContext>, Spawn> entry : SPAWNS) {
            if (entry.getKey().test(context)) spawns.add(entry.getValue());
        }
        return spawns;
    }
}
