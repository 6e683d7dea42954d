// Stand-in for the target mod's APGProjectileEntity: an APG bullet. It flies on its velocity, hits the first
// living thing it meets other than its shooter for 13.65 damage, and is gone after 60 ticks.
package daot;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_3966;

public class APGProjectileEntity extends class_1297 {
    private class_1297 owner;

    public APGProjectileEntity(class_1299<? extends APGProjectileEntity> type, class_1937 world) {
        super(type, world);
    }

    /** setOwner(owner): the shooter, whom the bullet does not hit. */
    public void method_7432(class_1297 owner) {
        this.owner = owner;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (field_6012 >= 60) {
            method_31472();
            return;
        }
        for (class_1297 target : method_37908().method_8333(this, method_5829(), e -> e != owner && e instanceof class_1309)) {
            method_7454(new class_3966(target));
            return;
        }
    }

    /** onEntityHit(hit). */
    protected void method_7454(class_3966 hit) {
        hit.method_17782().method_5643(method_37908().method_48963().method_48830(), 13.65F);
        method_31472();
    }
}
