// Stand-in for Minecraft's PersistentStateManager (class_26): a world's saved data by id, read from
// <dir>/<id>.dat (gzip NBT) on first use and written back by save().
package net.minecraft;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Caches one saved-data object per id: the first request reads the "data" compound of <id>.dat, or
 * builds a new object when no file exists; save() rewrites only dirty entries.
 */
public class class_26 {
    private final Path directory;
    private final class_7225.class_7874 registries;
    private final Map<String, class_18> states = new ConcurrentHashMap<>();

    public class_26(Path directory, class_7225.class_7874 registries) {
        this.directory = directory;
        this.registries = registries;
    }

    /** getOrCreate(type, id). */
    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(class_18.class_8645<T> type, String id) {
        return (T) states.computeIfAbsent(id, key -> {
            Path file = directory.resolve(key + ".dat");
            if (!Files.exists(file)) return type.constructor().get();
            try {
                class_2487 root = class_2507.method_30613(file, class_2505.method_53898());
                return type.deserializer().apply(root.method_10562("data"), registries);
            } catch (IOException e) {
                throw new UncheckedIOException("Could not read saved data " + file, e);
            }
        });
    }

    /** Writes every state marked dirty. */
    public void save() throws IOException {
        for (Map.Entry<String, class_18> e : states.entrySet()) {
            if (!e.getValue().isDirty()) continue;
            class_2487 root = new class_2487();
            root.method_10566("data", e.getValue().method_75(new class_2487(), registries));
            Files.createDirectories(directory);
            class_2507.writeCompressed(root, directory.resolve(e.getKey() + ".dat"));
            e.getValue().saved();
        }
    }
}
