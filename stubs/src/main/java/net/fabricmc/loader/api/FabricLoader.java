// Stand-in for Fabric Loader's FabricLoader: the game dir (the working folder, the system property
// host.gameDir, or the folder the host gives a game of its own), its config dir, and the mods found as
// fabric.mod.json files on the class path (at a class path root, or one folder below it) and in the game
// dir's mods folder (a folder each), with their entrypoints.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

public final class FabricLoader {
    private static FabricLoader instance;
    private static Path gameDir = Paths.get(System.getProperty("host.gameDir", "")).toAbsolutePath().normalize();

    private final Map<String, ModContainer> mods = new LinkedHashMap<>();

    private FabricLoader() {
        try {
            Enumeration<URL> roots = FabricLoader.class.getClassLoader().getResources("fabric.mod.json");
            while (roots.hasMoreElements()) {
                Path root = Paths.get(roots.nextElement().toURI()).getParent();
                addMod(root);
                try (Stream<Path> below = Files.list(root)) {
                    below.filter(p -> Files.isRegularFile(p.resolve("fabric.mod.json"))).sorted().forEach(this::addMod);
                }
            }
            if (Files.isDirectory(gameDir.resolve("mods"))) {
                try (Stream<Path> mods = Files.list(gameDir.resolve("mods"))) {
                    mods.filter(p -> Files.isRegularFile(p.resolve("fabric.mod.json"))).sorted().forEach(this::addMod);
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot read the mods on the class path", e);
        }
    }

    private void addMod(Path root) {
        try {
            JsonObject json = JsonParser.parseString(Files.readString(root.resolve("fabric.mod.json"))).getAsJsonObject();
            String id = json.get("id").getAsString();
            mods.putIfAbsent(id, new ModContainer(id, json.has("version") ? json.get("version").getAsString() : "0", root, json));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + root, e);
        }
    }

    public static synchronized FabricLoader getInstance() {
        if (instance == null) {
            instance = new FabricLoader();
        }
        return instance;
    }

    /** The launcher's game folder: the host sets it, before the mods load, for a game it starts in a folder of its own. */
    public static void setGameDir(Path dir) {
        gameDir = dir.toAbsolutePath().normalize();
    }

    public Path getGameDir() {
        return gameDir;
    }

    public Path getConfigDir() {
        return getGameDir().resolve("config");
    }

    public boolean isModLoaded(String id) {
        return mods.containsKey(id);
    }

    public Optional<ModContainer> getModContainer(String id) {
        return Optional.ofNullable(mods.get(id));
    }

    public List<ModContainer> getAllMods() {
        return new ArrayList<>(mods.values());
    }

    /** The class names listed under an entrypoint key, mod by mod in load order. */
    public List<String> getEntrypointClasses(String key) {
        List<String> out = new ArrayList<>();
        for (ModContainer mod : mods.values()) {
            JsonObject entrypoints = mod.json().getAsJsonObject("entrypoints");
            if (entrypoints == null || !entrypoints.has(key)) continue;
            for (JsonElement e : entrypoints.getAsJsonArray(key)) out.add(e.getAsString());
        }
        return out;
    }
}
