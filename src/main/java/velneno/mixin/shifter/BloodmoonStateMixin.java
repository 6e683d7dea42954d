/*
 * Replaces the 1800 tick literal in BloodmoonState's static initializer with
 * world.bloodmoonTrackTicks. The initializer runs once when the class loads, so later key changes
 * don't reach it for the rest of the run.
 */
package velneno.mixin.shifter;

import daot.BloodmoonState;

import velneno.config.Nec;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(value = BloodmoonState.class, remap = false)
public class BloodmoonStateMixin {

    @ModifyConstant(method = "<clinit>", constant = @Constant(longValue = 1800L))
    private static long nec$track(long original) {
        return Nec.l("world.bloodmoonTrackTicks");
    }
}
