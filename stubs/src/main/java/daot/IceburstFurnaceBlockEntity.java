// Stand-in for the target mod's IceburstFurnaceBlockEntity: a furnace that turns iceburst clusters into gas.
// Slot 0 holds a gas canister, slot 1 the clusters; each finished cycle burns one cluster and adds 25 gas
// to the canister, up to a full 500.
package daot;

import net.minecraft.class_1799;

public class IceburstFurnaceBlockEntity {
    private final class_1799[] slots = {class_1799.field_8037, class_1799.field_8037};

    /** setStack(slot, stack). */
    public void method_5447(int slot, class_1799 stack) {
        slots[slot] = stack;
    }

    /** Whether the input is a canister with room for more gas. */
    public boolean isCanisterRecipe(class_1799 input) {
        return input.method_7909() instanceof GasCanisterItem && GasCanisterItem.getGas(input) < 500;
    }

    /** One finished cycle; false when there is nothing to fill or nothing to burn. */
    public boolean smeltItem() {
        class_1799 canister = slots[0], clusters = slots[1];
        if (!isCanisterRecipe(canister) || clusters.method_7909() != DannysAot.ICEBURST_CLUSTER) return false;
        clusters.method_7934(1);
        GasCanisterItem.setGas(canister, Math.min(GasCanisterItem.getGas(canister) + 25, 500));
        return true;
    }
}
