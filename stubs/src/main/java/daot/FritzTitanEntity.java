// Stand-in for the target mod's FritzTitanEntity: a titan that its DannysAot entity type creates.
package daot;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1937;

public class FritzTitanEntity extends class_1308 {
    public FritzTitanEntity(class_1299<? extends FritzTitanEntity> type, class_1937 world) {
        super(type, world);
    }
}
