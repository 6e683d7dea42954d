// Stand-in for Minecraft's Registries (class_7923): the static registries the code reads.
package net.minecraft;

/**
 * Holds just four of Minecraft's many static registries.
 */
public final class class_7923 {
    public static final class_2378<class_2248> field_41175 = new class_2378<>(class_7924.field_41254);
    public static final class_2378<class_1299<?>> field_41177 = new class_2378<>(class_7924.field_41266);
    public static final class_2378<class_3414> field_41172 = new class_2378<>(class_5321.method_29180(class_2960.method_60654("sound_event")));
    public static final class_2378<class_2396<?>> field_41180 = new class_2378<>(class_5321.method_29180(class_2960.method_60654("particle_type")));

    private class_7923() {
    }
}
