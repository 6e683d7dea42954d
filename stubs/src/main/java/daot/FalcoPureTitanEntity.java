// Stand-in for the target mod's FalcoPureTitanEntity: a titan that its DannysAot entity type creates.
package daot;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1937;

public class FalcoPureTitanEntity extends class_1308 {
    public FalcoPureTitanEntity(class_1299<? extends FalcoPureTitanEntity> type, class_1937 world) {
        super(type, world);
    }
}
