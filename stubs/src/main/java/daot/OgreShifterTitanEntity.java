// Stand-in for the target mod's OgreShifterTitanEntity: the Ogre a shifter rides, built on the Attack Titan
// with half again its health and damage. Its keys: 0 punch, 1 kick, 2 ground smash, 5 heal (to full, with
// a cooldown).
package daot;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_5134;

public class OgreShifterTitanEntity extends AttackTitanEntity {
    public OgreShifterTitanEntity(class_1299<? extends OgreShifterTitanEntity> type, class_1937 world) {
        super(type, world);
        method_5996(class_5134.field_23716).method_6192(ModConfig.get().attackTitanHealth * getHealthMultiplier());
        method_6033(method_6063());
    }

    public double getHealthMultiplier() {
        return 1.5;
    }

    @Override
    protected void ability(int slot) {
        switch (slot) {
            case 0 -> {
                if (drainAttackStamina(false)) dealOgrePunchDamage();
            }
            case 1 -> {
                if (drainAttackStamina(true)) performOgreKick();
            }
            case 2 -> {
                if (drainAttackStamina(true)) performOgreGroundSmash();
            }
            case 5 -> OgreHealAbility.tryHeal(this);
            default -> {
            }
        }
    }

    public void dealOgrePunchDamage() {
        float damage = (float) ModConfig.get().attackTitanAttackDamage * 1.5F;
        for (class_1309 target : targets(ModConfig.get().attackTitanAttackRange)) target.method_5643(attackSource(), damage);
    }

    public void performOgreKick() {
        float damage = (float) ModConfig.get().attackTitanKickDamage * 1.5F;
        for (class_1309 target : targets(ModConfig.get().attackTitanAttackRange)) target.method_5643(attackSource(), damage);
    }

    /** The ground smash hits what stands within 8 blocks for the attack damage. */
    public void performOgreGroundSmash() {
        float damage = (float) ModConfig.get().attackTitanAttackDamage * 1.5F;
        for (class_1309 target : targets(8.0)) target.method_5643(attackSource(), damage);
    }
}
