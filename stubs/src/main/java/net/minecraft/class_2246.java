// Stand-in for Minecraft's Blocks (class_2246): the blocks of the plain game, registered in
// Registries.BLOCK.
package net.minecraft;

public final class class_2246 {
    public static final class_2248 field_10124 = register("air");
    public static final class_2248 field_10340 = register("stone");
    public static final class_2248 field_10219 = register("grass_block");
    public static final class_2248 field_10566 = register("dirt");
    public static final class_2248 field_10036 = register("fire");

    private class_2246() {
    }

    private static class_2248 register(String name) {
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60654(name), new class_2248());
    }
}
