// Stand-in for Minecraft's Bootstrap (class_2966): fills the static registries (blocks, entity types,
// attributes, particles) before the game starts.
package net.minecraft;

public final class class_2966 {
    private class_2966() {
    }

    /** initialize(). */
    public static void method_12851() {
        class_2246.field_10124.method_9564();
        class_1299.field_6051.method_5891();
        class_5134.field_23716.comp_349();
        class_2398.field_11207.getClass();
    }
}
