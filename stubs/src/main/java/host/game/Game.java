// The host's game (the part Minecraft plays; loaded, like the game, through the Mixin class loader): one
// integrated server with the overworld and dannys-aot:paradis, the host player on it, the server and the
// client each ticking 20 times a second on its own thread, and the host player's commands. What comes
// back (messages, and each screen the client opens: title, widgets, drawn text) is printed.
package host.game;

import com.mojang.authlib.GameProfile;
import daot.DannysAot;
import daot.world.ParadisChunkGenerator;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1132;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_364;
import net.minecraft.class_437;
import net.minecraft.class_5321;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_746;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.locks.LockSupport;
import java.util.function.Consumer;

public final class Game {
    private static final String NAME = "Player";
    private static final GameProfile PROFILE =
            new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + NAME).getBytes(StandardCharsets.UTF_8)), NAME);
    /** The host of a world with cheats on has the highest op level. */
    private static final int OWNER = 4;

    private static final List<String> said = new ArrayList<>();
    private static class_1132 server;
    private static class_3222 player;
    private static Thread serverThread;
    private static Thread clientThread;
    /** Set while the game stops: nothing more is printed. */
    private static volatile boolean stopping;
    private static volatile boolean ticking;
    private static class_437 shown;

    private Game() {
    }

    /** Starts the server, lets the host player join and starts both threads, unless the game runs already. */
    public static synchronized void start() {
        if (server != null) return;
        class_310 client = class_310.method_1551();
        server = new class_1132(FabricLoader.getInstance().getGameDir().resolve("saves").resolve("world"), PROFILE);
        client.setServer(server);
        CompletableFuture<Void> started = new CompletableFuture<>();
        serverThread = thread("Server thread", () -> runServer(started));
        await(started, serverThread);
        ticking = true;
        clientThread = thread("Render thread", Game::runClient);
        join(client);
    }

    private static Thread thread(String name, Runnable body) {
        Thread thread = new Thread(body, name);
        thread.setDaemon(true);
        thread.start();
        return thread;
    }

    private static void runServer(CompletableFuture<Void> started) {
        try {
            ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(server);
            server.addWorld(new class_3218(server, class_1937.field_25179));
            server.addWorld(new class_3218(server, DannysAot.PARADIS, new ParadisChunkGenerator()));
            ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server);
            started.complete(null);
            long next = System.nanoTime();
            while (server.method_3806()) {
                server.method_3748(() -> true);
                next = sleepUntil(next + 50_000_000L);
            }
        } catch (Throwable t) {
            started.completeExceptionally(t);
            t.printStackTrace();
        } finally {
            server.method_3747(false);
            ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(server);
        }
    }

    private static void runClient() {
        class_310 client = class_310.method_1551();
        long next = System.nanoTime();
        try {
            while (ticking && client.isRunning()) {
                client.method_1574();
                showScreen(client);
                next = sleepUntil(next + 50_000_000L);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private static long sleepUntil(long time) {
        LockSupport.parkNanos(time - System.nanoTime());
        return time;
    }

    /** The host player joins: the client learns of the world and its player, then the server connects them. */
    private static void join(class_310 client) {
        class_3218 overworld = server.method_30002();
        player = new class_3222(server, overworld, PROFILE);
        player.opLevel = OWNER;
        class_2338 spawn = overworld.method_43126();
        player.method_5808(spawn.method_10263() + 0.5, spawn.method_10264(), spawn.method_10260() + 0.5, 0, 0);
        Set<class_5321<class_1937>> worlds = new LinkedHashSet<>();
        for (class_3218 world : server.method_3738()) worlds.add(world.method_27983());
        class_634 handler = new class_634(worlds, line -> server.execute(() -> command(line)));
        class_638 world = new class_638(overworld.method_27983(), server.method_30611());
        class_746 self = new class_746(world, PROFILE, OWNER);
        PacketSender sender = new PacketSender() {
        };
        client.execute(() -> client.joinWorld(handler, world, self, sender));
        on(server::execute, serverThread, () -> {
            overworld.method_8649(player);
            server.method_3760().connect(player, ClientPlayNetworking.clientEnd(
                    (message, overlay) -> {
                        if (overlay) client.field_1705.method_1758(message, false);
                        say(message.getString());
                    },
                    reason -> {
                        say("Disconnected: " + reason.getString());
                        client.method_18099();
                    }));
        });
        settle();
    }

    /**
     * Runs a command line (a leading slash is allowed) as the host player, once the server has run it and the
     * client has taken in what came back; returns the lines said meanwhile.
     */
    public static List<String> run(String line) {
        int from;
        synchronized (said) {
            from = said.size();
        }
        on(server::execute, serverThread, () -> command(line));
        settle();
        synchronized (said) {
            return new ArrayList<>(said.subList(from, said.size()));
        }
    }

    private static void command(String line) {
        class_2168 source = new class_2168(player::method_43496, player.method_19538(), player.method_51469(),
                player.opLevel, NAME, player, server);
        server.method_3734().method_44252(source, line);
    }

    /** Two round trips, so what the server sent, and what the client answered, has been run on both sides. */
    private static void settle() {
        class_310 client = class_310.method_1551();
        for (int i = 0; i < 2; i++) {
            on(client::execute, clientThread, () -> showScreen(client));
            on(server::execute, serverThread, () -> { });
        }
        on(client::execute, clientThread, () -> showScreen(client));
    }

    /** Runs the task on the thread that executor feeds, and waits for it while that thread lives. */
    private static void on(Consumer<Runnable> executor, Thread thread, Runnable task) {
        CompletableFuture<Void> done = new CompletableFuture<>();
        executor.accept(() -> {
            try {
                task.run();
                done.complete(null);
            } catch (Throwable t) {
                done.completeExceptionally(t);
            }
        });
        await(done, thread);
    }

    private static void await(CompletableFuture<Void> done, Thread thread) {
        while (true) {
            try {
                done.get(1, TimeUnit.SECONDS);
                return;
            } catch (TimeoutException e) {
                if (!thread.isAlive()) throw new IllegalStateException(thread.getName() + " has stopped");
            } catch (ExecutionException e) {
                throw new IllegalStateException(e.getCause());
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IllegalStateException(e);
            }
        }
    }

    /** Prints the client's screen when it is another than the one last printed. */
    private static void showScreen(class_310 client) {
        class_437 screen = client.field_1755;
        if (screen == shown || stopping) return;
        shown = screen;
        if (screen == null) return;
        say("== " + screen.method_25440().getString() + " ==");
        for (class_364 child : screen.method_25396()) {
            if (child instanceof class_339 widget) say("[" + widget.method_25369().getString() + "]");
        }
        class_332 context = new class_332();
        screen.method_25394(context, -1, -1, 0f);
        for (String text : context.drawnText()) say(text);
    }

    private static void say(String line) {
        if (stopping) return;
        synchronized (said) {
            said.add(line);
        }
        System.out.println(line);
    }

    /** The host player leaves, the server stops (SERVER_STOPPED) and both threads end; a new start may follow. */
    public static synchronized void stop() {
        if (server == null || stopping) return;
        stopping = true;
        class_310 client = class_310.method_1551();
        if (clientThread.isAlive()) on(client::execute, clientThread, client::method_18099);
        if (serverThread.isAlive()) {
            on(server::execute, serverThread, () -> player.field_13987.onDisconnected(class_2561.method_43470("Server closed")));
        }
        server.method_3747(false);
        ticking = false;
        try {
            serverThread.join();
            clientThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        server = null;
        player = null;
        shown = null;
        stopping = false;
    }
}
