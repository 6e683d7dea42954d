/*
 * Replaces HandcuffsTracker's 30-second break time and 200 ms escort cooldown with the config
 * values cuffs.breakSeconds and cuffs.escortCooldownMs.
 */
package velneno.mixin.shifter;

import daot.HandcuffsTracker;

import velneno.config.Nec;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

/** Cuffs: 30s break → configurable; escort cooldown → configurable ms. */
@Mixin(value = HandcuffsTracker.class, remap = false)
public class HandcuffsTrackerMixin {

    @ModifyConstant(method = "serverTick", constant = @Constant(floatValue = 30.0F))
    private static float nec$break(float original) {
        return Nec.f("cuffs.breakSeconds");
    }

    @ModifyConstant(method = "isEscortCooldownActive", constant = @Constant(longValue = 200L))
    private static long nec$escort(long original) {
        // The replacement is read with Nec.l so its type matches the long constant 200L.
        return Nec.l("cuffs.escortCooldownMs");
    }
}
