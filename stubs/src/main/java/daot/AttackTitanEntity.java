// Stand-in for the target mod's AttackTitanEntity: the Attack Titan a shifter rides, with the health
// ModConfig gives it. It stays locked in its transformation for the ticks it is given, playing its
// "shift" animation meanwhile and "idle" after.
package daot;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.RawAnimation;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_5134;

public class AttackTitanEntity extends class_1308 implements GeoAnimatable {
    private static final RawAnimation SHIFT = RawAnimation.begin().thenPlay("shift");
    private static final RawAnimation IDLE = RawAnimation.begin().thenPlay("idle");

    private final AnimatableInstanceCache cache = new AnimatableInstanceCache(this);
    private int transformTicks;

    public AttackTitanEntity(class_1299<? extends AttackTitanEntity> type, class_1937 world) {
        super(type, world);
        method_5996(class_5134.field_23716).method_6192(ModConfig.get().attackTitanHealth);
        method_6033(method_6063());
    }

    public void startTransforming(int ticks) {
        transformTicks = ticks;
    }

    public boolean isTransforming() {
        return transformTicks > 0;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (transformTicks > 0) transformTicks--;
        cache.getManagerForId(method_5628()).getAnimationControllers().get("main")
                .setAnimation(isTransforming() ? SHIFT : IDLE);
    }

    /** Slot 1 is the ground smash; the other slots have no ability here. */
    public void useAbility(int slot) {
        if (slot == 1 && !isTransforming()) performGroundSmash();
    }

    /** Living things within 8 blocks, the rider aside, take 15 damage. */
    public void performGroundSmash() {
        class_238 area = method_5829().method_1014(8.0);
        for (class_1309 living : method_37908().method_8390(class_1309.class, area, e -> e != this && e.method_5854() != this)) {
            living.method_5643(method_37908().method_48963().method_48830(), 15.0F);
        }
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
