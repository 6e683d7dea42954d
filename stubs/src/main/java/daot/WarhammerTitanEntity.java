// Stand-in for the target mod's WarhammerTitanEntity: the War Hammer Titan a shifter rides, with the
// Attack Titan's health and damage from ModConfig. Its keys: 1 hammer slam, 3 spin, 4 piercing thorns,
// 5 spike field, 8 impale; thorns, spike field and impale cost much stamina and have cooldowns. Its
// shift sets off a blast.
package daot;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_3222;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

public class WarhammerTitanEntity extends ShifterTitanEntity {
    public WarhammerTitanEntity(class_1299<? extends WarhammerTitanEntity> type, class_1937 world) {
        super(type, world, ModConfig.get().attackTitanHealth);
    }

    public static class_5132.class_5133 createAttributes() {
        return class_5132.method_26861().method_26868(class_5134.field_23719, 1.02);
    }

    @Override
    protected void ability(int slot) {
        if (slot == 1) performHammerBoneDamage();
        else if (slot == 3) performSpinDamage();
        else triggerAbility(slot);
    }

    /** The abilities with a cooldown: 4 piercing thorns, 5 spike field, 8 impale. */
    public void triggerAbility(int slot) {
        if (!ready(slot)) return;
        if (slot == 4) {
            performPiercingThorns();
            cool(slot, 240);
        } else if (slot == 5) {
            performSpikeField();
            cool(slot, 240);
        } else if (slot == 8) {
            performImpale();
            cool(slot, 600);
        }
    }

    /** Thorns burst from the ground: what stands within 20 blocks is pierced. */
    public void performPiercingThorns() {
        if (!spend(350f)) return;
        for (class_1309 target : targets(20.0)) target.method_5643(attackSource(), 25.0F);
    }

    /** A field of spikes throws what stands within 12 blocks into the air. */
    public void performSpikeField() {
        if (!spend(300f)) return;
        for (class_1309 target : targets(12.0)) target.method_5762(0.0, 1.5, 0.0);
    }

    /** The nearest living thing within 30 blocks is impaled. */
    public void performImpale() {
        if (!spend(500f)) return;
        class_1309 nearest = null;
        for (class_1309 target : targets(30.0)) {
            if (nearest == null || target.method_5858(this) < nearest.method_5858(this)) nearest = target;
        }
        if (nearest != null) nearest.method_5643(attackSource(), 40.0F);
    }

    /** The hammer slammed down on what stands within reach. */
    public void performHammerBoneDamage() {
        float damage = (float) ModConfig.get().attackTitanAttackDamage * 1.5F;
        for (class_1309 target : targets(ModConfig.get().attackTitanAttackRange)) target.method_5643(attackSource(), damage);
    }

    /** The hammer swung round: everything within reach is hit. */
    public void performSpinDamage() {
        float damage = (float) ModConfig.get().attackTitanAttackDamage;
        for (class_1309 target : targets(ModConfig.get().attackTitanAttackRange)) target.method_5643(attackSource(), damage);
    }

    @Override
    public float method_49485(class_1657 rider) {
        double run = 1.02;
        return (float) run;
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        return super.method_5643(source, amount);
    }

    @Override
    public void onPlayerShift(class_3222 player) {
        explode(20.0f, 14.0f, 10.0f);
        fireRing(14.0);
        shockwave(player, 18.0, 30.0, 15.0);
    }

    @Override
    public int getConfigNapeHits() {
        return ModConfig.get().warhammerTitanNapeHits;
    }

    @Override
    public void incapacitate() {
        incapacitatedTicks = 200;
    }
}
