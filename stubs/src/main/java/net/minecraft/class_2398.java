// Stand-in for Minecraft's ParticleTypes (class_2398): the particle kinds of the plain game.
package net.minecraft;

public final class class_2398 {
    public static final class_2400 field_11207 = register("end_rod");

    static {
        register("crit");
        register("explosion");
    }

    private class_2398() {
    }

    private static class_2400 register(String name) {
        return class_2378.method_10230(class_7923.field_41180, class_2960.method_60654(name), new class_2400());
    }
}
