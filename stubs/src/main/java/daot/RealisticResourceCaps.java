// Stand-in for the target mod's RealisticResourceCaps: with realistic resource use on, what a player may
// carry: at most 4 blades and 2 gas canisters.
package daot;

import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1799;

public class RealisticResourceCaps {
    /** Whether a player carrying these stacks may pick up incoming. */
    public static boolean allowedToAccept(List<class_1799> carried, class_1799 incoming) {
        class_1792 item = incoming.method_7909();
        if (item instanceof BladeItem) return count(carried, BladeItem.class) + incoming.method_7947() <= 4;
        if (item instanceof GasCanisterItem) return count(carried, GasCanisterItem.class) + incoming.method_7947() <= 2;
        return true;
    }

    private static int count(List<class_1799> carried, Class<? extends class_1792> kind) {
        int count = 0;
        for (class_1799 stack : carried) {
            if (kind.isInstance(stack.method_7909())) count += stack.method_7947();
        }
        return count;
    }
}
