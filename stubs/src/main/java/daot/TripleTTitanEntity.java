// Stand-in for the target mod's TripleTTitanEntity: the Triple-T Titan a shifter rides, built on the
// Attack Titan.
package daot;

import net.minecraft.class_1299;
import net.minecraft.class_1937;

public class TripleTTitanEntity extends AttackTitanEntity {
    public TripleTTitanEntity(class_1299<? extends TripleTTitanEntity> type, class_1937 world) {
        super(type, world);
    }
}
