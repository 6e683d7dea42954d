// Stand-in for the target mod's CrawlingAbnormalTitanEntity: an abnormal crawling titan that its DannysAot
// entity type creates. It chases at twice a pure titan's chase speed; its natural spawn needs the checks
// every titan's spawn shares and a 1% roll.
package daot;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3730;
import net.minecraft.class_5425;
import net.minecraft.class_5819;

public class CrawlingAbnormalTitanEntity extends class_1308 {
    public CrawlingAbnormalTitanEntity(class_1299<? extends CrawlingAbnormalTitanEntity> type, class_1937 world) {
        super(type, world);
    }

    /** How fast it crawls at its target. */
    public double getChaseSpeed() {
        return ModConfig.get().pureTitanChaseSpeed * 2.0;
    }

    public static boolean checkCrawlingAbnormalTitanSpawnRules(class_1299<CrawlingAbnormalTitanEntity> type, class_5425 world, class_3730 reason,
            class_2338 pos, class_5819 random) {
        return TitanEntity.canTitanSpawn(type, world, pos) && random.method_43057() < 0.01F;
    }
}
