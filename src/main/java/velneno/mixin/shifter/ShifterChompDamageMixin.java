/*
 * Wraps the entity damage call inside chompBite on the Test Shifter and Cart Shifter titans. The
 * bite amount passes through OcShifterTuning.dealt, and the original hurt call then runs with that
 * amount. The target, the source and the boolean result are passed through unchanged.
 */
package velneno.mixin.shifter;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import daot.CartShifterTitanEntity;
import daot.TestShifterTitanEntity;

import velneno.shifter.OcShifterTuning;

import net.minecraft.class_1282;
import net.minecraft.class_1297;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/** Test Shifter and Cart Shifter chomp bites go through the shifter damage formula. */
@Mixin(value = { TestShifterTitanEntity.class, CartShifterTitanEntity.class }, remap = false)
public class ShifterChompDamageMixin {

    @WrapOperation(method = "chompBite",
            at = @At(value = "INVOKE",
                            target = "Lnet/minecraft/class_1297;method_5643(Lnet/minecraft/class_1282;F)Z"))
    private boolean velneno$chompDamage(class_1297 target,
                                       class_1282 source, float amount,
                                       Operation<Boolean> original) {
        // The final true marks this hit as a chomp; the melee wrapper passes false. The titan is
        // passed as the attacker, reached by casting the mixin instance through Object.
        return original.call(target, source, OcShifterTuning.dealt((class_1297) (Object) this, target, source, amount, true));
    }
}
