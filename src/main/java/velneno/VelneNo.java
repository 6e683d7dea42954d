/*
 * Serves as the mod's startup entry point. onInitialize first confirms that the required daot
 * classes can be loaded, then loads the config schema, the config and the content, and registers
 * the lifecycle, tick, connection and command hooks. The static server field is set when a server
 * starts and cleared when it stops. Per-world state in the census, spawner, structure cache and
 * regions is reset after every start and every stop, so nothing carries from one world into the
 * next. Commands sit under one root gated by isOperator, while the screens are sent canEdit's
 * answer. An opt-in system property runs self-tests after start and then halts the server.
 */
package velneno;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import daot.world.ParadisChunkGenerator;

import velneno.config.Nec;
import velneno.config.NecConfig;
import velneno.config.NecSchema;
import velneno.config.OcGrief;
import velneno.content.OcAssetCatalog;
import velneno.content.OcContent;
import velneno.content.OcContentSync;
import velneno.net.NecNetworking;
import velneno.preset.OcPresetCommands;
import velneno.region.OcRegionCommands;
import velneno.region.OcRegions;
import velneno.shifter.OcBloodmoon;
import velneno.shifter.OcPureStats;
import velneno.shifter.OcShiftLimits;
import velneno.spawn.OcDespawn;
import velneno.spawn.OcSpawnRules;
import velneno.spawn.OcSpawner;
import velneno.spawn.OcStructureCache;
import velneno.spawn.OcTitanCensus;
import velneno.spawn.OcTitanKind;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_124;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3499;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.mixin.MixinEnvironment;

/**
 * daot-overlyconfigured entrypoint.
 */
public final class VelneNo implements ModInitializer {
    public static final String MOD_ID = "velneno";
    public static final String DISPLAY_NAME = "daot-overlyconfigured";
    public static final Logger LOGGER = LoggerFactory.getLogger("DAOT-OC");
    /** Permission level required to run the commands (vanilla op 2). */
    public static final int OP_LEVEL = 2;

    /**
     * volatile because lifecycle callbacks write it while static callers such as server() and the
     * config change hook read it. It is null until SERVER_STARTING fires and null again after
     * SERVER_STOPPED.
     */
    private static volatile MinecraftServer server;

    /** The running server, or {@code null} between worlds. */
    public static MinecraftServer server() {
        return server;
    }

    /**
     * Checked through FabricLoader at startup and on each join, only to log or show a warning; its
     * presence never blocks loading.
     */
    private static final String OTHER_CONFIG_MOD = "dannys-aot-configs";
    private static final String OTHER_CONFIG_MOD_WARNING =
            "Danny's AoT Configs (dannys-aot-configs) is also installed. It rewrites Danny's AoT's config "
                    + "every 5 seconds, so settings that both mods cover will keep switching back. "
                    + "Use one of the two config mods.";

    // Classes present in Danny's AoT 2.5.2 and newer; a missing one means the installed copy is too old.
    private static final String[] DAOT_252_MARKERS = {
        "daot.FatahhTitanEntity",
        "daot.FalcoPureTitanEntity",
        "daot.SawneyEntity"
    };

    /**
     * Order matters here. The version check runs before anything touches daot classes, and the
     * schema is bootstrapped before NecConfig.load reads values against it. OcBloodmoon.apply runs
     * once right away and again on every config change.
     */
    @Override
    public void onInitialize() {
        // Throws IllegalStateException if a marker class is absent, which aborts initialization
        // before any hook is registered.
        requireSupportedDaot();

        NecSchema.bootstrap();
        NecConfig.load();
        OcContent.reload();
        NecNetworking.registerServer();
        NecConfig.onChange(OcBloodmoon::apply);
        OcBloodmoon.apply();
        // Applies stats to each entity as it loads into a world; the change hook on the next line
        // covers entities that are already loaded when settings change.
        ServerEntityEvents.ENTITY_LOAD.register((entity, level) -> OcPureStats.apply(entity));
        // Reads the static field when the change fires, so a change made before any server has
        // started passes null to refreshAll.
        NecConfig.onChange(() -> OcPureStats.refreshAll(server));
        // Set at SERVER_STARTING, before SERVER_STARTED, so server() is already non-null while the
        // startup handler below runs.
        ServerLifecycleEvents.SERVER_STARTING.register(s -> server = s);
        OcTitanCensus.register();
        // Both handlers run at the end of every world tick, in registration order: spawning first,
        // then despawning.
        ServerTickEvents.END_WORLD_TICK.register(OcSpawner::onWorldTick);
        ServerTickEvents.END_WORLD_TICK.register(OcSpawner::onWorldTickDespawn);
        // The lambda parameter shadows the static server field and refers to the server that has
        // just started.
        ServerLifecycleEvents.SERVER_STARTED.register(server -> {
            // Reload here too, not only in onInitialize().
            NecConfig.load();
            OcContent.reload();
            OcTitanCensus.reset();
            OcSpawner.reset();
            OcStructureCache.clear();
            OcRegions.reset();
            // Runs after the reload above, so the world datapack is built from the content just
            // loaded.
            OcAssetCatalog.installWorldDatapack(server);
            // Dev-only runtime audit, turned on by the velneno.mixinAudit system property.
            if (Boolean.getBoolean("velneno.mixinAudit")) {
                runMixinAudit(server);
            }
        });
        ServerLifecycleEvents.SERVER_STOPPED.register(s -> {
            // Cleared before the resets, so server() already reports null while they run.
            server = null;
            // A fresh world starts over: clear what the previous one counted.
            OcTitanCensus.reset();
            OcSpawner.reset();
            OcStructureCache.clear();
            OcRegions.reset();
        });

        // Sync on join; the server tick below resends at the configured interval.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            // The same canEdit answer is sent to the client and gates the conflicting-mod warning,
            // so only players allowed to edit see that warning.
            NecNetworking.sendSync(handler.method_32311(), canEdit(handler.method_32311()));
            if (canEdit(handler.method_32311()) && FabricLoader.getInstance().isModLoaded(OTHER_CONFIG_MOD)) {
                handler.method_32311().method_43496(class_2561.method_43470("[" + DISPLAY_NAME + "] " + OTHER_CONFIG_MOD_WARNING)
                        .method_27692(class_124.field_1065));
            }
            // The content manifest follows the settings sync on every join.
            OcContentSync.sendManifest(handler.method_32311());
        });
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            // Drops per-player bookkeeping keyed by the method_5667 value from both places, so a
            // player who reconnects starts fresh.
            OcContent.forgetPlayer(handler.method_32311().method_5667());
            OcContentSync.forget(handler.method_32311().method_5667());
        });
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Runs at the end of every server tick, ahead of the resync check.
            OcGrief.clearForcedAction();
            int interval = Nec.i("protect.resyncIntervalTicks");
            // Zero or a negative interval turns periodic resync off. With an interval of 200, a
            // broadcast goes out when method_3780 returns 0, 200, 400 and so on; with 1 it goes
            // out every tick.
            if (interval > 0 && server.method_3780() % interval == 0) {
                NecNetworking.broadcastSync(server);
            }
        });
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            // The requires check sits on the root, so every subcommand below inherits it; the bare
            // command opens the settings screen for the calling player.
            LiteralArgumentBuilder<class_2168> root = class_2170.method_9247("daotoverconfigured")
                .requires(VelneNo::isOperator)
                .executes(ctx -> open(ctx.getSource().method_9207()))
                .then(class_2170.method_9247("studio").executes(ctx -> openStudio(ctx.getSource().method_9207())))
                .then(class_2170.method_9247("reload")
                    .executes(ctx -> {
                        // Same reload as at startup, but census, spawner and regions are left
                        // alone. Afterwards daot, every client's settings and the content manifest
                        // are resent, so connected players pick up the change without rejoining.
                        NecConfig.load();
                        OcContent.reload();
                        OcStructureCache.clear();
                        OcAssetCatalog.installWorldDatapack(ctx.getSource().method_9211());
                        NecNetworking.resyncDaot(ctx.getSource().method_9211());
                        NecNetworking.broadcastSync(ctx.getSource().method_9211());
                        OcContentSync.broadcastManifest(ctx.getSource().method_9211());
                        ctx.getSource().method_9226(() -> class_2561.method_43470("Reloaded " + DISPLAY_NAME + "."), true);
                        return 1;
                    }))
                .then(OcRegionCommands.build())
                .then(OcPresetCommands.build())
                .then(class_2170.method_9247("shiftlimit")
                    .then(class_2170.method_9247("reset")
                        .then(class_2170.method_9244("targets", class_2186.method_9308())
                            .executes(ctx -> {
                                // Resets each selected player's history in turn; the command
                                // result is the number of players handled.
                                java.util.Collection<class_3222> targets = class_2186.method_9312(ctx, "targets");
                                for (class_3222 target : targets) {
                                    OcShiftLimits.reset(ctx.getSource().method_9211(), target.method_5667());
                                }
                                ctx.getSource().method_9226(() -> class_2561.method_43470("Cleared the shift history of "
                                    + targets.size() + " player(s)."), true);
                                return targets.size();
                            }))))
                .then(class_2170.method_9247("spawn")
                    .executes(ctx -> spawnReport(ctx.getSource()))
                    .then(class_2170.method_9247("resync")
                        .executes(ctx -> {
                            // Recounts the titans in the source's world; the count is both the
                            // message and the command result.
                            int n = OcTitanCensus.resync(ctx.getSource().method_9225());
                            ctx.getSource().method_9226(() -> class_2561.method_43470("Recounted " + n + " titans."), false);
                            return n;
                        })))
                .then(class_2170.method_9247("run")
                    .then(class_2170.method_9244("id", StringArgumentType.word())
                        .executes(ctx -> OcContent.executeCommand(ctx.getSource().method_9207(), StringArgumentType.getString(ctx, "id")))))
                .then(class_2170.method_9247("place")
                    .then(class_2170.method_9244("name", StringArgumentType.word())
                        .executes(ctx -> OcContent.placeSchematic(ctx.getSource().method_9207(), StringArgumentType.getString(ctx, "name")))))
                .then(class_2170.method_9247("tag")
                    .then(class_2170.method_9244("id", StringArgumentType.word())
                        .executes(ctx -> OcContent.applyTag(ctx.getSource().method_9207(), ctx.getSource().method_9207(), StringArgumentType.getString(ctx, "id")))
                        .then(class_2170.method_9244("target", class_2186.method_9309())
                            .executes(ctx -> OcContent.applyTag(ctx.getSource().method_9207(), class_2186.method_9313(ctx, "target"), StringArgumentType.getString(ctx, "id"))))));
            dispatcher.register(root);
        });
        if (FabricLoader.getInstance().isModLoaded(OTHER_CONFIG_MOD)) {
            LOGGER.warn(OTHER_CONFIG_MOD_WARNING);
        }
        LOGGER.info("{} loaded ({} settings){}", DISPLAY_NAME, NecSchema.uniqueCount(),
            FabricLoader.getInstance().isModLoaded("connector") ? " [Sinytra Connector / NeoForge]" : "");
    }

    /**
     * Builds one multi-line report for the source's world and sends it as a single message. It
     * draws on the spawner's last-cycle state, census counts, the last despawn sweep and the
     * structure cache size; § codes color parts of it.
     */
    private static int spawnReport(class_2168 source) {
        class_3218 level = source.method_9225();
        OcSpawner.DimState state = OcSpawner.state(level);
        int loaded = OcTitanCensus.loadedIn(level);
        int cap = OcTitanCensus.capFor(level);
        // Integer.MAX_VALUE from capFor means no cap. For example, cap 40 with 12 loaded prints 12
        // / 40.
        String capText = cap == Integer.MAX_VALUE ? "uncapped" : String.valueOf(cap);

        StringBuilder sb = new StringBuilder();
        sb.append("§e").append(level.method_27983().method_29177()).append("§r\n");
        sb.append("  engine: ").append(OcSpawner.active() ? "§aon" : "§7off").append("§r")
            .append(OcSpawner.suppressesVanilla() ? " (DAOT path suppressed)" : " (DAOT path live)")
            .append('\n');
        sb.append("  titans: ").append(loaded).append(" / ").append(capText).append('\n');
        sb.append("  last cycle: ")
            .append(state.lastAttempts).append(" attempts, ")
            .append(state.lastSpawns).append(" spawned, ")
            .append(state.lastMicros).append("us")
            .append(state.lastBudgetHit ? " §c[budget hit]§r" : "")
            .append('\n');
        // The count limited to the configured radius around players.
        int radius = Nec.i("spawn.cap.countRadius");
        // The line appears only for a positive radius, and its count comes from effectiveCount
        // rather than loadedIn.
        if (radius > 0) {
            sb.append("  counted for cap: ").append(OcTitanCensus.effectiveCount(level))
                .append(" (within ").append(radius).append(" of a player)\n");
        }
        // lastSweep takes no world, so these figures are not tied to the level named at the top of
        // the report.
        OcDespawn.Stats sweep = OcDespawn.lastSweep();
        sb.append("  last despawn sweep: ").append(sweep.checked).append(" checked, ")
            .append(sweep.removed).append(" removed")
            .append(" (kept: ").append(sweep.keptNear).append(" near, ")
            .append(sweep.keptYoung).append(" young, ")
            .append(sweep.keptTargeting).append(" hunting, ")
            .append(sweep.keptNamed).append(" named, ")
            .append(sweep.keptPersistent).append(" persistent)\n");
        sb.append("  per titan:");
        boolean any = false;
        // Only kinds with at least one loaded titan are listed, and a kind's cap is appended only
        // when positive. For example, 3 loaded of a kind capped at 5 prints key=3/5, while an
        // uncapped kind prints key=3.
        for (OcTitanKind kind : OcTitanKind.values()) {
            int n = OcTitanCensus.loadedOf(level, kind);
            if (n > 0) {
                sb.append(' ').append(kind.key).append('=').append(n);
                int kindCap = kind.cap();
                if (kindCap > 0) {
                    sb.append('/').append(kindCap);
                }
                any = true;
            }
        }
        // When no kind has anything loaded, the line reads "per titan: none loaded".
        if (!any) {
            sb.append(" none loaded");
        }
        sb.append('\n');
        sb.append("  structure cache: ").append(OcStructureCache.size()).append(" entries");
        // The rejects section is left out when the last cycle rejected nothing; otherwise each
        // reason is listed with its count.
        if (!state.lastRejects.isEmpty()) {
            sb.append("\n  rejects:");
            for (java.util.Map.Entry<OcSpawnRules.Reject, Integer> e : state.lastRejects.entrySet()) {
                sb.append("\n    ").append(e.getKey()).append(" x").append(e.getValue());
            }
        }

        String out = sb.toString();
        source.method_9226(() -> class_2561.method_43470(out), false);
        // The command result is the number spawned in the last cycle.
        return state.lastSpawns;
    }

    /**
     * Opens the studio screen and passes canEdit so the client knows whether editing is allowed;
     * returns 1 as the command result.
     */
    private static int openStudio(class_3222 player) {
        NecNetworking.sendOpenStudio(player, canEdit(player));
        return 1;
    }

    /**
     * Same as openStudio, but for the main settings screen.
     */
    private static int open(class_3222 player) {
        NecNetworking.sendOpenScreen(player, canEdit(player));
        return 1;
    }

    /**
     * Dev-only audit inside a live server: the structure overlay self-test, the gameplay
     * audit and the mixin audit, then stops the server.
     */
    private static void runMixinAudit(MinecraftServer server) {
        // Each check is guarded separately so one failure does not hide the others.
        try {
            structureOverlaySelfTest(server);
        } catch (Throwable t) {
            LOGGER.error("STRUCTURE TEST FAILED to run", t);
        }
        try {
            DevGameplayAudit.run(server);
        } catch (Throwable t) {
            LOGGER.error("GAMEPLAY TEST FAILED to run", t);
        }
        try {
            MixinEnvironment.getCurrentEnvironment().audit();
            LOGGER.info("MIXIN AUDIT OK");
        } catch (Throwable t) {
            LOGGER.error("MIXIN AUDIT FAILED", t);
        }
        // One-shot run: stop the server when done.
        server.method_3747(false);
    }

    /**
     * Checks each replaced structure file under the content root against what the Paradis
     * generator and the structure manager load, and logs the result.
     */
    private static void structureOverlaySelfTest(MinecraftServer server) throws Exception {
        java.nio.file.Path dir = OcContent.root()
            .resolve("data").resolve("dannys-aot").resolve("structure");
        if (!java.nio.file.Files.isDirectory(dir)) {
            LOGGER.info("STRUCTURE TEST: no replaced structures");
            return;
        }
        // Open structures through the Paradis generator's own loader, by reflection.
        class_5321<class_1937> paradisKey =
            class_5321.method_29179(class_7924.field_41223,
                class_2960.method_60655("dannys-aot", "paradis"));
        // If the paradis dimension is not loaded or its generator is another type, open stays null
        // and the Paradis column reports no generator instead of failing.
        class_3218 paradis = server.method_3847(paradisKey);
        Object generator = paradis == null ? null : paradis.method_14178().method_12129();
        java.lang.reflect.Method open = null;
        if (generator instanceof ParadisChunkGenerator) {
            // getDeclaredMethod can return a non-public method, so setAccessible is needed before
            // invoke. A missing method throws here, ending this test, and runMixinAudit logs it.
            open = ParadisChunkGenerator.class.getDeclaredMethod("openStructureStream", String.class);
            open.setAccessible(true);
        }
        java.util.List<java.nio.file.Path> files;
        try (java.util.stream.Stream<java.nio.file.Path> list = java.nio.file.Files.list(dir)) {
            // Only .nbt files are checked; the directory stream is closed by try-with-resources
            // before the loop starts.
            files = list.filter(p -> p.getFileName().toString().endsWith(".nbt")).toList();
        }
        for (java.nio.file.Path file : files) {
            // The file name without its extension becomes the structure id, so tower.nbt is looked
            // up as dannys-aot:tower in both loaders.
            String name = file.getFileName().toString().replace(".nbt", "");
            byte[] expected = java.nio.file.Files.readAllBytes(file);
            java.util.Optional<class_3499> template = server.method_27727()
                .method_15094(class_2960.method_60655("dannys-aot", name));
            if (OcAssetCatalog.problemWith(file) != null) {
                // Not a structure file: both lookups must keep serving DAOT's own template, not this file.
                boolean daotUntouched = true;
                if (open != null) {
                    try (java.io.InputStream in = (java.io.InputStream) open.invoke(generator, name)) {
                        // Passes when the generator returns no stream or different bytes; an
                        // exception while reading also counts as untouched.
                        daotUntouched = in == null || !java.util.Arrays.equals(in.readAllBytes(), expected);
                    } catch (Exception e) {
                        daotUntouched = true;
                    }
                }
                // The structure manager column reads missing only when no template was found and
                // no Paradis loader exists; otherwise it reads OK.
                LOGGER.info("STRUCTURE TEST {} (not a structure file): paradis loader {}, structure manager {}",
                    name,
                    daotUntouched ? "OK (DAOT's own)" : "FAIL (used the junk file)",
                    !template.isPresent() && open == null ? "missing" : "OK (DAOT's own or none)");
                continue;
            }
            // Kept when the Paradis dimension or its generator is unavailable.
            String paradisResult = "no Paradis generator";
            if (open != null) {
                try (java.io.InputStream in = (java.io.InputStream) open.invoke(generator, name)) {
                    // OK only when the loader returns exactly the file's bytes; a null stream or
                    // any difference reads as DAOT's own. Exceptions here are not caught and end
                    // the whole test.
                    paradisResult = in != null && java.util.Arrays.equals(in.readAllBytes(), expected) ? "OK" : "FAIL (DAOT's own)";
                }
            }
            OcAssetCatalog.SchematicInfo info = OcAssetCatalog.schematicInfo(file);
            // OK only if the three values read from method_15160 equal info's w, h and d, in that
            // order. For example, a 5x7x9 file passes only if the template reports 5, 7 and 9. No
            // template or no info gives missing.
            String managerResult = !template.isEmpty() && info != null
                ? template.get().method_15160().method_10263() == info.w()
                    && template.get().method_15160().method_10264() == info.h()
                    && template.get().method_15160().method_10260() == info.d() ? "OK" : "FAIL (DAOT's own)"
                : "missing";
            LOGGER.info("STRUCTURE TEST {}: paradis loader {}, structure manager {}",
                name, paradisResult, managerResult);
        }
    }

    /**
     * Loads each marker without initializing it, so only its presence is tested. The first missing
     * class stops the loop with an error log and an IllegalStateException that wraps the
     * ClassNotFoundException.
     */
    private static void requireSupportedDaot() {
        for (String marker : DAOT_252_MARKERS) {
            try {
                Class.forName(marker, false, VelneNo.class.getClassLoader());
            } catch (ClassNotFoundException error) {
                String message = "daot-overlyconfigured requires Danny's AoT 2.5.2 or newer, but the installed Danny's AoT is older "
                    + "(missing " + marker + "). Update Danny's AoT, or use an older daot-overlyconfigured release.";
                LOGGER.error(message);
                throw new IllegalStateException(message, error);
            }
        }
    }

    /** Op level 2, or the world's host. */
    public static boolean isOperator(class_2168 source) {
        // Op level is checked first. Otherwise a player source passes only if method_19466 accepts
        // its profile, and a non-player source fails.
        if (source.method_9259(OP_LEVEL)) {
            return true;
        }
        class_3222 player = source.method_44023();
        return player != null && source.method_9211().method_19466(player.method_7334());
    }

    /**
     * Edit authority. Local singleplayer worlds and their host may always edit; otherwise
     * op level 2 is needed unless {@code protect.requireOpToEdit} is off.
     */
    public static boolean canEdit(class_3222 player) {
        // A null player or server means no authority. The checks run in order and the first that
        // passes wins: the two method_3724 cases, then the config switch, then op level. With
        // requireOpToEdit off, every player may edit on any server.
        if (player == null) {
            return false;
        }
        MinecraftServer server = player.method_5682();
        if (server == null) {
            return false;
        }
        if (server.method_3724() && !server.method_3860()) {
            return true;
        }
        if (server.method_3724() && server.method_19466(player.method_7334())) {
            return true;
        }
        if (!Nec.b("protect.requireOpToEdit")) {
            return true;
        }
        return player.method_5687(OP_LEVEL);
    }
}
