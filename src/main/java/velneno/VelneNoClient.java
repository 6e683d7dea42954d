package velneno;

import com.google.gson.JsonParser;

import velneno.config.NecConfig;
import velneno.content.DevSyncTest;
import velneno.content.OcContent;
import velneno.content.OcContentSyncClient;
import velneno.gui.DevScreenshots;
import velneno.gui.NecLockedScreen;
import velneno.gui.NecYaclFactory;
import velneno.net.NecNetworking;
import velneno.preset.DevPresetTest;
import velneno.preset.OcPresetClient;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.List;
import java.util.Optional;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3298;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.MixinEnvironment;

/**
 * Client-side entry point. The two static flags are written on the client thread by the connection
 * and payload handlers, and read by mayOpenConfig.
 */
@Environment(EnvType.CLIENT)
public final class VelneNoClient implements ClientModInitializer {

    /** Has this client received a server snapshot this session? */
    public static volatile boolean receivedServerSync = false;

    /** What the server says we may change. */
    public static volatile boolean canEdit = true;

    @Override
    public void onInitializeClient() {
        // Own copy of the mod's settings first.
        NecConfig.load();

        // The workshop's catalog, then its resource pack once the client has started and its options exist.
        OcContent.reload();
        ClientLifecycleEvents.CLIENT_STARTED.register(client -> enableContentPack());

        // Opt-in self-test of the settings screen.
        screenSelfTest();

        // NEC's own settings, reachable from the mod list like any other NeoForge mod.
        registerNeoForgeConfigScreen();

        // Synced workshop content.
        OcContentSyncClient.register();

        // OC Studio presets.
        OcPresetClient.register();
        DevPresetTest.registerIfEnabled();

        // Developer-only hooks, each opt-in.
        DevScreenshots.registerIfEnabled();
        DevSyncTest.registerIfEnabled();

        // Until the server answers, assume locked.
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
            // Clear anything left over from an earlier server. Until a snapshot arrives,
            // mayOpenConfig ignores canEdit and uses the op level.
            receivedServerSync = false;
            canEdit = false;
        });
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            receivedServerSync = false;
            canEdit = true; // leave single-player fully available
        });

        ClientPlayNetworking.registerGlobalReceiver(NecNetworking.SyncPayload.ID, (payload, context) ->
                context.client().execute(() -> {
                    try {
                        // A parse error or a non-object payload throws before the two flags below
                        // change, so the previous values stay.
                        NecConfig.applyNetwork(JsonParser.parseString(payload.json()).getAsJsonObject());
                        canEdit = payload.canEdit();
                        // Set last, so the flag is true only once the config has been applied.
                        receivedServerSync = true;
                    } catch (Exception e) {
                        VelneNo.LOGGER.error("Failed to apply synced config", e);
                    }
                }));

        // The server opened our screen with the authority flag attached.
        ClientPlayNetworking.registerGlobalReceiver(NecNetworking.OpenPayload.ID, (payload, context) ->
                context.client().execute(() -> {
                    // This sets canEdit but not receivedServerSync. Before a snapshot,
                    // mayOpenConfig still ignores it.
                    canEdit = payload.canEdit();
                    openScreen();
                }));

        // Open the workshop behind the authority gate.
        ClientPlayNetworking.registerGlobalReceiver(NecNetworking.StudioPayload.ID, (payload, context) ->
                context.client().execute(() -> {
                    canEdit = payload.canEdit();
                    openStudio();
                }));
    }

    public static void openScreen() {
        class_310 mc = class_310.method_1551();
        // No gate is applied here; mc.field_1755 becomes the parent of the new screen.
        mc.method_1507(NecYaclFactory.create(mc.field_1755));
    }

    /**
     * Open the OC Studio workshop, or the locked screen if editing is not allowed.
     */
    public static void openStudio() {
        class_310 mc = class_310.method_1551();
        // The same gate decides between the editing workshop and the locked screen.
        mc.method_1507(mayOpenConfig()
                ? new velneno.gui.studio.OcStudioScreen(mc.field_1755)
                : new NecLockedScreen(mc.field_1755));
    }

    /**
     * Whether the settings screen and the workshop may be opened for editing.
     * Without a connection or on an integrated server this is always allowed. On a
     * server the synced authority flag decides once the snapshot has arrived; before
     * that, only players with op level 2 may edit.
     */
    public static boolean mayOpenConfig() {
        class_310 mc = class_310.method_1551();
        if (mc.method_1562() == null) return true;     // single-player
        if (mc.method_1496()) return true;              // LAN host: own world
        // The order matters: a local or LAN-hosted world always allows editing, whatever a server
        // sent earlier.
        if (receivedServerSync) return canEdit;         // server's authority decides
        // Before the snapshot: the local op level decides.
        return mc.field_1724 != null && mc.field_1724.method_5687(VelneNo.OP_LEVEL);
    }

    /**
     * Register our settings with NeoForge's mod list when present, so they appear
     * behind its "Config" button like any ordinary NeoForge mod.
     *
     * <p>NeoForge classes are resolved by reflection, so everything degrades to a
     * silent no-op on Fabric. The screen factory is a dynamic proxy of NeoForge's
     * config screen factory interface.
     */
    @SuppressWarnings("unchecked")
    private static void registerNeoForgeConfigScreen() {
        try {
            // Both classes exist only on NeoForge. On Fabric this throws ClassNotFoundException,
            // which is caught below without logging.
            Class<?> modList = Class.forName("net.neoforged.fml.ModList");
            Class<?> factoryType = Class.forName("net.neoforged.neoforge.client.gui.IConfigScreenFactory");

            Object list = modList.getMethod("get").invoke(null);
            Optional<?> container = (Optional<?>) modList.getMethod("getModContainerById", String.class)
                    .invoke(list, "velneno");
            if (container.isEmpty()) {
                VelneNo.LOGGER.warn("NeoForge has no mod container for {}; no Config button in the mod list.", "velneno");
                return;
            }

            // Every call on the proxy lands here, including Object's hashCode, equals and
            // toString, so those need answers too.
            InvocationHandler h = (proxy, method, args) -> {
                // The one interesting call: createScreen(..., parent) -> our screen.
                if ("createScreen".equals(method.getName()) && args != null && args.length > 0
                        && args[args.length - 1] instanceof class_437 parent) {
                    return NecYaclFactory.create(parent);
                }
                // Default methods go through the real interface.
                if (method.isDefault()) return InvocationHandler.invokeDefault(proxy, method, args);
                return switch (method.getName()) {
                    // Identity hash, consistent with equals comparing references.
                    case "hashCode" -> System.identityHashCode(proxy);
                    case "equals" -> args != null && proxy == args[0];
                    case "toString" -> "velneno config screen factory";
                    default -> null;
                };
            };
            Object factory = Proxy.newProxyInstance(factoryType.getClassLoader(), new Class<?>[]{factoryType}, h);

            // Every call of the supplier returns the same proxy instance.
            java.util.function.Supplier<Object> supplier = () -> factory;
            container.get().getClass()
                    .getMethod("registerExtensionPoint", Class.class, java.util.function.Supplier.class)
                    .invoke(container.get(), factoryType, supplier);

            VelneNo.LOGGER.info("Registered the config screen with NeoForge's mod list.");
        } catch (ClassNotFoundException absent) {
            // Not NeoForge; this is exactly the Fabric path.
        } catch (Throwable t) {
            // Any other failure, reflective or not, only logs a warning so client startup carries
            // on.
            VelneNo.LOGGER.warn("Could not register the config screen with NeoForge's mod list: {}", t.toString());
        }
    }

    private static void screenSelfTest() {
        boolean byProperty = Boolean.getBoolean("velneno.selfTest");
        // Either the system property or the flag file in the game directory enables the test.
        if (!byProperty && !Files.exists(FabricLoader.getInstance().getGameDir().resolve("screentest.flag"))) return;
        ClientTickEvents.END_CLIENT_TICK.register(new ClientTickEvents.EndTick() {
            private boolean done;

            @Override
            public void onEndTick(class_310 client) {
                // Runs on the first tick where field_1755 is set, and never again.
                if (done || client.field_1755 == null) return;
                // Set before the work, so a failing test is not retried on every tick.
                done = true;
                try {
                    class_437 screen = NecYaclFactory.create(client.field_1755);
                    VelneNo.LOGGER.info("SCREENTEST OK: built {} with {} settings",
                            screen.getClass().getName(), velneno.config.NecSchema.uniqueCount());
                } catch (Throwable t) {
                    VelneNo.LOGGER.error("SCREENTEST FAILED", t);
                }
                // Each step has its own try, so one failure does not skip the steps after it.
                try {
                    contentSelfTest(client);
                } catch (Throwable t) {
                    VelneNo.LOGGER.error("CONTENT TEST FAILED to run", t);
                }
                if (Boolean.getBoolean("velneno.mixinAudit")) {
                    try {
                        // Targets are loaded before the audit so that it covers them.
                        int targets = forceLoadOwnMixinTargets();
                        MixinEnvironment.getCurrentEnvironment().audit();
                        VelneNo.LOGGER.info("MIXIN AUDIT OK (client, {} targets)", targets);
                    } catch (Throwable t) {
                        VelneNo.LOGGER.error("MIXIN AUDIT FAILED (client)", t);
                    }
                }
                // Reached only when the system property enabled the test, not the flag file.
                if (byProperty) client.method_1592();
            }
        });
    }

    private static void contentSelfTest(class_310 client) throws java.io.IOException {
        // Each studio's catalog, as the gallery shows it.
        for (velneno.content.OcAssetKind kind : velneno.content.OcAssetKind.values()) {
            VelneNo.LOGGER.info("CONTENT TEST studio lists {} {}",
                    velneno.content.OcAssetCatalog.list(kind).size(), kind.title);
        }
        // Pack order; the last pack wins.
        VelneNo.LOGGER.info("CONTENT TEST pack order (last wins): {}",
                client.method_1520().method_29210());
        // Check that each replaced file is what the game actually serves.
        java.nio.file.Path assets = OcContent.root().resolve("assets");
        if (!Files.isDirectory(assets)) {
            VelneNo.LOGGER.info("CONTENT TEST DONE: no replaced files");
            return;
        }
        int ok = 0, failed = 0;
        List<java.nio.file.Path> files;
        try (java.util.stream.Stream<java.nio.file.Path> walk = Files.walk(assets)) {
            // The list is collected inside the try, so the walk stream is closed.
            files = walk.filter(Files::isRegularFile).toList();
        }
        for (java.nio.file.Path file : files) {
            // Separators are normalized to '/'. The first segment and the remainder are passed
            // separately. For example, "minecraft/textures/a.png" becomes "minecraft" and
            // "textures/a.png".
            String rel = assets.relativize(file).toString().replace('\\', '/');
            int slash = rel.indexOf('/');
            class_2960 id = slash < 0 ? null
                    : class_2960.method_43902(rel.substring(0, slash), rel.substring(slash + 1));
            // A file directly under assets has no slash and is skipped.
            if (id == null) continue;
            var resource = client.method_1478().method_14486(id);
            boolean same = false;
            if (resource.isPresent()) {
                try (var in = resource.get().method_14482()) {
                    // Byte-for-byte comparison: same means the game returned exactly this file.
                    same = java.util.Arrays.equals(in.readAllBytes(), Files.readAllBytes(file));
                }
            }
            // Files that fail the catalog's checks should be left out rather than served.
            String problem = velneno.content.OcAssetCatalog.problemWith(file);
            // For an unusable file the verdict is inverted: being served counts as failed, and
            // being absent is OK and not counted.
            if (problem != null) {
                VelneNo.LOGGER.info("CONTENT TEST {} {} is not usable and was {} ({})",
                        same ? "FAIL" : "OK  ", id, same ? "served anyway" : "left out", problem);
                if (same) failed++;
                continue;
            }
            // A usable file counts as OK only if it is served unchanged.
            if (same) ok++; else failed++;
            VelneNo.LOGGER.info("CONTENT TEST {} {} served by {}",
                    same ? "OK  " : "FAIL", id,
                    resource.map(class_3298::method_14480).orElse("<missing>"));
        }
        VelneNo.LOGGER.info("CONTENT TEST DONE: {} replaced file(s) in effect, {} overridden", ok, failed);
    }

    /**
     * Force-load every target class named by our mixin config, so the mixin audit
     * covers them. Returns the number of classes loaded.
     */
    private static int forceLoadOwnMixinTargets() throws Exception {
        ClassLoader loader = VelneNoClient.class.getClassLoader();
        com.google.gson.JsonObject config;
        try (java.io.InputStream in = loader.getResourceAsStream("velneno.mixins.json")) {
            config = JsonParser.parseString(new String(in.readAllBytes(),
                    java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
        }
        String pkg = config.get("package").getAsString();
        int loaded = 0;
        // Common and client-only mixins both apply on the client, so both arrays are walked.
        for (String section : List.of("mixins", "client")) {
            for (com.google.gson.JsonElement entry : config.getAsJsonArray(section)) {
                // Entries are relative to "package". For example, package "a.mixin" and entry
                // "FooMixin" give the resource a/mixin/FooMixin.class.
                String stem = pkg + "." + entry.getAsString();
                String resource = stem.replace('.', '/') + ".class";
                // Read the @Mixin annotation first (no static initializers run), then
                // force-load each named target the way the game does.
                org.objectweb.asm.tree.ClassNode node = new org.objectweb.asm.tree.ClassNode();
                try (java.io.InputStream in = loader.getResourceAsStream(resource)) {
                    // SKIP_CODE leaves method bodies unread; the annotations this loop needs are
                    // still parsed.
                    new org.objectweb.asm.ClassReader(in.readAllBytes()).accept(node, org.objectweb.asm.ClassReader.SKIP_CODE);
                }
                // A mixin class with no class-retention annotations adds no targets.
                if (node.invisibleAnnotations == null) continue;
                for (org.objectweb.asm.tree.AnnotationNode an : node.invisibleAnnotations) {
                    if (!"Lorg/spongepowered/asm/mixin/Mixin;".equals(an.desc) || an.values == null) continue;
                    // ASM stores annotation values as one flat list alternating name and value, so
                    // i steps by two and i + 1 < size skips a name with no value. For example,
                    // ["value", [A, B]] is one pass with two targets.
                    for (int i = 0; i + 1 < an.values.size(); i += 2) {
                        Object key = an.values.get(i);
                        Object val = an.values.get(i + 1);
                        if (!(val instanceof List<?> targets)) continue;
                        for (Object target : targets) {
                            // "value" holds ASM Type objects and "targets" holds internal names
                            // with slashes; any other key gives null and is skipped. For example,
                            // "a/b/C" becomes "a.b.C".
                            String name = "value".equals(key) && target instanceof org.objectweb.asm.Type type
                                    ? type.getClassName()
                                    : "targets".equals(key) ? String.valueOf(target).replace('/', '.') : null;
                            if (name == null) continue;
                            // With initialize false the class is loaded but its static initializer
                            // does not run. A target named twice is counted twice.
                            Class.forName(name, false, loader);
                            loaded++;
                        }
                    }
                }
            }
        }
        return loaded;
    }

    /**
     * Enable velneno-content for everyone who installed the mod, so the workshop
     * replacements take effect with no manual resource-pack menu. A "file/" entry
     * is written into the user's options. Re-applied every launch; harmless if it fails.
     */
    public static void enableContentPack() {
        try {
            class_310 mc = class_310.method_1551();
            // Returns quietly if called before these exist.
            if (mc == null || mc.field_1690 == null) return;
            String id = "file/velneno-content";
            // The entries are copied into a new list and assigned back, so the original list is
            // never changed in place.
            List<String> packs = new java.util.ArrayList<>(mc.field_1690.field_1887);
            // The entry is added only when absent, so repeated launches do not duplicate it, and
            // method_1640 runs only when something changed.
            if (!packs.contains(id)) {
                packs.add(id);
                mc.field_1690.field_1887 = packs;
                mc.field_1690.method_1640();
            }
        } catch (Throwable ignored) {
            // Never let pack activation break startup.
        }
    }
}
