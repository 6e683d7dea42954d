/*
 * Replaces the 8L cooldown literal in tick and the -1.1 push literal in fire with values taken
 * from Nec.
 */
package velneno.mixin.gear;

import daot.APGInputHandler;

import velneno.config.Nec;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

/** APG: fire cooldown + dual-fire push. */
@Mixin(value = APGInputHandler.class, remap = false)
public class APGInputHandlerMixin {

    @ModifyConstant(method = "tick", constant = @Constant(longValue = 8L))
    private static long nec$cd(long original) { return Nec.i("apg.fireCooldownTicks"); }

    /**
     * The key holds a magnitude and the sign is added here. A setting of 1.1 gives back the
     * original -1.1, while a negative setting gives a positive push.
     */
    @ModifyConstant(method = "fire", constant = @Constant(doubleValue = -1.1))
    private static double nec$recoil(double original) { return -Nec.d("apg.dualFirePush"); }
}
