// Stand-in for the target mod's YellowTitanEntity: a titan that its DannysAot entity type creates.
package daot;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1937;

public class YellowTitanEntity extends class_1308 {
    public YellowTitanEntity(class_1299<? extends YellowTitanEntity> type, class_1937 world) {
        super(type, world);
    }
}
