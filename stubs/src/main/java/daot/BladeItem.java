// Stand-in for the target mod's BladeItem: an ODM blade that wears with each hit. At 40 wear it is spent and
// ejects (its stack empties); it shows one more chip every 10 wear. Ogre shifters wear blades 6 times slower,
// players of a titan bloodline 12 times.
package daot;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

public class BladeItem extends class_1792 {
    public static int getWear(class_1799 stack) {
        Integer wear = stack.method_57824(DannysAot.BLADE_WEAR);
        return wear == null ? 0 : wear;
    }

    /** Wears the blade by amount; a spent blade ejects. */
    public static void damageBladeByAmount(class_1799 stack, int amount) {
        stack.method_57379(DannysAot.BLADE_WEAR, Math.min(getWear(stack) + amount, 40));
        updateBladeState(stack);
    }

    /** The wear a hit by this player does, from the wear it would do to anyone. */
    public static float adjustWearForOgre(class_1657 player, float wear) {
        if (player.method_5752().contains("ogre_shifter")) return wear / 6.0F;
        if (PowerAuthority.hasAnyShifter(player)) return wear / 12.0F;
        return wear;
    }

    /** Ejects the blade once it is spent. */
    public static void updateBladeState(class_1799 stack) {
        if (getWear(stack) >= 40) stack.method_7934(stack.method_7947());
    }

    /** The chips the blade shows. */
    public static int getBladeState(class_1799 stack) {
        return getWear(stack) / 10;
    }

    /** inventoryTick: a carried blade is checked each tick. */
    public void method_7873(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {
        updateBladeState(stack);
    }
}
