// Stand-in for the target mod's AbnormalTitanEntity: a titan that its DannysAot entity type creates.
package daot;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1937;

public class AbnormalTitanEntity extends class_1308 {
    public AbnormalTitanEntity(class_1299<? extends AbnormalTitanEntity> type, class_1937 world) {
        super(type, world);
    }
}
