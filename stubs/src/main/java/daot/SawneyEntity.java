// Stand-in for the target mod's SawneyEntity: a titan that its DannysAot entity type creates.
package daot;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1937;

public class SawneyEntity extends class_1308 {
    public SawneyEntity(class_1299<? extends SawneyEntity> type, class_1937 world) {
        super(type, world);
    }
}
