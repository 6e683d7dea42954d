// The host's game (the part Minecraft plays; loaded, like the game, through the Mixin class loader): one
// integrated server with the overworld and dannys-aot:paradis, the host player on it, the server and the
// client each ticking 20 times a second on its own thread, and the host player's commands. Each tick every
// player's client takes in the world the player sees (its time, the player, and copies of the entities). What comes
// back (messages, each screen the client opens: title, widgets, drawn text, and the HUD's text) is printed.
// Guests (players who are not the world's host) may join once the world is opened to others: each plays from a
// game of its own (a loader and folder of its own, as another machine would), whose client is connected to this
// server over the host's wire; in a guest's game this class plays that client. A server of its own (no host
// player, no client) may instead take players whose games run in other processes, over host.Tcp; in such a game
// this class plays that client. Before any world, the client may also run alone at its title screen. The game's
// own commands (Commands) come with every server.
package host.game;

import com.mojang.authlib.GameProfile;
import daot.DannysAot;
import host.Launch;
import host.Tcp;
import host.Wire;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;
import daot.world.ParadisChunkGenerator;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1132;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2505;
import net.minecraft.class_2507;
import net.minecraft.class_2520;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_320;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_364;
import net.minecraft.class_437;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8710;
import net.minecraft.class_9779;
import net.minecraft.server.MinecraftServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.locks.LockSupport;
import java.util.function.Consumer;
import java.util.function.Function;

public final class Game {
    private static final String NAME = "Player";
    private static final GameProfile PROFILE = profile(NAME);
    /** The host of a world with cheats on has the highest op level. */
    private static final int OWNER = 4;

    private static final List<String> said = new ArrayList<>();
    private static MinecraftServer server;
    private static class_3222 player;
    private static Thread serverThread;
    private static Thread clientThread;
    /** Set while the game stops: nothing more is printed. */
    private static volatile boolean stopping;
    private static volatile boolean ticking;
    private static class_437 shown;
    /** The HUD's text as last printed. */
    private static List<String> hud = List.of();
    private static final List<Guest> guests = new CopyOnWriteArrayList<>();
    /** Each player's client, as what the player sees of the world reaches it each tick: in this process or another. */
    private static final Map<class_3222, Consumer<byte[]>> clients = new ConcurrentHashMap<>();
    /** In a client's game: its copies of the entities the server tracks, by their ids there. */
    private static final Map<Integer, class_1297> copies = new HashMap<>();

    static {
        // The game's own commands are registered, with the mods', when a server is made.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> Commands.register(dispatcher));
    }
    /** Put before each printed line: empty in the host's game, the player's name in a guest's. */
    private static String prefix = "";

    private Game() {
    }

    /** Starts the server, lets the host player join and starts both threads, unless the game runs already. */
    public static synchronized void start() {
        if (server != null) return;
        class_310 client = class_310.method_1551();
        // As the game starts: its resources are loaded first.
        client.execute(client::method_1521);
        class_1132 integrated = new class_1132(FabricLoader.getInstance().getGameDir().resolve("saves").resolve("world"), PROFILE);
        server = integrated;
        client.setServer(integrated);
        startServer();
        ticking = true;
        clientThread = thread("Render thread", Game::runClient);
        // A one-shot run may stop the server while it starts: then no one joins, and the game is over.
        if (server.method_3806()) join(client);
    }

    /** Whether the game goes on: its server runs, and its client, where it has one, has not quit. */
    public static boolean running() {
        return server != null && serverThread.isAlive() && (clientThread == null || clientThread.isAlive());
    }

    /** The client alone, at its title screen with no world open (as the game starts), until it quits. */
    public static void title() throws InterruptedException {
        class_310 client = class_310.method_1551();
        ticking = true;
        clientThread = thread("Render thread", Game::runClient);
        // As the game starts: its resources are loaded, then the title screen shows.
        client.execute(() -> {
            client.method_1521();
            client.method_1507(null);
        });
        clientThread.join();
    }

    /**
     * A server of its own, with no host player and no client, that players join from games in other processes over
     * TCP on the socket given; the players named in ops have the highest op level. Returns once the server runs.
     */
    public static synchronized void serve(ServerSocket socket, List<String> ops) {
        server = new MinecraftServer(FabricLoader.getInstance().getGameDir().resolve("world"), class_2170.class_5364.DEDICATED);
        startServer();
        thread("Server connections", () -> {
            try {
                while (true) {
                    Tcp tcp = new Tcp(socket.accept());
                    thread("Connection", () -> remoteClient(tcp, ops));
                }
            } catch (IOException e) {
                // The socket closed: no one else joins.
            }
        });
    }

    private static void startServer() {
        CompletableFuture<Void> started = new CompletableFuture<>();
        serverThread = thread("Server thread", () -> runServer(started));
        await(started, serverThread);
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
                clients.forEach((player, client) -> client.accept(world(player)));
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
                showHud(client);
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
        class_634 handler = new class_634(worlds, line -> server.execute(() -> command(player, line)));
        class_638 world = new class_638(overworld.method_27983(), server.method_30611());
        class_746 self = new class_746(world, PROFILE, OWNER);
        PacketSender sender = new PacketSender() {
        };
        client.execute(() -> client.joinWorld(handler, world, self, sender));
        on(server::execute, serverThread, () -> {
            overworld.method_8649(player);
            server.method_3760().connect(player, clientEnd(client));
            clients.put(player, bytes -> client.execute(() -> track(client, bytes)));
        });
        settle();
    }

    /** The client's end of its connection: messages are shown and said; a disconnect is said, and leaves the world. */
    private static class_3244.ClientEnd clientEnd(class_310 client) {
        return ClientPlayNetworking.clientEnd(
                (message, overlay) -> {
                    if (overlay) client.field_1705.method_1758(message, false);
                    say(message.getString());
                },
                reason -> {
                    say("Disconnected: " + reason.getString());
                    client.method_18099();
                });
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
        on(server::execute, serverThread, () -> command(player, line));
        settle();
        synchronized (said) {
            return new ArrayList<>(said.subList(from, said.size()));
        }
    }

    /** Waits while the server runs n more ticks (20 a second). */
    public static void ticks(int n) {
        int until = server.method_3780() + n;
        while (server.method_3780() < until) {
            if (!serverThread.isAlive()) throw new IllegalStateException(serverThread.getName() + " has stopped");
            LockSupport.parkNanos(10_000_000L);
        }
        on(server::execute, serverThread, () -> { });
    }

    /** Runs a task with the host player on the server thread, as the game would (move them, place things), and returns its result. */
    public static <T> T onServer(Function<class_3222, T> task) {
        List<T> result = new ArrayList<>(1);
        on(server::execute, serverThread, () -> result.add(task.apply(player)));
        return result.get(0);
    }

    /**
     * A guest joins: a player who is not the world's host, with the op level given, playing from a game of its own
     * whose client connects to this server; the world is opened to others first. The console keeps playing the host.
     */
    public static Guest join(String name, int opLevel) {
        ((class_1132) server).openToLan();
        Path dir;
        try {
            dir = Files.createTempDirectory("guest-" + name);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        class_3222 guest = player(name, opLevel);
        Wire.Client client;
        try {
            client = (Wire.Client) Class.forName(Game.class.getName(), true, Launch.game(dir))
                    .getMethod("guest", String.class, int.class, List.class, Wire.Server.class)
                    .invoke(null, name, opLevel, worlds(), toServer(guest));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("The guest's game could not start", e);
        }
        connect(guest, new class_3244.ClientEnd() {
            @Override
            public void connected(class_3244 serverEnd) {
            }

            @Override
            public void receive(class_8710.class_9154<?> type, class_2540 buf) {
                client.payload(type.id().toString(), ByteBufUtil.getBytes(buf.parent()));
            }

            @Override
            public boolean canReceive(class_8710.class_9154<?> type) {
                return client.accepts(type.id().toString());
            }

            @Override
            public void message(class_2561 message, boolean overlay) {
                client.message(message.getString(), overlay);
            }

            @Override
            public void disconnected(class_2561 reason) {
                clients.remove(guest);
                client.closed(reason.getString());
            }
        });
        clients.put(guest, client::world);
        Guest joined = new Guest(guest, client, dir);
        guests.add(joined);
        joined.settle();
        return joined;
    }

    /** A player who is not the world's host, with the op level given, at the world's spawn. */
    private static class_3222 player(String name, int opLevel) {
        class_3218 overworld = server.method_30002();
        class_3222 player = new class_3222(server, overworld, profile(name));
        player.opLevel = opLevel;
        class_2338 spawn = overworld.method_43126();
        player.method_5808(spawn.method_10263() + 0.5, spawn.method_10264(), spawn.method_10260() + 0.5, 0, 0);
        return player;
    }

    private static List<String> worlds() {
        List<String> worlds = new ArrayList<>();
        for (class_3218 world : server.method_3738()) worlds.add(world.method_27983().method_29177().toString());
        return worlds;
    }

    /** What the player's client sends reaches the server through this. */
    private static Wire.Server toServer(class_3222 player) {
        return new Wire.Server() {
            @Override
            public void payload(String id, byte[] bytes) {
                ServerPlayNetworking.receive(player, type(id), new class_2540(Unpooled.wrappedBuffer(bytes)));
            }

            @Override
            public void command(String line) {
                server.execute(() -> Game.command(player, line));
            }

            @Override
            public void closed(String reason) {
                server.execute(() -> player.field_13987.onDisconnected(class_2561.method_43470(reason)));
            }
        };
    }

    /** The player enters the world and the server connects them to their client's end. */
    private static void connect(class_3222 player, class_3244.ClientEnd end) {
        on(server::execute, serverThread, () -> {
            server.method_30002().method_8649(player);
            server.method_3760().connect(player, end);
        });
    }

    /**
     * A player joins from a game in another process, over TCP: the client says its name and the payloads it takes,
     * the server answers with the player's op level and its worlds; then frames go both ways until either side
     * closes.
     */
    private static void remoteClient(Tcp tcp, List<String> ops) {
        Wire.Server in;
        try {
            Tcp.Frame hello = tcp.read();
            Set<String> accepts = Set.copyOf(lines(hello.bytes()));
            int opLevel = ops.contains(hello.text()) ? OWNER : 0;
            tcp.send(Tcp.HELLO, String.valueOf(opLevel), String.join("\n", worlds()).getBytes(StandardCharsets.UTF_8));
            class_3222 player = player(hello.text(), opLevel);
            in = toServer(player);
            connect(player, new class_3244.ClientEnd() {
                @Override
                public void connected(class_3244 serverEnd) {
                }

                @Override
                public void receive(class_8710.class_9154<?> type, class_2540 buf) {
                    tcp.send(Tcp.PAYLOAD, type.id().toString(), ByteBufUtil.getBytes(buf.parent()));
                }

                @Override
                public boolean canReceive(class_8710.class_9154<?> type) {
                    return accepts.contains(type.id().toString());
                }

                @Override
                public void message(class_2561 message, boolean overlay) {
                    tcp.send(overlay ? Tcp.OVERLAY : Tcp.MESSAGE, "", message.getString().getBytes(StandardCharsets.UTF_8));
                }

                @Override
                public void disconnected(class_2561 reason) {
                    clients.remove(player);
                    tcp.send(Tcp.CLOSED, reason.getString(), new byte[0]);
                }
            });
            clients.put(player, bytes -> {
                tcp.send(Tcp.WORLD, "", bytes);
                tcp.endTick();
            });
        } catch (IOException e) {
            tcp.close();
            return;
        }
        try {
            while (true) {
                Tcp.Frame frame = tcp.read();
                switch (frame.kind()) {
                    case Tcp.PAYLOAD -> in.payload(frame.text(), frame.bytes());
                    case Tcp.COMMAND -> in.command(frame.text());
                    case Tcp.CLOSED -> {
                        in.closed(frame.text());
                        return;
                    }
                    default -> {
                    }
                }
            }
        } catch (IOException e) {
            // The client's game ended with no word.
            in.closed("Disconnected");
        } finally {
            tcp.close();
        }
    }

    /**
     * What a player's client is kept in step with, each tick (the part the game's entity tracker plays): the
     * world's time and weather, the player's own state and vehicle, and every other entity of the world, with the state each
     * writes for its copies.
     */
    private static byte[] world(class_3222 player) {
        class_2487 data = new class_2487();
        data.method_10549("time", player.method_37908().method_8510());
        data.method_10556("raining", player.method_37908().method_8419());
        data.method_10556("thundering", player.method_37908().method_8546());
        class_2487 self = new class_2487();
        player.writeTracked(self);
        data.method_10566("player", self);
        data.method_10569("vehicle", player.method_5854() == null ? -1 : player.method_5854().method_5628());
        class_2499 entities = new class_2499();
        for (class_1297 entity : player.method_51469().method_27909()) {
            if (entity == player) continue;
            class_2487 tracked = new class_2487();
            tracked.method_10569("id", entity.method_5628());
            tracked.method_10582("type", class_7923.field_41177.method_10221(entity.method_5864()).toString());
            entity.writeTracked(tracked);
            entities.add(tracked);
        }
        data.method_10566("entities", entities);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            class_2507.writeCompressed(data, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /**
     * In a client's game: its world takes in what the server sent, its copies of the entities (made, moved, let go)
     * included, and ticks them.
     */
    private static void track(class_310 client, byte[] bytes) {
        class_638 world = client.field_1687;
        if (world == null) return;
        class_2487 data;
        try {
            data = class_2507.method_10629(new ByteArrayInputStream(bytes), class_2505.method_53898());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        world.setTime((long) data.method_10574("time"));
        world.setWeather(data.method_10577("raining"), data.method_10577("thundering"));
        client.field_1724.readTracked(data.method_10562("player"));
        Set<Integer> seen = new HashSet<>();
        for (class_2520 element : data.method_10554("entities", 10)) {
            class_2487 tracked = (class_2487) element;
            int id = tracked.method_10550("id");
            class_1297 copy = copies.get(id);
            if (copy == null || copy.method_37908() != world) {
                class_1299<?> type = class_7923.field_41177.method_10223(class_2960.method_60654(tracked.method_10558("type")));
                // Players other than this one are not copied.
                copy = type == null ? null : type.method_5883(world);
                if (copy == null) continue;
                world.method_8649(copy);
                copies.put(id, copy);
            }
            copy.readTracked(tracked);
            seen.add(id);
        }
        copies.entrySet().removeIf(entry -> {
            if (seen.contains(entry.getKey())) return false;
            entry.getValue().method_31472();
            return true;
        });
        class_1297 vehicle = copies.get(data.method_10550("vehicle"));
        if (vehicle != null) client.field_1724.method_5804(vehicle);
        else client.field_1724.method_5848();
        for (class_1297 copy : copies.values()) copy.method_5773();
    }

    /**
     * In a client's game in a process of its own: joins the server at the address (host:port, over TCP) as the player
     * named, and plays until the client quits; then the connection closes.
     */
    public static void remote(String address, String name) throws IOException, InterruptedException {
        int colon = address.lastIndexOf(':');
        Tcp tcp = new Tcp(new Socket(address.substring(0, colon), Integer.parseInt(address.substring(colon + 1))));
        tcp.send(Tcp.HELLO, name, String.join("\n", ClientPlayNetworking.receiverIds()).getBytes(StandardCharsets.UTF_8));
        Tcp.Frame welcome = tcp.read();
        Wire.Client client = guest(name, Integer.parseInt(welcome.text()), lines(welcome.bytes()), new Wire.Server() {
            @Override
            public void payload(String id, byte[] bytes) {
                tcp.send(Tcp.PAYLOAD, id, bytes);
            }

            @Override
            public void command(String line) {
                tcp.send(Tcp.COMMAND, line, new byte[0]);
            }

            @Override
            public void closed(String reason) {
                tcp.send(Tcp.CLOSED, reason, new byte[0]);
            }
        });
        thread("Connection", () -> {
            // What one server tick sent is taken in by one client task.
            List<Tcp.Frame> frames = new ArrayList<>();
            try {
                while (true) {
                    Tcp.Frame frame = tcp.read();
                    if (frame.kind() != Tcp.TICK) frames.add(frame);
                    if (frame.kind() != Tcp.TICK && frame.kind() != Tcp.CLOSED) continue;
                    List<Tcp.Frame> tick = List.copyOf(frames);
                    frames.clear();
                    class_310.method_1551().execute(() -> {
                        for (Tcp.Frame each : tick) {
                            switch (each.kind()) {
                                case Tcp.PAYLOAD -> client.payload(each.text(), each.bytes());
                                case Tcp.MESSAGE, Tcp.OVERLAY -> client.message(
                                        new String(each.bytes(), StandardCharsets.UTF_8), each.kind() == Tcp.OVERLAY);
                                case Tcp.CLOSED -> client.closed(each.text());
                                case Tcp.WORLD -> track(class_310.method_1551(), each.bytes());
                                default -> {
                                }
                            }
                        }
                    });
                    if (frame.kind() == Tcp.CLOSED) return;
                }
            } catch (IOException e) {
                // Closed by this side, or the server's game ended with no word.
                if (clientThread.isAlive()) client.closed("Connection lost");
            }
        });
        clientThread.join();
        tcp.close();
    }

    private static List<String> lines(byte[] bytes) {
        String text = new String(bytes, StandardCharsets.UTF_8);
        return text.isEmpty() ? List.of() : List.of(text.split("\n"));
    }

    /** A guest: a player on this server, and its own game's client. */
    public static final class Guest {
        private final class_3222 player;
        private final Wire.Client client;
        private final Path dir;

        private Guest(class_3222 player, Wire.Client client, Path dir) {
            this.player = player;
            this.client = client;
            this.dir = dir;
        }

        /** Runs a command line as this player; returns what its own client said meanwhile (screens included). */
        public List<String> run(String line) {
            List<String> said = client.said();
            int from;
            synchronized (said) {
                from = said.size();
            }
            on(server::execute, serverThread, () -> command(player, line));
            settle();
            synchronized (said) {
                return new ArrayList<>(said.subList(from, said.size()));
            }
        }

        /** Calls a static method of the guest's own game (its client's side) on its client thread. */
        public Object call(String className, String method, Object... args) {
            return client.call(className, method, args);
        }

        /** The guest leaves the server; its game ends. */
        public void leave() {
            end();
            Game.settle();
        }

        private void settle() {
            for (int i = 0; i < 2; i++) {
                client.settle();
                on(server::execute, serverThread, () -> { });
            }
            client.settle();
            Game.settle();
        }

        private void end() {
            client.leave();
            guests.remove(this);
            try (var files = Files.walk(dir)) {
                for (Path file : files.sorted(Comparator.reverseOrder()).toList()) Files.delete(file);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    /**
     * In a guest's game: its client joins the server of another game over the wire, as the player named, with the
     * op level the server gave; returns the client's end for that server.
     */
    public static Wire.Client guest(String name, int opLevel, List<String> worlds, Wire.Server server) {
        prefix = name + " | ";
        class_310 client = class_310.method_1551();
        client.field_1726 = new class_320(name);
        Set<class_5321<class_1937>> keys = new LinkedHashSet<>();
        for (String id : worlds) keys.add(class_5321.method_29179(class_7924.field_41223, class_2960.method_60654(id)));
        class_634 handler = new class_634(keys, server::command);
        class_638 world = new class_638(keys.iterator().next(), class_5455.ofGame());
        class_746 self = new class_746(world, profile(name), opLevel);
        class_3244.ClientEnd end = clientEnd(client);
        ClientPlayNetworking.connect((type, buf) -> server.payload(type.id().toString(), ByteBufUtil.getBytes(buf.parent())));
        ticking = true;
        clientThread = thread(name + " Render thread", Game::runClient);
        on(client::execute, clientThread, () -> client.joinWorld(handler, world, self, new PacketSender() {
        }));
        return new Wire.Client() {
            @Override
            public void payload(String id, byte[] bytes) {
                end.receive(type(id), new class_2540(Unpooled.wrappedBuffer(bytes)));
            }

            @Override
            public boolean accepts(String id) {
                return end.canReceive(type(id));
            }

            @Override
            public void message(String text, boolean overlay) {
                end.message(class_2561.method_43470(text), overlay);
            }

            @Override
            public void closed(String reason) {
                end.disconnected(class_2561.method_43470(reason));
            }

            @Override
            public void world(byte[] bytes) {
                client.execute(() -> track(client, bytes));
            }

            @Override
            public void settle() {
                on(client::execute, clientThread, () -> showScreen(client));
            }

            @Override
            public List<String> said() {
                return said;
            }

            @Override
            public Object call(String className, String method, Object... args) {
                Object[] result = new Object[1];
                on(client::execute, clientThread, () -> {
                    try {
                        for (Method m : Class.forName(className, true, Game.class.getClassLoader()).getMethods()) {
                            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                                result[0] = m.invoke(null, args);
                                return;
                            }
                        }
                        throw new NoSuchMethodException(className + "." + method);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                });
                return result[0];
            }

            @Override
            public void leave() {
                if (!clientThread.isAlive()) return;
                on(client::execute, clientThread, () -> {
                    if (client.method_1562() == null) return;
                    client.method_18099();
                    server.closed("Disconnected");
                });
                ticking = false;
                try {
                    clientThread.join();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        };
    }

    private static GameProfile profile(String name) {
        return new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
    }

    private static class_8710.class_9154<class_8710> type(String id) {
        return new class_8710.class_9154<>(class_2960.method_60654(id));
    }

    private static void command(class_3222 player, String line) {
        class_2168 source = new class_2168(player::method_43496, player.method_19538(), player.method_51469(),
                player.opLevel, player.method_7334().getName(), player, server);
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

    /** Draws the HUD over the open world, as each frame does, and prints its text when it changed. */
    private static void showHud(class_310 client) {
        if (client.field_1687 == null || stopping) return;
        class_332 context = new class_332();
        client.field_1705.method_1753(context, new class_9779() {
        });
        if (context.drawnText().equals(hud)) return;
        hud = context.drawnText();
        for (String text : hud) say(text);
    }

    private static void say(String line) {
        if (stopping) return;
        synchronized (said) {
            said.add(line);
        }
        System.out.println(prefix + line);
    }

    /**
     * The host player leaves, the server stops (SERVER_STOPPED) and both threads end (a server of its own has no
     * client); a new start may follow.
     */
    public static synchronized void stop() {
        if (server == null || stopping) return;
        stopping = true;
        class_310 client = class_310.method_1551();
        if (serverThread.isAlive()) {
            on(server::execute, serverThread, () -> {
                for (class_3222 each : List.copyOf(server.method_3760().method_14571())) {
                    each.field_13987.onDisconnected(class_2561.method_43470("Server closed"));
                }
            });
        }
        // After the clients were told, so that what they were told has run before the threads end.
        boolean withClient = clientThread != null;
        if (withClient && clientThread.isAlive()) on(client::execute, clientThread, client::method_18099);
        for (Guest guest : guests) guest.end();
        server.method_3747(false);
        ticking = false;
        try {
            serverThread.join();
            if (withClient) clientThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        server = null;
        player = null;
        clientThread = null;
        shown = null;
        hud = List.of();
        clients.clear();
        stopping = false;
    }
}
