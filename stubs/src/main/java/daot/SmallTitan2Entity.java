// Stand-in for the target mod's SmallTitan2Entity: a titan that its DannysAot entity type creates.
package daot;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1937;

public class SmallTitan2Entity extends class_1308 {
    public SmallTitan2Entity(class_1299<? extends SmallTitan2Entity> type, class_1937 world) {
        super(type, world);
    }
}
