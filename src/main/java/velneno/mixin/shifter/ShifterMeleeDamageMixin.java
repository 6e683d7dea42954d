/*
 * Wraps the entity hurt calls in the melee and kick methods of seven titan classes. Each damage
 * amount passes through OcShifterTuning.dealt with the titan as attacker. The wrapped call then
 * runs with the tuned amount, and its boolean result is returned unchanged to the titan code.
 */
package velneno.mixin.shifter;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import daot.ArmoredTitanEntity;
import daot.AttackTitanEntity;
import daot.BeastTitanEntity;
import daot.ColossalTitanEntity;
import daot.FemaleTitanEntity;
import daot.OgreShifterTitanEntity;
import daot.WarhammerTitanEntity;

import velneno.shifter.OcShifterTuning;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/** Melee hits go through the shifter damage formula. */
@Mixin(value = {
        AttackTitanEntity.class,
        ArmoredTitanEntity.class,
        ColossalTitanEntity.class,
        FemaleTitanEntity.class,
        BeastTitanEntity.class,
        WarhammerTitanEntity.class,
        OgreShifterTitanEntity.class
}, remap = false)
public class ShifterMeleeDamageMixin {

    // This matches only hurt calls made on a class_1309 receiver. The chomp wrapper matches
    // class_1297 calls inside chompBite instead.
    @WrapOperation(
            method = {"applyAttackDamage", "performKick", "dealAttackDamage",
                    "performSpinDamage", "performHammerBoneDamage",
                    "dealOgrePunchDamage", "performOgreKick"},
            at = @At(value = "INVOKE",
                            target = "Lnet/minecraft/class_1309;method_5643(Lnet/minecraft/class_1282;F)Z"))
    private boolean velneno$meleeDamage(class_1309 target,
                                       class_1282 source, float amount,
                                       Operation<Boolean> original) {
        // Passing false tells dealt this is not a chomp bite, keeping ordinary punches and kicks
        // apart from bites.
        return original.call(target, source, OcShifterTuning.dealt((class_1297) (Object) this, target, source, amount, false));
    }
}
