// Stand-in for the target mod's ODMGearItem: the standard ODM gear, worn on the chest; its tank holds up
// to 500 gas.
package daot;

import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

public class ODMGearItem extends class_1792 {
    public static int getGas(class_1799 stack) {
        Integer gas = stack.method_57824(DannysAot.GAS);
        return gas == null ? 0 : Math.min(gas, 500);
    }

    public static void setGas(class_1799 stack, int gas) {
        stack.method_57379(DannysAot.GAS, Math.max(0, Math.min(gas, 500)));
    }

    /** appendTooltip: the gas left. */
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        int capacity = 500;
        tooltip.add(class_2561.method_43470("Gas: " + getGas(stack) + " / " + capacity));
    }
}
