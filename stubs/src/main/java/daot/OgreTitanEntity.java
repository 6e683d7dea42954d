// Stand-in for the target mod's OgreTitanEntity: a titan that its DannysAot entity type creates.
package daot;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1937;

public class OgreTitanEntity extends class_1308 {
    public OgreTitanEntity(class_1299<? extends OgreTitanEntity> type, class_1937 world) {
        super(type, world);
    }
}
