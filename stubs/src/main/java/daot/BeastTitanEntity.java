// Stand-in for the target mod's BeastTitanEntity: the Beast Titan a shifter rides, with the health ModConfig
// gives it. Its keys: 0 punch, 1 rock throw (it picks up rocks, throws them 15 ticks later at what is
// within 40 blocks, then rests), 4 roar (wakes the pure titans around; it costs stamina and has a
// cooldown); 5 and up are the royal commands to the pure titans. Its shift sets off a blast.
package daot;

import daot.network.ModNetworking;

import java.util.List;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_3222;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

public class BeastTitanEntity extends ShifterTitanEntity {
    private static final int ROCKS = 3;

    private int throwWindup;
    private int throwCooldown;

    public BeastTitanEntity(class_1299<? extends BeastTitanEntity> type, class_1937 world) {
        super(type, world, ModConfig.get().beastTitanHealth);
    }

    public static class_5132.class_5133 createAttributes() {
        return class_5132.method_26861().method_26868(class_5134.field_23719, 0.55);
    }

    @Override
    protected void ability(int slot) {
        if (slot == 0) {
            dealAttackDamage();
        } else if (slot == 1) {
            if (throwWindup == 0 && throwCooldown == 0) throwWindup = 1;
        } else if (slot == 4) {
            triggerBeastRoarAbility();
        } else if (slot >= 5 && rider() != null) {
            ModNetworking.handleBeastRoyalCommands(rider(), slot);
        }
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (throwWindup > 0 && ++throwWindup > 15) {
            throwWindup = 0;
            spawnRockProjectiles();
            throwCooldown = 15;
        } else if (throwCooldown > 0) {
            throwCooldown--;
        }
    }

    /** The thrown rocks: the nearest living things within 40 blocks are each hit by one. */
    public void spawnRockProjectiles() {
        List<class_1309> targets = targets(40.0);
        targets.sort((a, b) -> Double.compare(a.method_5858(this), b.method_5858(this)));
        for (class_1309 target : targets.subList(0, Math.min(ROCKS, targets.size()))) {
            target.method_5643(attackSource(), 8.0F);
        }
    }

    /** The roar wakes the pure titans within 48 blocks; it costs stamina and then rests. */
    public void triggerBeastRoarAbility() {
        if (!ready(4) || !spend(60.0f)) return;
        cool(4, 180);
        for (class_1308 titan : pureTitans(this, 48.0)) titan.method_5977(false);
    }

    public void dealAttackDamage() {
        float damage = (float) ModConfig.get().beastTitanAttackDamage;
        for (class_1309 target : targets(14.0)) target.method_5643(attackSource(), damage);
    }

    @Override
    public float method_49485(class_1657 rider) {
        double run = 0.55;
        return (float) run;
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        return super.method_5643(source, amount);
    }

    @Override
    public void onPlayerShift(class_3222 player) {
        explode(24.0f, 16.0f, 12.0f);
        fireRing(16.0);
        shockwave(player, 20.0, 30.0, 15.0);
    }

    @Override
    public int getConfigNapeHits() {
        return ModConfig.get().beastTitanNapeHits;
    }

    @Override
    public void incapacitate() {
        incapacitatedTicks = 200;
        throwWindup = 0;
    }
}
