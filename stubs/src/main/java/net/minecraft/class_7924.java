// Stand-in for Minecraft's RegistryKeys (class_7924): the keys of the registries the code names.
package net.minecraft;

/**
 * Names only five registry keys; Minecraft's RegistryKeys has many more.
 */
public final class class_7924 {
    public static final class_5321<class_2378<class_2248>> field_41254 = class_5321.method_29180(class_2960.method_60654("block"));
    public static final class_5321<class_2378<class_1959>> field_41236 = class_5321.method_29180(class_2960.method_60654("worldgen/biome"));
    public static final class_5321<class_2378<class_1937>> field_41223 = class_5321.method_29180(class_2960.method_60654("dimension"));
    public static final class_5321<class_2378<class_3195>> field_41246 = class_5321.method_29180(class_2960.method_60654("worldgen/structure"));
    public static final class_5321<class_2378<class_1299<?>>> field_41266 = class_5321.method_29180(class_2960.method_60654("entity_type"));

    private class_7924() {
    }
}
