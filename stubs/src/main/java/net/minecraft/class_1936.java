// Stand-in for Minecraft's WorldAccess (class_1936): a world's blocks, light and biomes.
package net.minecraft;

public interface class_1936 extends class_1922 {
    /** getLightLevel(type, pos). */
    int method_8314(class_1944 type, class_2338 pos);

    /** isSkyVisible(pos). */
    boolean method_8311(class_2338 pos);

    /** setBlockState(pos, state, flags). */
    boolean method_8652(class_2338 pos, class_2680 state, int flags);

    /** getBiome(pos). */
    class_6880<class_1959> method_23753(class_2338 pos);
}
