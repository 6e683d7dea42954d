/*
 * Replaces the int 50 and the double 6.0 in method_7852 with cuffs.applyTicks and cuffs.range.
 */
package velneno.mixin.gear;

import daot.HandcuffsItem;

import velneno.config.Nec;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

/** Handcuffs: application delay + use range. */
@Mixin(value = HandcuffsItem.class, remap = false)
public class HandcuffsItemMixin {

    @ModifyConstant(method = "method_7852", constant = @Constant(intValue = 50))
    private int nec$apply(int original) { return Nec.i("cuffs.applyTicks"); }

    /**
     * Only double 6.0 constants match here. An int 6 or a float 6.0F in method_7852 keeps its
     * value.
     */
    @ModifyConstant(method = "method_7852", constant = @Constant(doubleValue = 6.0))
    private double nec$range(double original) { return Nec.d("cuffs.range"); }
}
