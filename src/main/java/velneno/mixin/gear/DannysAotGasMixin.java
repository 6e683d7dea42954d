/*
 * Swaps the 1000 and 500 literals in getMaxGasForGear for gas.apgTankCapacity and
 * gas.odmTankCapacity.
 */
package velneno.mixin.gear;

import daot.DannysAot;

import velneno.config.Nec;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

/** ODM/APG gas tank capacities (500 ODM / 1000 APG defaults). */
@Mixin(value = DannysAot.class, remap = false)
public class DannysAotGasMixin {

    @ModifyConstant(method = "getMaxGasForGear", constant = @Constant(intValue = 1000))
    private static int nec$apg(int original) { return Nec.i("gas.apgTankCapacity"); }

    /**
     * ODMGearItemMixin and ODMAPGItemMixin use these same keys, so the items and getMaxGasForGear
     * share one capacity for each gear type.
     */
    @ModifyConstant(method = "getMaxGasForGear", constant = @Constant(intValue = 500))
    private static int nec$odm(int original) { return Nec.i("gas.odmTankCapacity"); }
}
