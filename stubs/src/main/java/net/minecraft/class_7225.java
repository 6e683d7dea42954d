// Stand-in for Minecraft's RegistryWrapper (class_7225): read access to one registry's entries.
package net.minecraft;

public class class_7225<T> {
    final class_2378<T> registry;

    class_7225(class_2378<T> registry) {
        this.registry = registry;
    }

    /** RegistryWrapper.WrapperLookup: the registries handed to data that is read or written. */
    public interface class_7874 {
    }
}
