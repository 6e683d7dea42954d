// Stand-in for the target mod's MarioTitanEntity: a titan that its DannysAot entity type creates.
package daot;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1937;

public class MarioTitanEntity extends class_1308 {
    public MarioTitanEntity(class_1299<? extends MarioTitanEntity> type, class_1937 world) {
        super(type, world);
    }
}
