// Stand-in for Minecraft's StructureAccessor (class_5138): which structures of a world's loaded
// chunks contain a position.
package net.minecraft;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_5138 {
    private final class_3218 world;
    private final class_3215 chunks;

    class_5138(class_3218 world, class_3215 chunks) {
        this.world = world;
        this.chunks = chunks;
    }

    /** getStructureReferences(pos): each structure containing pos, with the chunks it starts in. */
    public Map<class_3195, LongSet> method_41037(class_2338 pos) {
        Map<class_3195, LongSet> out = new LinkedHashMap<>();
        for (class_2818 chunk : chunks.loaded()) {
            for (class_3449 start : chunk.method_12016().values()) {
                if (start.contains(pos)) out.computeIfAbsent(start.structure, s -> new LongOpenHashSet()).add(chunk.pos.method_8324());
            }
        }
        return out;
    }

    /** getStructureAt(pos, structure). */
    public class_3449 method_38854(class_2338 pos, class_3195 structure) {
        for (class_2818 chunk : chunks.loaded()) {
            class_3449 start = chunk.method_12016().get(structure);
            if (start != null && start.contains(pos)) return start;
        }
        return class_3449.EMPTY;
    }

    /** getStructureContaining(pos, tag): a start of a structure in the tag that contains pos. */
    public class_3449 method_57560(class_2338 pos, class_6862<class_3195> tag) {
        class_2378<class_3195> registry = world.method_30349().method_30530(class_7924.field_41246);
        for (class_2818 chunk : chunks.loaded()) {
            for (class_3449 start : chunk.method_12016().values()) {
                if (start.contains(pos) && registry.method_47983(start.structure).method_40220(tag)) return start;
            }
        }
        return class_3449.EMPTY;
    }
}
