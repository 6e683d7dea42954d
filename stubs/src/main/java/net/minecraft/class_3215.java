// Stand-in for Minecraft's ServerChunkManager (class_3215): the chunks a server world holds. As the world
// ticks, the chunks within view distance of each player and the forced chunks load, each once, and stay
// loaded; loading generates the chunk's structure starts, then fires Fabric's ServerChunkEvents.CHUNK_LOAD.
package net.minecraft;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerChunkEvents;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class class_3215 {
    static final int VIEW_DISTANCE = 10;

    private final class_3218 world;
    private final class_2794 generator;
    private final Map<Long, class_2818> chunks = new ConcurrentHashMap<>();

    class_3215(class_3218 world, class_2794 generator) {
        this.world = world;
        this.generator = generator;
    }

    /** getWorldChunk(chunkX, chunkZ): the loaded chunk, or null; asking loads nothing. */
    public class_2818 method_21730(int chunkX, int chunkZ) {
        return chunks.get(new class_1923(chunkX, chunkZ).method_8324());
    }

    /** Loads the chunks not loaded yet within view distance of each player, and the forced ones; called on the world's tick. */
    void loadChunks() {
        for (class_3222 player : world.method_18456()) {
            class_1923 at = new class_1923(player.method_24515());
            for (int dx = -VIEW_DISTANCE; dx <= VIEW_DISTANCE; dx++) {
                for (int dz = -VIEW_DISTANCE; dz <= VIEW_DISTANCE; dz++) load(at.field_9181 + dx, at.field_9180 + dz);
            }
        }
        for (List<Integer> forced : world.forcedChunks) load(forced.get(0), forced.get(1));
    }

    private void load(int chunkX, int chunkZ) {
        class_1923 pos = new class_1923(chunkX, chunkZ);
        if (chunks.containsKey(pos.method_8324())) return;
        class_2818 chunk = new class_2818(pos);
        generator.setStructureStarts(world, chunk);
        chunks.put(pos.method_8324(), chunk);
        ServerChunkEvents.CHUNK_LOAD.invoker().onChunkLoad(world, chunk);
    }

    /** getChunkGenerator(). */
    public class_2794 method_12129() {
        return generator;
    }

    Iterable<class_2818> loaded() {
        return chunks.values();
    }
}
