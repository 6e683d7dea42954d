/*
 * Replaces four kinds of BladeItem literal with Nec values: the int 40 in four methods, the 12.0F
 * and 6.0F in adjustWearForOgre, and the int 10 in updateBladeState and getBladeState.
 */
package velneno.mixin.gear;

import daot.BladeItem;

import velneno.config.Nec;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

/** Blades: durability + wear divisors + chip step. */
@Mixin(value = BladeItem.class, remap = false)
public class BladeItemMixin {

    // Max durability; "unbreakable" substitutes a very large value.
    @ModifyConstant(method = { "damageBladeByAmount", "method_7873", "inventoryTick", "updateBladeState" }, constant = @Constant(intValue = 40))
    private static int nec$durability(int original) {
        // 536870911 equals 2^29 - 1. When blades.unbreakable is true, blades.maxDurability is
        // never read. Every 40 in the four listed methods gets the same value, so they share one
        // limit.
        return Nec.b("blades.unbreakable") ? 536870911 : Nec.i("blades.maxDurability");
    }

    // adjustWearForOgre — 12 and 6 are wear divisors (12 bloodline, 6 ogre).
    @ModifyConstant(method = "adjustWearForOgre", constant = @Constant(floatValue = 12.0F))
    private static float nec$bloodlineWear(float original) { return (float) Nec.d("blades.titanBloodlineWearDivisor"); }

    /**
     * The 12.0F and 6.0F literals are matched separately, so each takes its own key.
     */
    @ModifyConstant(method = "adjustWearForOgre", constant = @Constant(floatValue = 6.0F))
    private static float nec$ogreWear(float original) { return (float) Nec.d("blades.ogreWearDivisor"); }

    // 10 is the chip step.
    @ModifyConstant(method = { "updateBladeState", "getBladeState" }, constant = @Constant(intValue = 10))
    private static int nec$chip(int original) { return Nec.i("blades.chipStep"); }
}
