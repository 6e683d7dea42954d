// Stand-in for Minecraft's Registry (class_2378): values by id in registration order, and tags that
// name sets of those ids.
package net.minecraft;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

public class class_2378<T> {
    private final class_5321<class_2378<T>> key;
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new HashMap<>();
    private final Map<class_2960, Set<class_2960>> tags = new HashMap<>();

    public class_2378(class_5321<class_2378<T>> key) {
        this.key = key;
    }

    class_5321<class_2378<T>> key() {
        return key;
    }

    /** Registry.register: keeps the value under its id and hands it back. */
    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        registry.byId.put(id, value);
        registry.ids.put(value, id);
        return value;
    }

    public class_2960 method_10221(T value) {
        return ids.get(value);
    }

    public T method_10223(class_2960 id) {
        return byId.get(id);
    }

    public class_6880<T> method_47983(T value) {
        return new class_6880<>(this, value);
    }

    /** getIds: the ids of the values, in registration order. */
    public Set<class_2960> method_10235() {
        return byId.keySet();
    }

    /** streamTags: the tags of this registry. */
    public Stream<class_6862<T>> method_40273() {
        return tags.keySet().stream().map(id -> class_6862.method_40092(key, id));
    }

    /** getReadOnlyWrapper(). */
    public class_7225<T> method_46771() {
        return new class_7225<>(this);
    }

    /** Puts ids in a tag of this registry. */
    public void tag(class_2960 tag, class_2960... members) {
        tags.computeIfAbsent(tag, t -> new HashSet<>()).addAll(Set.of(members));
    }

    boolean isInTag(class_6862<T> tag, T value) {
        class_2960 id = ids.get(value);
        return id != null && tags.getOrDefault(tag.comp_327(), Set.of()).contains(id);
    }
}
