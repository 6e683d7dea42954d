// Stand-in for Minecraft's BlockState (class_2680): a block as placed in the world; every block but
// air is a full solid cube, and no block holds a fluid.
package net.minecraft;

public class class_2680 {
    private static final class_265 EMPTY_SHAPE = new class_265(true);
    private static final class_265 FULL_CUBE = new class_265(false);
    private static final class_3610 NO_FLUID = new class_3610(true);

    private final class_2248 block;

    class_2680(class_2248 block) {
        this.block = block;
    }

    public class_2248 method_26204() {
        return block;
    }

    public boolean method_27852(class_2248 block) {
        return this.block == block;
    }

    boolean isAir() {
        return block == class_2246.field_10124;
    }

    /** isSideSolidFullSquare(world, pos, direction). */
    public boolean method_26206(class_1922 world, class_2338 pos, class_2350 direction) {
        return !isAir();
    }

    /** getCollisionShape(world, pos). */
    public class_265 method_26220(class_1922 world, class_2338 pos) {
        return isAir() ? EMPTY_SHAPE : FULL_CUBE;
    }

    /** getFluidState(). */
    public class_3610 method_26227() {
        return NO_FLUID;
    }
}
