// Stand-in for Minecraft's RegistryEntry (class_6880): a value held by a registry under a key; tag
// membership is asked of the registry that holds it.
package net.minecraft;

import java.util.Optional;

public final class class_6880<T> {
    private final class_2378<T> registry;
    private final T value;

    class_6880(class_2378<T> registry, T value) {
        this.registry = registry;
        this.value = value;
    }

    public T comp_349() {
        return value;
    }

    public Optional<class_5321<T>> method_40230() {
        class_2960 id = registry.method_10221(value);
        return id == null ? Optional.empty() : Optional.of(class_5321.method_29179(registry.key(), id));
    }

    public boolean method_40220(class_6862<T> tag) {
        return registry.isInTag(tag, value);
    }
}
