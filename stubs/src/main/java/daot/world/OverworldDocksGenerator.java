// Stand-in for the target mod's OverworldDocksGenerator: puts its docks (structure docks1) in one
// overworld chunk in 100 as chunks load.
package daot.world;

import net.minecraft.class_1937;
import net.minecraft.class_2818;
import net.minecraft.class_3218;
import net.minecraft.class_3499;

public class OverworldDocksGenerator {
    private static boolean templateLoadAttempted;
    private static class_3499 docksTemplate;

    public static void queueChunkForProcessing(class_3218 world, class_2818 chunk) {
        if (!world.method_27983().equals(class_1937.field_25179) || !ParadisChunkGenerator.picked(chunk, 100L, 1L)) return;
        if (!templateLoadAttempted) {
            ParadisChunkGenerator loader = ParadisChunkGenerator.of(world.method_8503());
            docksTemplate = loader == null ? null : loader.template(world, "docks1");
            templateLoadAttempted = true;
        }
        if (docksTemplate != null) ParadisChunkGenerator.place(world, chunk, docksTemplate);
    }
}
