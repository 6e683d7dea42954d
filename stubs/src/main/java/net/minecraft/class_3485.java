// Stand-in for Minecraft's StructureTemplateManager (class_3485): finds a structure template by id in
// the world's datapacks (datapacks/<pack>/data/<ns>/structure/<path>.nbt), then in the loaded mods,
// and keeps it until it is unloaded.
package net.minecraft;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;

public class class_3485 {
    private final Path datapacks;
    private final class_7225<class_2248> blockLookup;
    private final Map<class_2960, Optional<class_3499>> templates = new ConcurrentHashMap<>();

    public class_3485(Path datapacks, class_7225<class_2248> blockLookup) {
        this.datapacks = datapacks;
        this.blockLookup = blockLookup;
    }

    /** getTemplate(id). */
    public Optional<class_3499> method_15094(class_2960 id) {
        return templates.computeIfAbsent(id, this::load);
    }

    /** unloadTemplate(id): the next lookup reads the files again. */
    public void method_15087(class_2960 id) {
        templates.remove(id);
    }

    private Optional<class_3499> load(class_2960 id) {
        String relative = "data/" + id.method_12836() + "/structure/" + id.method_12832() + ".nbt";
        List<Path> candidates = new ArrayList<>();
        if (Files.isDirectory(datapacks)) {
            try (Stream<Path> packs = Files.list(datapacks)) {
                packs.sorted().forEach(pack -> candidates.add(pack.resolve(relative)));
            } catch (IOException ignored) {
                // an unreadable datapacks folder holds no templates
            }
        }
        for (ModContainer mod : FabricLoader.getInstance().getAllMods()) {
            for (Path root : mod.getRootPaths()) candidates.add(root.resolve(relative));
        }
        for (Path file : candidates) {
            if (!Files.isRegularFile(file)) continue;
            try {
                class_3499 template = new class_3499();
                template.method_15183(blockLookup, class_2507.method_30613(file, class_2505.method_53898()));
                return Optional.of(template);
            } catch (IOException e) {
                // a file that is not a structure NBT is passed over
            }
        }
        return Optional.empty();
    }
}
