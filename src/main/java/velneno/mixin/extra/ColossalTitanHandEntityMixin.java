/*
 * Swaps two double literals in getHandWorldPos, method_5773 and tickPosition for Nec.d values,
 * which are read whenever those methods run.
 */
package velneno.mixin.extra;

import daot.ColossalTitanHandEntity;

import velneno.config.Nec;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

/** Colossal hand position offsets (forward / height). */
@Mixin(value = ColossalTitanHandEntity.class, remap = false)
public class ColossalTitanHandEntityMixin {
    /**
     * No ordinal is given, so every 6.0 double in the three methods is replaced, and the same
     * holds for 30.0 below.
     */
    @ModifyConstant(method = { "getHandWorldPos", "method_5773", "tickPosition" }, constant = @Constant(doubleValue = 6.0))
    private double nec$fwd(double original) { return Nec.d("colossal.handForwardOffset"); }

    @ModifyConstant(method = { "getHandWorldPos", "method_5773", "tickPosition" }, constant = @Constant(doubleValue = 30.0))
    private double nec$height(double original) { return Nec.d("colossal.handHeightOffset"); }
}
