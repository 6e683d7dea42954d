/*
 * Replaces the 1000 literal in getGas, setGas and method_7851 with gas.apgTankCapacity.
 * DannysAotGasMixin uses the same key, so the item and getMaxGasForGear share one APG capacity.
 */
package velneno.mixin.gear;

import daot.ODMAPGItem;

import velneno.config.Nec;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

/** ODM+APG item gas capacity (1000). */
@Mixin(value = ODMAPGItem.class, remap = false)
public class ODMAPGItemMixin {

    @ModifyConstant(method = { "getGas", "setGas", "method_7851" }, constant = @Constant(intValue = 1000))
    private static int nec$apgCap(int original) { return Nec.i("gas.apgTankCapacity"); }
}
