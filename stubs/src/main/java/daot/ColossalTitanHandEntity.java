// Stand-in for the target mod's ColossalTitanHandEntity: the hitbox of a Colossal Titan's hand, which
// follows the titan 6 blocks ahead of it and 30 above.
package daot;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_243;

public class ColossalTitanHandEntity extends class_1297 {
    private class_1297 titan;

    public ColossalTitanHandEntity(class_1299<? extends ColossalTitanHandEntity> type, class_1937 world) {
        super(type, world);
    }

    public void setTitan(class_1297 titan) {
        this.titan = titan;
    }

    /** Where the hand is, from where the titan stands and faces. */
    public class_243 getHandWorldPos() {
        double yaw = Math.toRadians(titan.method_36454());
        return new class_243(titan.method_23317() - Math.sin(yaw) * 6.0, titan.method_23318() + 30.0,
                titan.method_23321() + Math.cos(yaw) * 6.0);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (titan != null) tickPosition();
    }

    /** Moves to the hand. */
    public void tickPosition() {
        class_243 pos = getHandWorldPos();
        method_5808(pos.field_1352, pos.field_1351, pos.field_1350, titan.method_36454(), 0.0F);
    }
}
