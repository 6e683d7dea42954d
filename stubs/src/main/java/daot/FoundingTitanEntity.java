// Stand-in for the target mod's FoundingTitanEntity: the Founding Titan a shifter rides, built on the
// Attack Titan.
package daot;

import net.minecraft.class_1299;
import net.minecraft.class_1937;

public class FoundingTitanEntity extends AttackTitanEntity {
    public FoundingTitanEntity(class_1299<? extends FoundingTitanEntity> type, class_1937 world) {
        super(type, world);
    }
}
