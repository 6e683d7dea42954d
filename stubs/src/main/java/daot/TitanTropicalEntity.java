// Stand-in for the target mod's TitanTropicalEntity: a titan that its DannysAot entity type creates.
package daot;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1937;

public class TitanTropicalEntity extends class_1308 {
    public TitanTropicalEntity(class_1299<? extends TitanTropicalEntity> type, class_1937 world) {
        super(type, world);
    }
}
