// Stand-in for Minecraft's ChunkGenerator (class_2794): the terrain of a world before anything
// changes it and the structures that start in its chunks; this one is the plain game's flat world
// (grass at y=64 on stone, air above) with its plains villages.
package net.minecraft;

public class class_2794 {
    /** Villages start in the chunks whose x and z are both multiples of this. */
    static final int VILLAGE_SPACING = 32;

    public class_2680 baseState(int x, int y, int z) {
        if (y > 64) return class_2246.field_10124.method_9564();
        return y == 64 ? class_2246.field_10219.method_9564() : class_2246.field_10340.method_9564();
    }

    /**
     * setStructureStarts: a chunk generating on the village grid in plains gets the start of a
     * minecraft:village_plains, a box over it and the chunks around it, from 8 below the ground to 16 above.
     */
    void setStructureStarts(class_3218 world, class_2791 chunk) {
        class_1923 pos = chunk.method_12004();
        if (Math.floorMod(pos.field_9181, VILLAGE_SPACING) != 0 || Math.floorMod(pos.field_9180, VILLAGE_SPACING) != 0) return;
        int x = (pos.field_9181 << 4) + 8, z = (pos.field_9180 << 4) + 8;
        int y = world.method_8624(class_2902.class_2903.field_13203, x, z);
        class_2378<class_1959> biomes = world.method_30349().method_30530(class_7924.field_41236);
        if (world.method_23753(new class_2338(x, y, z)).comp_349() != biomes.method_10223(class_2960.method_60654("plains"))) return;
        class_3195 village = world.method_30349().method_30530(class_7924.field_41246).method_10223(class_2960.method_60654("village_plains"));
        chunk.method_12016().put(village, new class_3449(village, new class_238(x - 24, y - 8, z - 24, x + 24, y + 16, z + 24)));
    }
}
