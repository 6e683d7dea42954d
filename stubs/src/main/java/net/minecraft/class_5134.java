// Stand-in for Minecraft's EntityAttributes (class_5134): the attributes living entities have,
// registered in the attribute registry.
package net.minecraft;

/**
 * Registers only four attributes, with their defaults, where Minecraft's EntityAttributes has many
 * more.
 */
public final class class_5134 {
    static final class_2378<class_1320> REGISTRY =
            new class_2378<>(class_5321.method_29180(class_2960.method_60654("attribute")));

    public static final class_6880<class_1320> field_23716 = register("generic.max_health", 20.0);
    public static final class_6880<class_1320> field_23717 = register("generic.follow_range", 32.0);
    public static final class_6880<class_1320> field_23719 = register("generic.movement_speed", 0.7);
    public static final class_6880<class_1320> field_23721 = register("generic.attack_damage", 2.0);

    private class_5134() {
    }

    private static class_6880<class_1320> register(String name, double defaultValue) {
        return REGISTRY.method_47983(class_2378.method_10230(REGISTRY, class_2960.method_60654(name), new class_1320(defaultValue)));
    }
}
