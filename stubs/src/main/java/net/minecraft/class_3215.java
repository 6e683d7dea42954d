// Stand-in for Minecraft's ServerChunkManager (class_3215): the chunks a server world holds. A chunk
// loads when asked for within view distance of a player and stays loaded; loading fires Fabric's
// ServerChunkEvents.CHUNK_LOAD.
package net.minecraft;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerChunkEvents;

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

    /** getWorldChunk(chunkX, chunkZ): the loaded chunk, or null. */
    public class_2818 method_21730(int chunkX, int chunkZ) {
        class_1923 pos = new class_1923(chunkX, chunkZ);
        class_2818 chunk = chunks.get(pos.method_8324());
        if (chunk == null && world.nearPlayer(chunkX, chunkZ, VIEW_DISTANCE)) {
            class_2818 created = new class_2818(pos);
            chunk = chunks.putIfAbsent(pos.method_8324(), created);
            if (chunk == null) {
                chunk = created;
                ServerChunkEvents.CHUNK_LOAD.invoker().onChunkLoad(world, chunk);
            }
        }
        return chunk;
    }

    /** getChunkGenerator(). */
    public class_2794 method_12129() {
        return generator;
    }

    Iterable<class_2818> loaded() {
        return chunks.values();
    }
}
