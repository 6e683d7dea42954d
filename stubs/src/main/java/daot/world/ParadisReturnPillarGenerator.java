// Stand-in for the target mod's ParadisReturnPillarGenerator: puts a return pillar (structure
// returnpillar) in one Paradis chunk in 5000 as chunks load, at least 1000 blocks from the world spawn.
package daot.world;

import daot.DannysAot;

import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2818;
import net.minecraft.class_3218;
import net.minecraft.class_3499;

public class ParadisReturnPillarGenerator {
    private static boolean templateLoadAttempted;
    private static class_3499 pillarTemplate;

    public static void queueChunkForProcessing(class_3218 world, class_2818 chunk) {
        if (!world.method_27983().equals(DannysAot.PARADIS) || !ParadisChunkGenerator.picked(chunk, 5000L, 2L)) return;
        tryPlacePillarDeferred(world, chunk);
    }

    static void tryPlacePillarDeferred(class_3218 world, class_2818 chunk) {
        class_1923 pos = chunk.method_12004();
        class_2338 spawn = world.method_43126();
        long dx = (pos.field_9181 << 4) - spawn.method_10263();
        long dz = (pos.field_9180 << 4) - spawn.method_10260();
        int minDistance = 1000;
        if (dx * dx + dz * dz < (long) minDistance * minDistance) return;
        if (!templateLoadAttempted) {
            ParadisChunkGenerator loader = ParadisChunkGenerator.of(world.method_8503());
            pillarTemplate = loader == null ? null : loader.template(world, "returnpillar");
            templateLoadAttempted = true;
        }
        if (pillarTemplate != null) ParadisChunkGenerator.place(world, chunk, pillarTemplate);
    }
}
