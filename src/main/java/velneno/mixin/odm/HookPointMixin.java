/*
 * Replaces HookPoint's two timing literals, 150 for extension and 200 for retraction progress,
 * with the Nec.l values for odm.hookShootMs and odm.hookRetractMs, cast to float each time those
 * methods run.
 */
package velneno.mixin.odm;

import daot.HookPoint;

import velneno.config.Nec;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(value = HookPoint.class, remap = false)
public class HookPointMixin {

    @ModifyConstant(method = "getExtensionProgress", constant = @Constant(floatValue = 150.0f))
    private float nec$shoot(float original) { return (float) Nec.l("odm.hookShootMs"); }

    @ModifyConstant(method = "getRetractionProgress", constant = @Constant(floatValue = 200.0f))
    private float nec$retract(float original) { return (float) Nec.l("odm.hookRetractMs"); }
}
