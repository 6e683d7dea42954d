// Stand-in for the target mod's CartShifterTitanEntity: the Cart Titan a shifter rides, built on the Attack
// Titan, with the health ModConfig gives it. Its keys: 1 chomp, 2 collect or drop a boulder; while it
// carries one, the ground it walks over is piled with stone. Its stamina drains slowly.
package daot;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

public class CartShifterTitanEntity extends AttackTitanEntity {
    private boolean carryingBoulder;

    public CartShifterTitanEntity(class_1299<? extends CartShifterTitanEntity> type, class_1937 world) {
        super(type, world, ModConfig.get().cartTitanHealth);
    }

    public static class_5132.class_5133 createAttributes() {
        return class_5132.method_26861().method_26868(class_5134.field_23719, 1.173D);
    }

    @Override
    protected void ability(int slot) {
        if (slot == 0 && drainAttackStamina(false)) applyAttackDamage();
        else if (slot == 1 && drainAttackStamina(true)) chompBite();
        else if (slot == 2) carryingBoulder = !carryingBoulder;
    }

    /** A bite at the nearest living thing within 4 blocks. */
    public void chompBite() {
        class_1297 victim = null;
        for (class_1309 target : targets(4.0)) {
            if (victim == null || target.method_5858(this) < victim.method_5858(this)) victim = target;
        }
        if (victim != null) victim.method_5643(attackSource(), 30.0F);
    }

    @Override
    protected void onStep(int walkTicks) {
        if (carryingBoulder) leaveBoulderTrail(new class_243(method_23317(), method_23318(), method_23321()));
    }

    /** A stone where the cart passed, on the ground at that spot. */
    public void leaveBoulderTrail(class_243 center) {
        class_1937 world = method_37908();
        class_2338 pos = new class_2338((int) Math.floor(center.field_1352), (int) Math.floor(center.field_1351), (int) Math.floor(center.field_1350));
        if (world.method_8320(pos).method_27852(class_2246.field_10124)) world.method_8652(pos, class_2246.field_10340.method_9564(), 3);
    }

    @Override
    public float method_49485(class_1657 rider) {
        double run = 1.173D;
        return (float) run;
    }

    @Override
    public int getConfigNapeHits() {
        return ModConfig.get().cartTitanNapeHits;
    }
}
