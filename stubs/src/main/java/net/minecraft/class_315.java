// Stand-in for Minecraft's GameOptions (class_315): the options kept in options.txt (the enabled
// resource packs), the key bindings, and the camera perspective.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class class_315 {
    private static final Gson GSON = new Gson();

    private final File optionsFile;
    /** resourcePacks: the ids of the enabled packs, in order. */
    public List<String> field_1887 = new ArrayList<>();
    /** sneakKey */
    public final class_304 field_1832 = new class_304();
    /** useKey */
    public final class_304 field_1904 = new class_304();
    private class_5498 perspective = class_5498.field_26664;

    public class_315(File optionsFile) {
        this.optionsFile = optionsFile;
        load();
    }

    private void load() {
        if (!optionsFile.isFile()) return;
        try {
            for (String line : Files.readAllLines(optionsFile.toPath(), StandardCharsets.UTF_8)) {
                if (line.startsWith("resourcePacks:")) {
                    field_1887 = GSON.fromJson(line.substring("resourcePacks:".length()),
                            new TypeToken<List<String>>() {}.getType());
                }
            }
        } catch (IOException | RuntimeException e) {
            // An unreadable file leaves the defaults.
        }
    }

    /** write: saves the options to options.txt. */
    public void method_1640() {
        try {
            Files.writeString(optionsFile.toPath(), "resourcePacks:" + GSON.toJson(field_1887) + "\n", StandardCharsets.UTF_8);
        } catch (IOException e) {
            // Like the game, a failed write only loses the change on disk.
        }
    }

    /** refreshResourcePacks: takes the manager's enabled packs as the options' list and saves it. */
    public void method_1627(class_3283 manager) {
        List<String> packs = new ArrayList<>();
        for (class_3288 pack : manager.method_14444()) packs.add(pack.method_14463());
        field_1887 = packs;
        method_1640();
    }

    /** getPerspective */
    public class_5498 method_31044() {
        return perspective;
    }

    /** setPerspective */
    public void method_31043(class_5498 perspective) {
        this.perspective = perspective;
    }
}
