// Stand-in for the target mod's TitanEntity: a titan that its DannysAot entity type creates.
package daot;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1937;

public class TitanEntity extends class_1308 {
    public TitanEntity(class_1299<? extends TitanEntity> type, class_1937 world) {
        super(type, world);
    }
}
