// Stand-in for the target mod's FemaleTitanEntity: the Female Titan a shifter rides, with the health
// ModConfig gives it. Its keys: 0 punch, 2 head kick (extra stamina), 3 summoning roar (the pure titans
// around come to her; it takes most of the rider's stamina), 6 hardening, 7 grab or release (what she
// holds, she eats). Her shift sets off a blast.
package daot;

import daot.network.ModNetworking;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_3222;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

public class FemaleTitanEntity extends ShifterTitanEntity {
    private boolean hardening;

    public FemaleTitanEntity(class_1299<? extends FemaleTitanEntity> type, class_1937 world) {
        super(type, world, ModConfig.get().femaleTitanHealth);
    }

    public static class_5132.class_5133 createAttributes() {
        return class_5132.method_26861().method_26868(class_5134.field_23719, 1.4025D);
    }

    @Override
    protected void ability(int slot) {
        switch (slot) {
            case 0 -> applyAttackDamage();
            case 2 -> performKick();
            case 3 -> triggerRoar();
            case 6 -> hardening = !hardening;
            case 7 -> grabOrRelease();
            default -> {
            }
        }
    }

    public boolean isHardening() {
        return hardening;
    }

    /** The summoning roar: the pure titans within its radius come to stand around her. */
    public void triggerRoar() {
        class_3222 rider = rider();
        if (rider == null) return;
        double radius = 200.0D;
        float stamina = ModNetworking.getCurrentStamina(rider.method_5667(), ModNetworking.getMaxStaminaForPlayer(rider));
        ModNetworking.drainStamina(rider.method_5667(), stamina * 0.9F);
        for (class_1308 titan : pureTitans(this, radius)) {
            double dx = titan.method_23317() - method_23317(), dz = titan.method_23321() - method_23321();
            double distance = Math.max(1.0, Math.sqrt(dx * dx + dz * dz));
            titan.method_5808(method_23317() + dx / distance * 6.0, method_23318(), method_23321() + dz / distance * 6.0, 0.0F, 0.0F);
        }
    }

    public void applyAttackDamage() {
        float damage = (float) ModConfig.get().femaleTitanAttackDamage;
        for (class_1309 target : targets(ModConfig.get().femaleTitanAttackRange)) target.method_5643(attackSource(), damage);
    }

    /** The head kick costs extra stamina. */
    public void performKick() {
        if (!spend(45.0F)) return;
        float damage = (float) ModConfig.get().femaleTitanKickDamage;
        for (class_1309 target : targets(ModConfig.get().femaleTitanAttackRange)) target.method_5643(attackSource(), damage);
    }

    /** Eats what she holds: a bite every second. */
    @Override
    protected void tickEat() {
        if (holdGrabbed() && ++eatTicks % 20 == 0) grabbed.method_5643(attackSource(), 6.0F);
    }

    @Override
    public float method_49485(class_1657 rider) {
        double run = 1.4025D;
        return (float) run;
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        return super.method_5643(source, amount);
    }

    @Override
    public void breakBlocksInPath() {
        breakAhead(14);
    }

    @Override
    public void onPlayerShift(class_3222 player) {
        explode(24.0f, 16.0f, 12.0f);
        fireRing(16.0);
        shockwave(player, 20.0, 30.0, 15.0);
        flingBlocksFromShiftExplosion();
    }

    public void flingBlocksFromShiftExplosion() {
        flingBlocks(10, 35);
    }

    @Override
    public int getConfigNapeHits() {
        return ModConfig.get().femaleTitanNapeHits;
    }

    @Override
    public void incapacitate() {
        incapacitatedTicks = 200;
        grabbed = null;
    }
}
