/*
 * Replaces GasCanisterItem's int 500 and 25 literals, and its float 500.0F, with Nec values.
 */
package velneno.mixin.gear;

import daot.GasCanisterItem;

import velneno.config.Nec;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

/** Gas canister: capacity, cluster fill amount. */
@Mixin(value = GasCanisterItem.class, remap = false)
public class GasCanisterItemMixin {

    @ModifyConstant(method = { "setGas", "method_7836" }, constant = @Constant(intValue = 500))
    private static int nec$canisterCap(int original) { return Nec.i("gas.canisterCapacity"); }

    /**
     * gas.clusterFillAmount also replaces the furnace's 25 in IceburstFurnaceBlockEntityMixin.
     */
    @ModifyConstant(method = "method_7836", constant = @Constant(intValue = 25))
    private static int nec$clusterFill(int original) { return Nec.i("gas.clusterFillAmount"); }

    @ModifyConstant(method = { "method_31569", "method_31571" }, constant = @Constant(floatValue = 500.0F))
    private static float nec$canisterCapF(float original) { return Nec.i("gas.canisterCapacity"); }
}
