/*
 * Makes the incapacitation length of six titan classes configurable. It replaces the int literal
 * 200 inside their incapacitate method.
 */
package velneno.mixin.shifter;

import daot.ArmoredTitanEntity;
import daot.AttackTitanEntity;
import daot.BeastTitanEntity;
import daot.ColossalTitanEntity;
import daot.FemaleTitanEntity;
import daot.WarhammerTitanEntity;

import velneno.config.Nec;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

/** Replaces the 200-tick incapacitation time with the configured value. */
@Mixin(value = {
        AttackTitanEntity.class,
        ArmoredTitanEntity.class,
        BeastTitanEntity.class,
        ColossalTitanEntity.class,
        FemaleTitanEntity.class,
        WarhammerTitanEntity.class
}, remap = false)
public class ShifterIncapacitateMixin {

    @ModifyConstant(method = "incapacitate", constant = @Constant(intValue = 200))
    private int velneno$incapTicks(int original) {
        // Every 200 literal in incapacitate takes this configured tick count, and it is read again
        // on each call.
        return Nec.i("shifter.napeIncapTicks");
    }
}
