/*
 * Makes smeltItem and isCanisterRecipe use gas.clusterFillAmount for 25 and gas.canisterCapacity
 * for 500. GasCanisterItemMixin uses the same keys, so the furnace and the canister agree on both
 * values.
 */
package velneno.mixin.gear;

import daot.IceburstFurnaceBlockEntity;

import velneno.config.Nec;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

/** Iceburst furnace: gas fill amount, canister capacity. */
@Mixin(value = IceburstFurnaceBlockEntity.class, remap = false)
public class IceburstFurnaceBlockEntityMixin {

    @ModifyConstant(method = "smeltItem", constant = @Constant(intValue = 25))
    private int velneno$fill(int original) { return Nec.i("gas.clusterFillAmount"); }

    @ModifyConstant(method = { "smeltItem", "isCanisterRecipe" }, constant = @Constant(intValue = 500))
    private int velneno$cap(int original) { return Nec.i("gas.canisterCapacity"); }
}
