// Stand-in for the target mod's FatahhTitanEntity: a titan that its DannysAot entity type creates.
package daot;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1937;

public class FatahhTitanEntity extends class_1308 {
    public FatahhTitanEntity(class_1299<? extends FatahhTitanEntity> type, class_1937 world) {
        super(type, world);
    }
}
