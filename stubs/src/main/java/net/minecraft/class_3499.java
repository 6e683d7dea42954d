// Stand-in for Minecraft's StructureTemplate (class_3499): blocks read from a structure .nbt
// ("size", "palette" or "palettes", "blocks" with "pos" and "state") and placed into a world.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3499 {
    private record Entry(int x, int y, int z, class_2680 state) {
    }

    private final List<Entry> blocks = new ArrayList<>();
    private class_2382 size = new class_2382(0, 0, 0);

    /** readNbt(blockLookup, nbt). */
    public void method_15183(class_7225<class_2248> blockLookup, class_2487 nbt) {
        blocks.clear();
        class_2499 sizeList = nbt.method_10554("size", 3);
        size = new class_2382(sizeList.method_10600(0), sizeList.method_10600(1), sizeList.method_10600(2));
        class_2499 palette = nbt.method_10554("palette", 10);
        class_2499 palettes = nbt.method_10554("palettes", 9);
        if (palette.isEmpty() && !palettes.isEmpty()) palette = (class_2499) palettes.get(0);
        List<class_2680> states = new ArrayList<>();
        for (int i = 0; i < palette.size(); i++) {
            class_2960 id = class_2960.method_12829(palette.method_10602(i).method_10558("Name"));
            class_2248 block = id == null ? null : blockLookup.registry.method_10223(id);
            // Each palette entry becomes its block's default state: this stub skips the entry's
            // Properties, which the real template reads into the state.
            states.add((block == null ? class_2246.field_10124 : block).method_9564());
        }
        class_2499 list = nbt.method_10554("blocks", 10);
        for (int i = 0; i < list.size(); i++) {
            class_2487 entry = list.method_10602(i);
            class_2499 pos = entry.method_10554("pos", 3);
            int state = entry.method_10550("state");
            if (state >= 0 && state < states.size()) {
                blocks.add(new Entry(pos.method_10600(0), pos.method_10600(1), pos.method_10600(2), states.get(state)));
            }
        }
    }

    /** getSize(). */
    public class_2382 method_15160() {
        return size;
    }

    /** place(world, pos, pivot, placementData, random, flags): false when there is nothing to place. */
    public boolean method_15172(class_5425 world, class_2338 pos, class_2338 pivot, class_3492 placementData,
                                class_5819 random, int flags) {
        if (blocks.isEmpty()) return false;
        // Unlike the real template, this stub ignores pivot, placement data and random, applies no
        // rotation or mirror, and places no entities.
        for (Entry e : blocks) world.method_8652(pos.method_10069(e.x, e.y, e.z), e.state, flags);
        return true;
    }
}
