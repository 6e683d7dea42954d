// Stand-in for the target mod's TitanBeardEntity: a titan that its DannysAot entity type creates.
package daot;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1937;

public class TitanBeardEntity extends class_1308 {
    public TitanBeardEntity(class_1299<? extends TitanBeardEntity> type, class_1937 world) {
        super(type, world);
    }
}
