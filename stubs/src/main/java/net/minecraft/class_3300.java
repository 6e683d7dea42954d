// Stand-in for Minecraft's ResourceManager (class_3300): finds an asset in the enabled packs; the
// last pack that holds it wins.
package net.minecraft;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;

public class class_3300 {
    private final List<class_3288> packs;

    public class_3300(Collection<class_3288> packs) {
        this.packs = new ArrayList<>(packs);
    }

    /** getResource */
    public Optional<class_3298> method_14486(class_2960 id) {
        for (int i = packs.size() - 1; i >= 0; i--) {
            for (Path root : packs.get(i).roots()) {
                Path file = root.resolve("assets").resolve(id.method_12836()).resolve(id.method_12832());
                if (Files.isRegularFile(file)) return Optional.of(new class_3298(packs.get(i), file));
            }
        }
        return Optional.empty();
    }
}
