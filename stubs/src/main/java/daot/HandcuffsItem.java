// Stand-in for the target mod's HandcuffsItem: held in use for 50 ticks, the cuffs close on the nearest other
// player within 6 blocks, who is then held (HandcuffsTracker), and are used up.
package daot;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

public class HandcuffsItem extends class_1792 {
    /** getMaxUseTime(stack, user): how long the cuffs can be held in use. */
    public int method_7881(class_1799 stack, class_1309 user) {
        return 72000;
    }

    /** usageTick(world, user, stack, remainingUseTicks). */
    public void method_7852(class_1937 world, class_1309 user, class_1799 stack, int remainingUseTicks) {
        if (method_7881(stack, user) - remainingUseTicks < 50) return;
        double range = 6.0;
        class_1297 nearest = null;
        double nearestSq = range * range;
        for (class_1297 other : world.method_8333(user, user.method_5829().method_1014(range), e -> e instanceof class_1657)) {
            double sq = other.method_5858(user);
            if (sq <= nearestSq) {
                nearest = other;
                nearestSq = sq;
            }
        }
        if (nearest == null) return;
        nearest.method_5780(HandcuffsTracker.CUFFED);
        stack.method_7934(1);
    }
}
