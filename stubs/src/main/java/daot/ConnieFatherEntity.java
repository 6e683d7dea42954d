// Stand-in for the target mod's ConnieFatherEntity: a titan that its DannysAot entity type creates.
package daot;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1937;

public class ConnieFatherEntity extends class_1308 {
    public ConnieFatherEntity(class_1299<? extends ConnieFatherEntity> type, class_1937 world) {
        super(type, world);
    }
}
