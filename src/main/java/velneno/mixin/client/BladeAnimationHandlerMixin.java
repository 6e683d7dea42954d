/*
 * Replaces the 60-tick literal in BladeAnimationHandler.onBlockBroken with the
 * blades.blockCooldownTicks setting.
 */
package velneno.mixin.client;

import daot.BladeAnimationHandler;

import velneno.config.Nec;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

/** Block cooldown (was hard-coded 60 ticks). */
@Mixin(value = BladeAnimationHandler.class, remap = false)
public class BladeAnimationHandlerMixin {

    @ModifyConstant(method = "onBlockBroken",
        constant = @Constant(longValue = 60L))
    private static long velneno$blockCooldown(long original) {
        // The original 60 is ignored, so a setting of 100 makes the cooldown 100 ticks.
        return Nec.i("blades.blockCooldownTicks");
    }
}
