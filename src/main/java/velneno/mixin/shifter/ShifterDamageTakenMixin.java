/*
 * Rewrites the amount argument of method_5643 on six titan classes at method entry. All later
 * logic in that method sees the value returned by OcShifterTuning.taken instead of the original
 * damage.
 */
package velneno.mixin.shifter;

import daot.ArmoredTitanEntity;
import daot.AttackTitanEntity;
import daot.BeastTitanEntity;
import daot.ColossalTitanEntity;
import daot.FemaleTitanEntity;
import daot.WarhammerTitanEntity;

import velneno.shifter.OcShifterTuning;

import net.minecraft.class_1282;
import net.minecraft.class_1297;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/** Incoming damage to shifter titans goes through the damage-taken tuning. */
@Mixin(value = {
        AttackTitanEntity.class,
        ArmoredTitanEntity.class,
        BeastTitanEntity.class,
        ColossalTitanEntity.class,
        FemaleTitanEntity.class,
        WarhammerTitanEntity.class
}, remap = false)
public class ShifterDamageTakenMixin {

    @ModifyVariable(method = "method_5643", at = @At("HEAD"), argsOnly = true)
    private float velneno$damageTaken(float amount, class_1282 source) {
        // The titan being hurt and the damage source are both handed to the tuning. The float it
        // returns replaces amount outright.
        return OcShifterTuning.taken((class_1297) (Object) this, source, amount);
    }
}
