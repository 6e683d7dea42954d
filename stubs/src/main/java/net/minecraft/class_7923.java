// Stand-in for Minecraft's Registries (class_7923): the static registries the code reads.
package net.minecraft;

public final class class_7923 {
    public static final class_2378<class_2248> field_41175 = new class_2378<>(class_7924.field_41254);

    private class_7923() {
    }
}
