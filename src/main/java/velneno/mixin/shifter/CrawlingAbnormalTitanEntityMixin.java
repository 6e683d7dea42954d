/*
 * Swaps the 2.0 multiplier in CrawlingAbnormalTitanEntity.getChaseSpeed for the
 * pure.abnormalChaseMult config value, read on each call.
 */
package velneno.mixin.shifter;

import daot.CrawlingAbnormalTitanEntity;

import velneno.config.Nec;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

/** Crawling abnormal: chase-speed multiplier. */
@Mixin(value = CrawlingAbnormalTitanEntity.class, remap = false)
public class CrawlingAbnormalTitanEntityMixin {

    @ModifyConstant(method = "getChaseSpeed", constant = @Constant(doubleValue = 2.0D))
    private double nec$chase(double original) {
        // Unlike the shifter run speeds, shifter.globalSpeedMult is not applied to this value.
        return Nec.d("pure.abnormalChaseMult");
    }
}
