// Stand-in for Minecraft's RegistryKey (class_5321): the id of a registry and of a value in it.
package net.minecraft;

import java.util.Objects;

/**
 * Keys are not interned, unlike Minecraft, so equal keys can be different objects; compare them
 * with equals.
 */
public final class class_5321<T> {
    private final class_2960 registry;
    private final class_2960 value;

    private class_5321(class_2960 registry, class_2960 value) {
        this.registry = registry;
        this.value = value;
    }

    public static <T> class_5321<T> method_29179(class_5321<? extends class_2378<T>> registry, class_2960 value) {
        return new class_5321<>(registry.value, value);
    }

    public static <T> class_5321<class_2378<T>> method_29180(class_2960 registry) {
        return new class_5321<>(class_2960.method_60655("minecraft", "root"), registry);
    }

    public class_2960 method_29177() {
        return value;
    }

    @Override
    public String toString() {
        return "ResourceKey[" + registry + " / " + value + "]";
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_5321<?> other && registry.equals(other.registry) && value.equals(other.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(registry, value);
    }
}
