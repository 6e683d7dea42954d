/*
 * Replaces breakBlock's 60L literal with the value Nec.i gives for blades.blockCooldownTicks, read
 * each time breakBlock reaches it.
 */
package velneno.mixin.gear;

import daot.BladeBlockTracker;

import velneno.config.Nec;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

/** Blade ability: block-break cooldown. */
@Mixin(value = BladeBlockTracker.class, remap = false)
public class BladeBlockTrackerMixin {
    @ModifyConstant(method = "breakBlock", constant = @Constant(longValue = 60L))
    private static long velneno$blockCooldown(long original) {
        return Nec.i("blades.blockCooldownTicks");
    }
}
