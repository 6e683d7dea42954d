// Stand-in for Minecraft's MinecraftClient (class_310): the one client, a singleton. No window or
// renderer: it keeps the open screen, options, the connection, world and player the host gives it,
// the resource packs, and a queue of tasks that its thread runs each tick.
package net.minecraft;

import java.io.File;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.loader.api.FabricLoader;

public class class_310 {
    private static volatile class_310 instance;

    private final ConcurrentLinkedQueue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private volatile Thread thread;
    private volatile boolean running = true;

    /** runDirectory */
    public final File field_1697 = FabricLoader.getInstance().getGameDir().toFile();
    /** options: made only once the mods' client entrypoints have run (makeOptions), as in the game. */
    public class_315 field_1690;
    /** textRenderer */
    public final class_327 field_1772 = new class_327();
    /** mouse */
    public final class_312 field_1729 = new class_312();
    /** inGameHud */
    public final class_329 field_1705 = new class_329();
    /** session: the player's name */
    public class_320 field_1726 = new class_320("Player");
    /** currentScreen */
    public class_437 field_1755;
    /** world */
    public class_638 field_1687;
    /** player */
    public class_746 field_1724;

    private final class_1144 soundManager = new class_1144();
    private final class_1060 textureManager = new class_1060();
    private final class_1041 window = new class_1041(854, 480, 2);
    private final class_276 framebuffer = new class_276(854, 480);
    private final class_3283 resourcePackManager = new class_3283(new File(field_1697, "resourcepacks").toPath());
    private class_3300 resourceManager;
    private class_634 networkHandler;
    private class_1132 server;
    private volatile class_4071 overlay;

    public static class_310 method_1551() {
        if (instance == null) {
            synchronized (class_310.class) {
                if (instance == null) instance = new class_310();
            }
        }
        return instance;
    }

    /** The rest of the client's making, after the client entrypoints: its options, read from options.txt. */
    public void makeOptions() {
        field_1690 = new class_315(new File(field_1697, "options.txt"));
    }

    /** Runs the task now when on the client thread, else queues it for the next client tick. */
    public void execute(Runnable task) {
        if (Thread.currentThread() == thread) task.run();
        else tasks.add(task);
    }

    /** tick: the host calls this on the client thread, 20 times a second; the first tick starts the client (CLIENT_STARTED). */
    public void method_1574() {
        boolean first = thread == null;
        thread = Thread.currentThread();
        if (first) ClientLifecycleEvents.CLIENT_STARTED.invoker().onClientStarted(this);
        Runnable task;
        while ((task = tasks.poll()) != null) task.run();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /** setScreen: the old screen is told it was removed; with no world, null means the title screen. */
    public void method_1507(class_437 screen) {
        if (field_1755 != null) field_1755.method_25432();
        if (screen == null && field_1687 == null) screen = new class_442();
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, window.method_4486(), window.method_4502());
    }

    /** The host joins the client to the server: the connection, its world and the player. */
    public void joinWorld(class_634 handler, class_638 world, class_746 player, PacketSender sender) {
        this.networkHandler = handler;
        this.field_1687 = world;
        this.field_1724 = player;
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(handler, sender, this);
        if (field_1755 instanceof class_442) method_1507(null);
    }

    /** The host names the integrated server this client runs. */
    public void setServer(class_1132 server) {
        this.server = server;
    }

    /** disconnect: leaves the world and the server. */
    public void method_18099() {
        class_634 handler = networkHandler;
        networkHandler = null;
        field_1687 = null;
        field_1724 = null;
        server = null;
        if (handler != null) ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(handler, this);
        method_1507(null);
    }

    /** getNetworkHandler: null while not connected. */
    public class_634 method_1562() {
        return networkHandler;
    }

    /** isIntegratedServerRunning */
    public boolean method_1496() {
        return server != null;
    }

    /** getServer: the integrated server, or null. */
    public class_1132 method_1576() {
        return server;
    }

    /** getSession */
    public class_320 method_1548() {
        return field_1726;
    }

    /** scheduleStop */
    public void method_1592() {
        running = false;
    }

    /** Whether the client keeps running (false once a stop was asked for). */
    public boolean isRunning() {
        return running;
    }

    /** getOverlay: a loading overlay, while one covers the screen. */
    public class_4071 method_18506() {
        return overlay;
    }

    /** getResourcePackManager */
    public class_3283 method_1520() {
        return resourcePackManager;
    }

    /** getResourceManager: the resources of the enabled packs, loaded on first use. */
    public class_3300 method_1478() {
        if (resourceManager == null) method_1521();
        return resourceManager;
    }

    /** reloadResources: enables the packs the options name and reads them afresh. */
    public CompletableFuture<Void> method_1521() {
        // The reload overlay covers the screen while the packs are read.
        overlay = new class_4071() {};
        resourcePackManager.method_14445();
        resourcePackManager.method_14447(field_1690.field_1887);
        resourceManager = new class_3300(resourcePackManager.method_14444());
        overlay = null;
        return CompletableFuture.completedFuture(null);
    }

    /** getSoundManager */
    public class_1144 method_1483() {
        return soundManager;
    }

    /** getTextureManager */
    public class_1060 method_1531() {
        return textureManager;
    }

    /** getFramebuffer */
    public class_276 method_1522() {
        return framebuffer;
    }

    /** getWindow */
    public class_1041 method_22683() {
        return window;
    }
}
