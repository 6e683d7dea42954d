// Stand-in for the target mod's TestShifterTitanEntity: the Jaw Titan a shifter rides, built on the Attack
// Titan, with the health ModConfig gives it. Its keys: 1 pounce (a leap of 8 blocks that lands on what
// stands around), 2 kickback, 3 slash barrage (3 seconds of slashes), 5 chomp; each has a cooldown.
package daot;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

public class TestShifterTitanEntity extends AttackTitanEntity {
    private int barrageTicks;

    public TestShifterTitanEntity(class_1299<? extends TestShifterTitanEntity> type, class_1937 world) {
        super(type, world, ModConfig.get().jawTitanHealth);
    }

    public static class_5132.class_5133 createAttributes() {
        return class_5132.method_26861().method_26868(class_5134.field_23719, 1.46625);
    }

    @Override
    protected void ability(int slot) {
        switch (slot) {
            case 0 -> {
                if (drainAttackStamina(false)) applyAttackDamage();
            }
            case 1 -> {
                if (canStartPounce() && drainAttackStamina(true)) {
                    double yaw = Math.toRadians(method_36454());
                    method_5808(method_23317() - Math.sin(yaw) * 8.0, method_23318(), method_23321() + Math.cos(yaw) * 8.0, method_36454(), 0.0F);
                    performPounceImpact();
                    cool(1, pounceCooldownTotal());
                }
            }
            case 2 -> {
                if (ready(2) && drainAttackStamina(true)) {
                    performKickbackImpact();
                    cool(2, kickbackCooldownTotal());
                }
            }
            case 3 -> {
                if (ready(3) && barrageTicks == 0 && drainAttackStamina(true)) barrageTicks = 60;
            }
            case 5 -> {
                if (ready(5)) {
                    chompBite();
                    cool(5, 20);
                }
            }
            default -> {
            }
        }
    }

    public boolean canStartPounce() {
        return ready(1);
    }

    public static int pounceCooldownTotal() {
        return 40;
    }

    /** Where the pounce lands, what stands within its radius is hit for the attack damage times 6. */
    public void performPounceImpact() {
        float damage = (float) ModConfig.get().attackTitanAttackDamage * 6f;
        for (class_1309 target : targets(7.0)) target.method_5643(attackSource(), damage);
    }

    public static int kickbackCooldownTotal() {
        return 40;
    }

    /** A kick back at what stands within 6 blocks: hit for half the kick damage and thrown away. */
    public void performKickbackImpact() {
        float damage = (float) ModConfig.get().attackTitanKickDamage / 2.0F;
        for (class_1309 target : targets(6.0)) {
            target.method_5643(attackSource(), damage);
            target.method_5762(Math.signum(target.method_23317() - method_23317()), 0.5, Math.signum(target.method_23321() - method_23321()));
        }
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (barrageTicks <= 0) return;
        if (barrageTicks % 10 == 0) {
            for (class_1309 target : targets(6.0)) target.method_5643(attackSource(), 4.0F);
        }
        if (--barrageTicks == 0) endBarrage();
    }

    public void endBarrage() {
        barrageTicks = 0;
        cool(3, barrageCooldownTotal());
    }

    public static int barrageCooldownTotal() {
        return 140;
    }

    /** A bite at the nearest living thing within 5 blocks. */
    public void chompBite() {
        class_1297 victim = null;
        for (class_1309 target : targets(5.0)) {
            if (victim == null || target.method_5858(this) < victim.method_5858(this)) victim = target;
        }
        if (victim != null) victim.method_5643(attackSource(), 30f);
    }

    @Override
    public float method_49485(class_1657 rider) {
        double run = 1.46625;
        return (float) run;
    }

    @Override
    public int getConfigNapeHits() {
        return ModConfig.get().jawTitanNapeHits;
    }
}
