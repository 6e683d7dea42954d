// Stand-in for Fabric Loader's ModContainer: one mod found on the class path, its metadata and the
// folder that holds its fabric.mod.json.
package net.fabricmc.loader.api;

import com.google.gson.JsonObject;

import java.nio.file.Path;
import java.util.List;

public final class ModContainer {
    private final ModMetadata metadata;
    private final Path root;
    private final JsonObject json;

    ModContainer(String id, String version, Path root, JsonObject json) {
        this.metadata = new ModMetadata(id, new Version(version));
        this.root = root;
        this.json = json;
    }

    public ModMetadata getMetadata() {
        return metadata;
    }

    public List<Path> getRootPaths() {
        return List.of(root);
    }

    JsonObject json() {
        return json;
    }
}
