// Stand-in for Minecraft's ResourcePackManager (class_3283): the packs there are (the mods'
// resources as "fabric", and each folder of resourcepacks/ with a pack.mcmeta as "file/<name>"),
// and the ordered list of enabled ones; later packs win.
package net.minecraft;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;

public class class_3283 {
    private static final String MODS = "fabric";

    private final Path packsDir;
    private final Map<String, class_3288> profiles = new LinkedHashMap<>();
    private List<class_3288> enabled = List.of();

    public class_3283(Path packsDir) {
        this.packsDir = packsDir;
    }

    /** scanPacks: finds the packs afresh; enabled packs that are gone drop out. */
    public void method_14445() {
        profiles.clear();
        List<Path> modRoots = new ArrayList<>();
        for (ModContainer mod : FabricLoader.getInstance().getAllMods()) modRoots.addAll(mod.getRootPaths());
        profiles.put(MODS, new class_3288(MODS, modRoots));
        if (Files.isDirectory(packsDir)) {
            try (Stream<Path> dirs = Files.list(packsDir)) {
                dirs.filter(dir -> Files.isRegularFile(dir.resolve("pack.mcmeta"))).sorted().forEach(dir -> {
                    String id = "file/" + dir.getFileName();
                    profiles.put(id, new class_3288(id, List.of(dir)));
                });
            } catch (IOException ignored) {
                // An unreadable folder offers no packs.
            }
        }
        method_14447(method_29210());
    }

    /** getProfile: the pack with this id, or null. */
    public class_3288 method_14449(String id) {
        return profiles.get(id);
    }

    /** setEnabledProfiles */
    public void method_14447(Collection<String> ids) {
        enabled = method_29208(ids);
    }

    /** buildEnabledProfiles: the mods' resources first, then the named packs that exist, in order. */
    private List<class_3288> method_29208(Collection<String> ids) {
        List<class_3288> packs = new ArrayList<>();
        if (profiles.containsKey(MODS)) packs.add(profiles.get(MODS));
        for (String id : ids) {
            class_3288 pack = profiles.get(id);
            if (pack != null && !packs.contains(pack)) packs.add(pack);
        }
        return List.copyOf(packs);
    }

    /** getEnabledIds */
    public Collection<String> method_29210() {
        return enabled.stream().map(class_3288::method_14463).toList();
    }

    /** getEnabledProfiles */
    public Collection<class_3288> method_14444() {
        return enabled;
    }
}
