// Stand-in for the target mod's IceburstOreGenerator: puts a vein of 26 iceburst ore blocks into the stone
// of one overworld chunk in 2 as chunks load.
package daot.world;

import daot.DannysAot;

import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2818;
import net.minecraft.class_3218;

public class IceburstOreGenerator {
    public static void queueChunkForProcessing(class_3218 world, class_2818 chunk) {
        if (!world.method_27983().equals(class_1937.field_25179) || !ParadisChunkGenerator.picked(chunk, 2L, 5L)) return;
        class_1923 pos = chunk.method_12004();
        generateOreVein(world, new class_2338((pos.field_9181 << 4) + 8, 16, (pos.field_9180 << 4) + 8));
    }

    /** Fills the vein's blocks, three by three a layer upwards from the origin, where there is stone. */
    public static void generateOreVein(class_3218 world, class_2338 origin) {
        int size = 26;
        for (int i = 0; i < size; i++) {
            class_2338 at = origin.method_10069(i % 3, i / 9, i / 3 % 3);
            if (world.method_8320(at).method_27852(class_2246.field_10340)) {
                world.method_8652(at, DannysAot.ICEBURST_ORE.method_9564(), 2);
            }
        }
    }
}
