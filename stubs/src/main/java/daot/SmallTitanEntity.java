// Stand-in for the target mod's SmallTitanEntity: a titan that its DannysAot entity type creates.
package daot;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1937;

public class SmallTitanEntity extends class_1308 {
    public SmallTitanEntity(class_1299<? extends SmallTitanEntity> type, class_1937 world) {
        super(type, world);
    }
}
