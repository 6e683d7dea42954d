// Stand-in for the target mod's AttackTitanEntity: the Attack Titan a shifter rides, with the health
// ModConfig gives it, and the titan the Jaw, Cart, Ogre, Founding and Triple-T titans are built on. It
// stays locked in its transformation for the ticks it is given, playing its "shift" animation meanwhile
// and "idle" after. Its keys: 0 punch, 1 ground smash, 2 kick (each costing stamina), 6 hardening (off,
// arms, full: hardened, it takes half the damage), 7 grab or release (what it holds, it eats). Its shift
// sets off a blast.
package daot;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.RawAnimation;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_3222;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

public class AttackTitanEntity extends ShifterTitanEntity implements GeoAnimatable {
    private static final RawAnimation SHIFT = RawAnimation.begin().thenPlay("shift");
    private static final RawAnimation IDLE = RawAnimation.begin().thenPlay("idle");

    private final AnimatableInstanceCache cache = new AnimatableInstanceCache(this);
    private int hardeningMode;

    public AttackTitanEntity(class_1299<? extends AttackTitanEntity> type, class_1937 world) {
        this(type, world, ModConfig.get().attackTitanHealth);
    }

    protected AttackTitanEntity(class_1299<? extends AttackTitanEntity> type, class_1937 world, double maxHealth) {
        super(type, world, maxHealth);
    }

    public static class_5132.class_5133 createAttributes() {
        return class_5132.method_26861().method_26868(class_5134.field_23719, 0.85);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        cache.getManagerForId(method_5628()).getAnimationControllers().get("main")
                .setAnimation(isTransforming() ? SHIFT : IDLE);
    }

    @Override
    protected void ability(int slot) {
        switch (slot) {
            case 0 -> {
                if (drainAttackStamina(false)) applyAttackDamage();
            }
            case 1 -> {
                if (drainAttackStamina(true)) performGroundSmash();
            }
            case 2 -> {
                if (drainAttackStamina(true)) performKick();
            }
            case 6 -> toggleHardening();
            case 7 -> grabOrRelease();
            default -> {
            }
        }
    }

    /** The stamina a basic attack or an ability costs the rider; false when the rider has too little. */
    protected boolean drainAttackStamina(boolean ability) {
        return spend(ability ? 15.0f : 5.0f);
    }

    /** Living things within 8 blocks, the rider aside, take 15 damage. */
    public void performGroundSmash() {
        class_238 area = method_5829().method_1014(8.0);
        for (class_1309 living : method_37908().method_8390(class_1309.class, area, e -> e != this && e.method_5854() != this)) {
            living.method_5643(attackSource(), 15.0F);
        }
    }

    /** A punch: the living things within the attack range take the attack damage. */
    public void applyAttackDamage() {
        float damage = (float) ModConfig.get().attackTitanAttackDamage;
        for (class_1309 target : targets(ModConfig.get().attackTitanAttackRange)) target.method_5643(attackSource(), damage);
    }

    /** A kick: the living things within the attack range take the kick damage. */
    public void performKick() {
        float damage = (float) ModConfig.get().attackTitanKickDamage;
        for (class_1309 target : targets(ModConfig.get().attackTitanAttackRange)) target.method_5643(attackSource(), damage);
    }

    /** Hardening: off, arms, full, round again; each change costs stamina. */
    public void toggleHardening() {
        if (spend(10.0f)) hardeningMode = (hardeningMode + 1) % 3;
    }

    public int getHardeningMode() {
        return hardeningMode;
    }

    /** Eats what it holds: a bite every second. */
    @Override
    protected void tickEat() {
        if (holdGrabbed() && ++eatTicks % 20 == 0) grabbed.method_5643(attackSource(), 6.0F);
    }

    public float getJumpVerticalPower() {
        return 4.5f;
    }

    @Override
    protected void jump() {
        method_5762(0.0, getJumpVerticalPower() * 0.25, 0.0);
    }

    /** Runs while its rider sprints, else walks. */
    @Override
    public float method_49485(class_1657 rider) {
        return (float) (rider.method_5624() ? 0.85 : 0.3);
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        return super.method_5643(source, hardeningMode != 0 ? amount * 0.5F : amount);
    }

    @Override
    public void breakBlocksInPath() {
        breakAhead(15);
    }

    /** The shift blast around the new titan. */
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
        return ModConfig.get().attackTitanNapeHits;
    }

    @Override
    public void incapacitate() {
        incapacitatedTicks = 200;
        grabbed = null;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "main"));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
