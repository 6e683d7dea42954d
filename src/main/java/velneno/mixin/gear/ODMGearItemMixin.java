/*
 * Replaces the 500 literal in getGas, setGas and method_7851 with gas.odmTankCapacity.
 * DannysAotGasMixin uses the same key, so the item and getMaxGasForGear share one ODM capacity.
 */
package velneno.mixin.gear;

import daot.ODMGearItem;

import velneno.config.Nec;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

/** ODM gear item tank capacity (500). */
@Mixin(value = ODMGearItem.class, remap = false)
public class ODMGearItemMixin {

    @ModifyConstant(method = { "getGas", "setGas", "method_7851" }, constant = @Constant(intValue = 500))
    private static int nec$odmCap(int original) { return Nec.i("gas.odmTankCapacity"); }
}
