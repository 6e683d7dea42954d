package velneno.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Persists the non-native options in velneno.json. Options backed by a native field are stored in
 * DAOT's ModConfig and saved through DaotConfigBridge.
 */
public final class NecConfig {
    private static final Logger LOGGER = LoggerFactory.getLogger("DAOT-OC");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path PATH = FabricLoader.getInstance().getConfigDir().resolve("velneno.json");
    /**
     * Read only while velneno.json does not exist.
     */
    private static final Path LEGACY_PATH = FabricLoader.getInstance().getConfigDir().resolve("daot_nec.json");

    private static boolean loaded;

    /**
     * Copy-on-write lets listeners be added while fireChanged iterates, without a
     * ConcurrentModificationException.
     */
    private static final List<Runnable> LISTENERS = new CopyOnWriteArrayList<>();

    /** Registers a listener that runs after every save and every applied snapshot. */
    public static void onChange(Runnable listener) {
        LISTENERS.add(listener);
    }

    private static void fireChanged() {
        // A failing listener is logged and the remaining ones still run.
        for (Runnable listener : LISTENERS) {
            try {
                listener.run();
            } catch (Throwable t) {
                LOGGER.warn("Config change listener failed: {}", t.toString());
            }
        }
    }

    private NecConfig() {
    }

    public static Path path() {
        return PATH;
    }

    public static synchronized void ensureLoaded() {
        if (!loaded) {
            load();
        }
    }

    /**
     * Values are reset to defaults first, so keys missing from the file keep their defaults, and a
     * reload discards unsaved in-memory edits.
     */
    public static synchronized void load() {
        NecSchema.bootstrap();
        NecValues.resetToDefaults();
        Path source = Files.exists(PATH) ? PATH : LEGACY_PATH;
        // Must be set before save(), because save() calls ensureLoaded() and would otherwise
        // re-enter load().
        loaded = true;
        if (!Files.exists(source)) {
            // With no file, one is written containing all defaults.
            save();
            return;
        }
        try {
            JsonObject root = JsonParser.parseString(Files.readString(source)).getAsJsonObject();
            Map<String, Object> extras = new LinkedHashMap<>();
            for (NecOption option : NecSchema.all()) {
                // Native ids in the file are ignored; their values come from ModConfig.
                if (option.isNative() || !root.has(option.id())) {
                    continue;
                }
                extras.put(option.id(), readJson(option, root.get(option.id())));
            }
            NecValues.putAllExtras(extras);
            LOGGER.info("Loaded extra configs from {}", source);
            if (source.equals(LEGACY_PATH) && !Files.exists(PATH)) {
                save(); // one-time migration: future loads read velneno.json directly
            }
        } catch (Exception e) {
            LOGGER.error("Failed to load {}, using defaults", source, e);
            // Any read or parse failure leaves every extra at its default. The bad file is not
            // overwritten here.
            NecValues.resetToDefaults();
        }
    }

    /**
     * Only non-native options go to velneno.json. The native config is saved afterwards, and
     * listeners fire even if the file write failed.
     */
    public static synchronized void save() {
        ensureLoaded();
        try {
            Files.createDirectories(PATH.getParent());
            JsonObject root = new JsonObject();
            for (NecOption option : NecSchema.all()) {
                if (option.isNative()) {
                    continue;
                }
                writeJson(root, option, NecValues.getRaw(option.id()));
            }
            Files.writeString(PATH, GSON.toJson(root));
        } catch (IOException e) {
            LOGGER.error("Failed to save velneno.json", e);
        }
        try {
            DaotConfigBridge.saveNative();
        } catch (Throwable t) {
            LOGGER.warn("Could not save native DAOT config: {}", t.toString());
        }
        fireChanged();
    }

    /** JSON snapshot of EVERY option, keyed by option id. */
    public static JsonObject snapshotAll() {
        return snapshot(false);
    }

    /** JSON snapshot of every option that is not client-only. */
    public static JsonObject snapshotNetwork() {
        return snapshot(true);
    }

    private static JsonObject snapshot(boolean networkOnly) {
        ensureLoaded();
        JsonObject root = new JsonObject();
        for (NecOption option : NecSchema.all()) {
            // Client-only options are left out, and apply() skips them too, so a received network
            // snapshot never overwrites local client-only values.
            if (networkOnly && option.clientOnly()) {
                continue;
            }
            writeJson(root, option, NecValues.getRaw(option.id()));
        }
        return root;
    }

    public static void applyAll(JsonObject root) {
        apply(root, false);
    }

    public static void applyNetwork(JsonObject root) {
        apply(root, true);
    }

    /**
     * Updates memory and native fields but does not write velneno.json. Unknown keys are ignored,
     * and listeners fire even if nothing matched.
     */
    private static void apply(JsonObject root, boolean networkOnly) {
        if (root == null) {
            return;
        }
        ensureLoaded();
        for (NecOption option : NecSchema.all()) {
            // && binds tighter than ||: skip when both network-only and client-only, or when the
            // key is absent.
            if (networkOnly && option.clientOnly() || !root.has(option.id())) {
                continue;
            }
            NecValues.setRaw(option.id(), readJson(option, root.get(option.id())));
        }
        fireChanged();
    }

    /** Snapshot of the options accepted by the filter. */
    public static JsonObject snapshot(Predicate<NecOption> filter) {
        ensureLoaded();
        JsonObject root = new JsonObject();
        for (NecOption option : NecSchema.all()) {
            if (filter.test(option)) {
                writeJson(root, option, NecValues.getRaw(option.id()));
            }
        }
        return root;
    }

    // ---- JSON <-> typed values ----

    /** Writes {@code value} into {@code root} under the option's id, as the option's type. */
    public static void writeValue(JsonObject root, NecOption option, Object value) {
        writeJson(root, option, value);
    }

    private static Object readJson(NecOption option, JsonElement el) {
        // A missing or JSON null value yields the option's registered default.
        if (el == null || el.isJsonNull()) {
            return option.defaultValue();
        }
        return switch (option.type()) {
            case BOOL -> el.getAsBoolean();
            case STRING -> el.getAsString();
            // Every numeric type is read as double. putAllExtras and setRaw then narrow it to the
            // option's type.
            default -> el.getAsDouble();
        };
    }

    private static void writeJson(JsonObject root, NecOption option, Object value) {
        switch (option.type()) {
            case BOOL -> root.addProperty(option.id(), value instanceof Boolean b ? b : Boolean.parseBoolean(String.valueOf(value)));
            case STRING -> root.addProperty(option.id(), value == null ? "" : String.valueOf(value));
            // Numeric cases cast to Number, so a null value throws NullPointerException and a
            // non-numeric one throws ClassCastException.
            case INT -> root.addProperty(option.id(), ((Number) value).intValue());
            case LONG -> root.addProperty(option.id(), ((Number) value).longValue());
            case FLOAT -> root.addProperty(option.id(), ((Number) value).floatValue());
            case DOUBLE -> root.addProperty(option.id(), ((Number) value).doubleValue());
        }
    }
}
