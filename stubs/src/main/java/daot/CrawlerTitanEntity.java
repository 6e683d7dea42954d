// Stand-in for the target mod's CrawlerTitanEntity: a titan that its DannysAot entity type creates.
package daot;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1937;

public class CrawlerTitanEntity extends class_1308 {
    public CrawlerTitanEntity(class_1299<? extends CrawlerTitanEntity> type, class_1937 world) {
        super(type, world);
    }
}
