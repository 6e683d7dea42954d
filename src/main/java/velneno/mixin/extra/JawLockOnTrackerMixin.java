/*
 * Makes pickTarget use Nec.d values in place of its 160.0 and 14.0 double literals; both are read
 * each time it runs.
 */
package velneno.mixin.extra;

import daot.JawLockOnTracker;

import velneno.config.Nec;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

/** Jaw lock-on reach + cone (hardcoded in pickTarget). */
@Mixin(value = JawLockOnTracker.class, remap = false)
public class JawLockOnTrackerMixin {

    @ModifyConstant(method = "pickTarget", constant = @Constant(doubleValue = 160.0))
    private static double nec$range(double original) { return Nec.d("jaw.lockRange"); }

    /**
     * Both handlers are static because Mixin requires a static handler for a static target method
     * such as pickTarget.
     */
    @ModifyConstant(method = "pickTarget", constant = @Constant(doubleValue = 14.0))
    private static double nec$cone(double original) { return Nec.d("jaw.lockConeDegrees"); }
}
