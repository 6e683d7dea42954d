/*
 * Scales the damage shifter abilities deal to their targets. In each listed ability method of
 * seven shifter types, the method_5643 call on a class_1309 target is wrapped, and its amount
 * passes through OcShifterTuning.dealt before the call proceeds. The target and source stay as
 * they were, and the call's boolean result is returned unchanged. The descriptor on
 * performSteamEffect()V limits that entry to the no-argument overload.
 */
package velneno.mixin.shifter;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import daot.ArmoredTitanEntity;
import daot.AttackTitanEntity;
import daot.ColossalTitanEntity;
import daot.FemaleTitanEntity;
import daot.OgreShifterTitanEntity;
import daot.TestShifterTitanEntity;
import daot.WarhammerTitanEntity;

import velneno.shifter.OcShifterTuning;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Shifter ability damage: each ability's {@code method_5643} call on its target
 * is scaled through {@link OcShifterTuning#dealt}.
 */
@Mixin(value = {AttackTitanEntity.class, ArmoredTitanEntity.class, ColossalTitanEntity.class,
                FemaleTitanEntity.class, WarhammerTitanEntity.class, TestShifterTitanEntity.class,
                OgreShifterTitanEntity.class}, remap = false)
public class ShifterAbilityDamageMixin {

    /**
     * Scale the damage amount passed to {@code method_5643} in each listed
     * ability method.
     */
    @WrapOperation(
            method = {"tickEat", "performHeavyAttack", "performChargeDamage", "performSmash", "dealArmDragDamage",
                      "triggerStompEffects", "performSteamEffect()V", "performPiercingThorns", "performImpale",
                      "performPounceImpact", "performKickbackImpact", "performOgreGroundSmash"},
            at = @At(value = "INVOKE",
                      target = "Lnet/minecraft/class_1309;method_5643(Lnet/minecraft/class_1282;F)Z"))
    private boolean velneno$abilityDamage(class_1309 target, class_1282 source, float amount,
                                         Operation<Boolean> orig) {
        // The shifter entity is passed as the attacker, cast through Object so the mixin's this
        // can be typed as class_1297. The final true flag is the same for every wrapped call.
        return orig.call(target, source,
                OcShifterTuning.dealt((class_1297) (Object) this, target, source, amount, true));
    }

}
