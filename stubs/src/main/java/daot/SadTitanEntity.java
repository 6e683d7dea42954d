// Stand-in for the target mod's SadTitanEntity: a titan that its DannysAot entity type creates.
package daot;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1937;

public class SadTitanEntity extends class_1308 {
    public SadTitanEntity(class_1299<? extends SadTitanEntity> type, class_1937 world) {
        super(type, world);
    }
}
