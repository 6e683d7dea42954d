// Stand-in for the target mod's GasCanisterItem: a canister of up to 500 gas. Used with an iceburst cluster
// in the other hand it takes in the cluster's 25 gas; used otherwise it tops up the ODM gear worn.
package daot;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

public class GasCanisterItem extends class_1792 {
    public static int getGas(class_1799 stack) {
        Integer gas = stack.method_57824(DannysAot.GAS);
        return gas == null ? 0 : gas;
    }

    public static void setGas(class_1799 stack, int gas) {
        stack.method_57379(DannysAot.GAS, Math.max(0, Math.min(gas, 500)));
    }

    /** use(world, user, hand). */
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 canister = user.method_5998(hand);
        class_1799 other = user.method_5998(hand == class_1268.field_5808 ? class_1268.field_5810 : class_1268.field_5808);
        if (other.method_7909() == DannysAot.ICEBURST_CLUSTER && getGas(canister) < 500) {
            other.method_7934(1);
            setGas(canister, getGas(canister) + 25);
            return class_1271.method_22427(canister);
        }
        class_1799 gear = user.method_6118(class_1304.field_6174);
        if (!(gear.method_7909() instanceof ODMGearItem) && !(gear.method_7909() instanceof ODMAPGItem)) {
            return class_1271.method_22430(canister);
        }
        Integer inGear = gear.method_57824(DannysAot.GAS);
        int had = inGear == null ? 0 : inGear;
        int poured = Math.min(getGas(canister), DannysAot.getMaxGasForGear(gear) - had);
        if (poured <= 0) return class_1271.method_22430(canister);
        gear.method_57379(DannysAot.GAS, had + poured);
        setGas(canister, getGas(canister) - poured);
        return class_1271.method_22427(canister);
    }

    /** getItemBarStep: the bar's length, out of 13, by the gas left. */
    public int method_31569(class_1799 stack) {
        return Math.round(13.0F * getGas(stack) / 500.0F);
    }

    /** getItemBarColor: red when empty, cyan when full. */
    public int method_31571(class_1799 stack) {
        int level = Math.round(255.0F * Math.min(1.0F, getGas(stack) / 500.0F));
        return (255 - level) << 16 | level << 8 | level;
    }
}
