// Stand-in for Minecraft's PersistentState (class_18): data a world saves under an id, written when
// marked dirty.
package net.minecraft;

import java.util.function.BiFunction;
import java.util.function.Supplier;

public abstract class class_18 {
    private boolean dirty;

    /** writeNbt(nbt, registries). */
    public abstract class_2487 method_75(class_2487 nbt, class_7225.class_7874 registries);

    /** markDirty(). */
    public void method_80() {
        dirty = true;
    }

    boolean isDirty() {
        return dirty;
    }

    void saved() {
        dirty = false;
    }

    /** PersistentState.Type: how to make a fresh state and how to read a saved one. */
    public record class_8645<T extends class_18>(Supplier<T> constructor,
                                                 BiFunction<class_2487, class_7225.class_7874, T> deserializer,
                                                 class_4284 dataFixType) {
    }
}
