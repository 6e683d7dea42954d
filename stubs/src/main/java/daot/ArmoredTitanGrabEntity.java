// Stand-in for the target mod's ArmoredTitanGrabEntity: the reach of an Armored Titan's grab, kept at its
// hand: 9 blocks above the titan and 4 ahead of it.
package daot;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_243;

public class ArmoredTitanGrabEntity extends class_1297 {
    private class_1297 titan;

    public ArmoredTitanGrabEntity(class_1299<? extends ArmoredTitanGrabEntity> type, class_1937 world) {
        super(type, world);
    }

    public void setTitan(class_1297 titan) {
        this.titan = titan;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (titan != null) positionFromStaticOffset();
    }

    /** Moves to the titan's hand. */
    public void positionFromStaticOffset() {
        class_243 look = titan.method_5720();
        method_5808(titan.method_23317() + look.field_1352 * 4.0, titan.method_23318() + 9.0,
                titan.method_23321() + look.field_1350 * 4.0, titan.method_36454(), 0.0F);
    }
}
