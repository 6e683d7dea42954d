// Stand-in for Mod Menu itself: the mod list's "Config" button. It takes each mod's "modmenu"
// entrypoint (from the mod's fabric.mod.json) and opens the settings screen that mod offers.
package com.terraformersmc.modmenu;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.minecraft.class_437;

public final class ModMenu {
    private static Map<String, ConfigScreenFactory<?>> factories;

    private ModMenu() {}

    /** The settings screen of the mod, over parent; null when the mod offers none. */
    public static class_437 getConfigScreen(String modId, class_437 parent) {
        ConfigScreenFactory<?> factory = factories().get(modId);
        return factory == null ? null : factory.create(parent);
    }

    /**
     * Reads each mod's fabric.mod.json on the first call, unlike Mod Menu, which gets its
     * "modmenu" entrypoints from Fabric Loader when the client starts.
     */
    private static synchronized Map<String, ConfigScreenFactory<?>> factories() {
        if (factories != null) return factories;
        factories = new LinkedHashMap<>();
        for (ModContainer mod : FabricLoader.getInstance().getAllMods()) {
            for (Path root : mod.getRootPaths()) {
                try {
                    JsonObject entrypoints = JsonParser.parseString(Files.readString(root.resolve("fabric.mod.json")))
                            .getAsJsonObject().getAsJsonObject("entrypoints");
                    if (entrypoints == null || !entrypoints.has("modmenu")) continue;
                    for (JsonElement name : entrypoints.getAsJsonArray("modmenu")) {
                        ModMenuApi api = (ModMenuApi) Class.forName(name.getAsString(), true, ModMenu.class.getClassLoader())
                                .getConstructor().newInstance();
                        factories.put(mod.getMetadata().getId(), api.getModConfigScreenFactory());
                    }
                } catch (IOException | ReflectiveOperationException e) {
                    // A broken entrypoint throws here, unlike Mod Menu, which logs it and goes on
                    // to the next mod.
                    throw new IllegalStateException("Cannot load the modmenu entrypoint of " + mod.getMetadata().getId(), e);
                }
            }
        }
        return factories;
    }
}
