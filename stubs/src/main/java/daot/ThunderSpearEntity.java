// Stand-in for the target mod's ThunderSpearEntity: a thunder spear on a wire from its thrower. It flies
// straight at 1.8 blocks a tick and lodges in the first living thing it meets, once at least 3.5 blocks of
// wire are out. Lodged, it arms when the thrower pulls the wire 1.5 blocks tauter; in flight, when 50 blocks
// of wire run out. Armed, it explodes 10 ticks later with power 4, hurting living things within twice the
// power in blocks, the closer the more.
package daot;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_243;

public class ThunderSpearEntity extends class_1297 {
    private class_1297 owner;
    private class_1297 lodgedIn;
    private double lodgeWire;
    private int fuse = -1;

    public ThunderSpearEntity(class_1299<? extends ThunderSpearEntity> type, class_1937 world) {
        super(type, world);
    }

    /** Thrown by owner from where it stands, along its look. */
    public void launch(class_1297 owner) {
        this.owner = owner;
        method_5808(owner.method_23317(), owner.method_23318(), owner.method_23321(), owner.method_36454(), owner.method_36455());
        method_18799(owner.method_5720());
    }

    private double wire() {
        return owner == null ? 0.0 : Math.sqrt(method_5858(owner));
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (lodgedIn == null) {
            class_243 v = method_18798();
            double length = Math.sqrt(v.field_1352 * v.field_1352 + v.field_1351 * v.field_1351 + v.field_1350 * v.field_1350);
            double speed = 1.8f;
            if (length > 0.0) method_18799(new class_243(v.field_1352 / length * speed, v.field_1351 / length * speed, v.field_1350 / length * speed));
            if (fuse < 0 && wire() > 50.0) {
                fuse = 10;
            } else {
                for (class_1297 target : method_37908().method_8333(this, method_5829(), e -> e != owner && e instanceof class_1309)) {
                    if (lodge(target)) break;
                }
            }
        } else {
            method_5808(lodgedIn.method_23317(), lodgedIn.method_23318(), lodgedIn.method_23321(), method_36454(), method_36455());
            if (fuse < 0 && wire() > lodgeWire + 1.5) fuse = 10;
        }
        if (fuse >= 0 && fuse-- == 0) explode();
    }

    /** Sticks into target; not while less than 3.5 blocks of wire are out. */
    public boolean lodge(class_1297 target) {
        double wire = wire();
        if (wire < 3.5) return false;
        lodgedIn = target;
        lodgeWire = wire;
        method_18799(new class_243(0.0, 0.0, 0.0));
        return true;
    }

    /** Blows up where it is, and is gone. */
    public void explode() {
        float power = 4.0F;
        double radius = power * 2.0;
        for (class_1297 target : method_37908().method_8333(this, method_5829().method_1014(radius), e -> e instanceof class_1309)) {
            double closeness = 1.0 - Math.sqrt(target.method_5858(this)) / radius;
            if (closeness > 0.0) target.method_5643(method_37908().method_48963().method_48830(), (float) (closeness * power * 7.0));
        }
        method_31472();
    }
}
