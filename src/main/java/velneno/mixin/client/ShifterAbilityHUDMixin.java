/*
 * Replaces two cooldown totals in the HUD registration lambda with armored settings. Matches are
 * by literal within that lambda: 220 for the heavy attack and only the first 60 for the stomp.
 */
package velneno.mixin.client;

import daot.ShifterAbilityHUD;

import velneno.config.Nec;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

/**
 * Shifter ability HUD <b>cooldown</b> totals (were hard-coded).
 */
@Mixin(value = ShifterAbilityHUD.class, remap = false)
public class ShifterAbilityHUDMixin {

    /** Heavy attack cooldown. */
    @ModifyConstant(method = "lambda$register$0",
        constant = @Constant(intValue = 220))
    private static int velneno$heavyTotal(int original) {
        // No ordinal is given, so every 220 int literal in the lambda is replaced.
        return Nec.i("armored.heavyCooldownTicks");
    }

    /** Stomp cooldown. */
    @ModifyConstant(method = "lambda$register$0",
        constant = @Constant(intValue = 60, ordinal = 0))
    private static int velneno$stompTotal(int original) {
        // Only ordinal 0 changes, so any later 60 in the same lambda keeps its value even when the
        // stomp setting is 80.
        return Nec.i("armored.stompCooldownTicks");
    }
}
