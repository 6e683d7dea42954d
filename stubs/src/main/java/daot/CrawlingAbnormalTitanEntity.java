// Stand-in for the target mod's CrawlingAbnormalTitanEntity: a titan that its DannysAot entity type creates.
package daot;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1937;

public class CrawlingAbnormalTitanEntity extends class_1308 {
    public CrawlingAbnormalTitanEntity(class_1299<? extends CrawlingAbnormalTitanEntity> type, class_1937 world) {
        super(type, world);
    }
}
