// Stand-in for the target mod's ArmoredTitanEntity: the Armored Titan a shifter rides, with the health
// ModConfig gives it. Its keys: 0 punch, 1 hardened stomp, 2 kick, 3 heavy punch, 4 breach (a charge,
// also started by running ahead for a while), 9 consciousness transfer; stomp, kick and heavy punch have
// cooldowns, which its shifter's client is told of. While it breaches it hits what is ahead and breaks through
// blocks. Its shift sets off a blast.
package daot;

import daot.network.TitanCooldownPayload;

import java.util.List;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

public class ArmoredTitanEntity extends ShifterTitanEntity {
    private boolean breaching;
    private boolean transferring;
    private int runTicks;

    public ArmoredTitanEntity(class_1299<? extends ArmoredTitanEntity> type, class_1937 world) {
        super(type, world, ModConfig.get().armoredTitanHealth);
    }

    public static class_5132.class_5133 createAttributes() {
        return class_5132.method_26861().method_26868(class_5134.field_23719, 1.275);
    }

    @Override
    protected void ability(int slot) {
        if (slot == 0) applyAttackDamage();
        else if (slot == 4) setBreaching(!breaching);
        else if (slot == 9) transferring = !transferring;
        else triggerAbility(slot);
    }

    /** The abilities with a cooldown: 2 kick, 1 hardened stomp, 3 heavy punch. */
    public void triggerAbility(int slot) {
        if (!ready(slot)) return;
        if (slot == 2) {
            performKick();
            cool(slot, 60);
        } else if (slot == 1) {
            performStomp();
            cool(slot, 60);
        } else if (slot == 3) {
            performHeavyAttack();
            cool(slot, 220);
        }
    }

    /** A cooldown that starts is sent to the shifter's client, whose HUD shows it. */
    @Override
    protected void cool(int slot, int ticks) {
        super.cool(slot, ticks);
        class_3222 rider = rider();
        if (rider != null) ServerPlayNetworking.send(rider, new TitanCooldownPayload(slot, ticks));
    }

    public boolean isBreaching() {
        return breaching;
    }

    public void setBreaching(boolean breaching) {
        this.breaching = breaching;
        runTicks = 0;
    }

    /** Armor hardened onto another: the titan's stamina drains faster meanwhile. */
    public boolean isTransferringConsciousness() {
        return transferring;
    }

    /** Running straight ahead for 10 ticks starts a breach; letting go ends it. */
    @Override
    public void method_49481(class_1657 rider, class_243 input) {
        if (input.field_1350 <= 0.0) {
            if (breaching) setBreaching(false);
            runTicks = 0;
        } else if (!breaching && ++runTicks >= 10) {
            setBreaching(true);
        }
    }

    /** Runs; half again as fast while breaching. */
    @Override
    public float method_49485(class_1657 rider) {
        double run = 0.85;
        return (float) (breaching ? run * 1.5 : run);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (breaching && !isTransforming() && !isIncapacitated()) {
            performChargeDamage();
            breakBlocksInPath();
        }
    }

    public void applyAttackDamage() {
        float damage = (float) ModConfig.get().armoredTitanAttackDamage;
        for (class_1309 target : targets(ModConfig.get().armoredTitanAttackRange)) target.method_5643(attackSource(), damage);
    }

    public void performKick() {
        float damage = (float) ModConfig.get().armoredTitanKickDamage;
        for (class_1309 target : targets(ModConfig.get().armoredTitanAttackRange)) target.method_5643(attackSource(), damage);
    }

    /** The heavy punch: twice the attack damage on what stands within reach. */
    public void performHeavyAttack() {
        float damage = (float) ModConfig.get().armoredTitanAttackDamage * 2.0F;
        for (class_1309 target : targets(ModConfig.get().armoredTitanAttackRange)) target.method_5643(attackSource(), damage);
    }

    /** What the breaching titan runs into (within 4 blocks) is hit for its kick damage. */
    public void performChargeDamage() {
        List<class_1309> hit = targets(4.0);
        for (class_1309 target : hit) target.method_5643(attackSource(), (float) ModConfig.get().armoredTitanKickDamage);
    }

    /** The hardened stomp throws what stands within 10 blocks up and away. */
    public void performStomp() {
        for (class_1309 target : targets(10.0)) {
            double dx = target.method_23317() - method_23317(), dz = target.method_23321() - method_23321();
            target.method_5762(Math.signum(dx), 1.0, Math.signum(dz));
        }
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        return super.method_5643(source, amount);
    }

    @Override
    public void breakBlocksInPath() {
        breakAhead(15);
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
        return ModConfig.get().armoredTitanNapeHits;
    }

    @Override
    public void incapacitate() {
        incapacitatedTicks = 200;
        setBreaching(false);
    }
}
