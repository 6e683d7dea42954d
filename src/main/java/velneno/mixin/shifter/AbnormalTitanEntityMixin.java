/*
 * Replaces the chase-speed literal 2.0 and the fog speed factor 1.75 in AbnormalTitanEntity with
 * the values Nec.d gives for pure.abnormalChaseMult and pure.abnormalFogSpeedMult.
 */
package velneno.mixin.shifter;

import daot.AbnormalTitanEntity;

import velneno.config.Nec;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(value = AbnormalTitanEntity.class, remap = false)
public class AbnormalTitanEntityMixin {

    @ModifyConstant(method = "getChaseSpeed", constant = @Constant(doubleValue = 2.0))
    private double nec$chase(double original) {
        return Nec.d("pure.abnormalChaseMult");
    }

    @ModifyConstant(method = "fogSpeedFactor", constant = @Constant(doubleValue = 1.75))
    private static double nec$fog(double original) {
        return Nec.d("pure.abnormalFogSpeedMult");
    }
}
