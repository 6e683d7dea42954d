/*
 * Replaces the int 4 and int 2 literals in allowedToAccept with gas.realisticBladeCap and
 * gas.realisticCanisterCap.
 */
package velneno.mixin.gear;

import daot.RealisticResourceCaps;

import velneno.config.Nec;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

/** Realistic-resources carry caps: blades (4) and gas canisters (2). */
@Mixin(value = RealisticResourceCaps.class, remap = false)
public class RealisticResourceCapsMixin {

    @ModifyConstant(method = "allowedToAccept", constant = @Constant(intValue = 4))
    private static int nec$blades(int original) { return Nec.i("gas.realisticBladeCap"); }

    /**
     * No ordinal is set, so every int 2 in allowedToAccept takes this value, and every 4 takes the
     * blade cap.
     */
    @ModifyConstant(method = "allowedToAccept", constant = @Constant(intValue = 2))
    private static int nec$cans(int original) { return Nec.i("gas.realisticCanisterCap"); }
}
