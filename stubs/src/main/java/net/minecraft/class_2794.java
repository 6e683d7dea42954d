// Stand-in for Minecraft's ChunkGenerator (class_2794): the terrain of a world before anything
// changes it; this one is the plain game's flat world (grass at y=64 on stone, air above).
package net.minecraft;

public class class_2794 {
    public class_2680 baseState(int x, int y, int z) {
        if (y > 64) return class_2246.field_10124.method_9564();
        return y == 64 ? class_2246.field_10219.method_9564() : class_2246.field_10340.method_9564();
    }
}
