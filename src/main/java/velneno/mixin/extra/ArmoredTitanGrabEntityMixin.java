/*
 * Replaces the 9.0 double literal in positionFromStaticOffset with the value Nec.d gives for
 * armored.grabHeightOffset, read on each call; the original value is ignored.
 */
package velneno.mixin.extra;

import daot.ArmoredTitanGrabEntity;

import velneno.config.Nec;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

/** Height offset of the armored grab position (blocks). */
@Mixin(value = ArmoredTitanGrabEntity.class, remap = false)
public class ArmoredTitanGrabEntityMixin {
    @ModifyConstant(method = "positionFromStaticOffset", constant = @Constant(doubleValue = 9.0))
    private double nec$height(double original) { return Nec.d("armored.grabHeightOffset"); }
}
