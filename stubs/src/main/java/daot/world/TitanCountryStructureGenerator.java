// Stand-in for the target mod's TitanCountryStructureGenerator: puts a chapel in one Paradis chunk in
// 10000 and Utgard castle in another one in 10000 as chunks load (structures chapel and utgard).
package daot.world;

import daot.DannysAot;

import net.minecraft.class_2818;
import net.minecraft.class_3218;
import net.minecraft.class_3499;

public class TitanCountryStructureGenerator {
    private static boolean templatesLoadAttempted;
    private static class_3499 chapelTemplate;
    private static class_3499 utgardTemplate;

    public static void queueChunkForProcessing(class_3218 world, class_2818 chunk) {
        if (!world.method_27983().equals(DannysAot.PARADIS)) return;
        boolean chapel = ParadisChunkGenerator.picked(chunk, 10000L, 3L);
        boolean utgard = !chapel && ParadisChunkGenerator.picked(chunk, 10000L, 4L);
        if (!chapel && !utgard) return;
        if (!templatesLoadAttempted) {
            ParadisChunkGenerator loader = ParadisChunkGenerator.of(world.method_8503());
            chapelTemplate = loader == null ? null : loader.template(world, "chapel");
            utgardTemplate = loader == null ? null : loader.template(world, "utgard");
            templatesLoadAttempted = true;
        }
        class_3499 template = chapel ? chapelTemplate : utgardTemplate;
        if (template != null) ParadisChunkGenerator.place(world, chunk, template);
    }
}
