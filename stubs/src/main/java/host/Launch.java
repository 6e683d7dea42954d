// The host's start (the part Fabric Loader and the game play): boots Mixin, makes the Mixin class
// loader, fills the game's registries and calls the mods' entrypoints through it; then starts the game
// (host.game.Game) and runs each line of standard input as a command of the host player, until the end of input,
// "stop", the server stopping or the client quitting. It can boot another game in the same process, in a loader
// and folder of its own (a guest's game). The mod's developer runs that work from the title screen keep the client
// there, with no world; its sync test runs a server here and its client in a second process, joined over TCP on
// loopback (host.Tcp).
package host;

import com.llamalad7.mixinextras.MixinExtrasBootstrap;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class Launch {
    /** The mod's developer runs that work from the title screen, each armed by its system property. */
    private static final List<String> TITLE_RUNS = List.of("velneno.selfTest", "velneno.screenshots", "velneno.presetTest");
    /** The player of the mod's sync test, and where its client finds the server (set for the client's process). */
    private static final String SYNC_PLAYER = "SyncTester";
    private static final String CONNECT = "host.connect";

    private static ClassLoader loader;

    private Launch() {
    }

    public static void main(String[] args) throws Exception {
        String sync = System.getProperty("velneno.syncTest", "");
        if (!sync.isEmpty() && System.getProperty(CONNECT) == null) {
            syncTest(sync);
            return;
        }
        Class<?> game = Class.forName("host.game.Game", true, boot());
        if (System.getProperty(CONNECT) != null) {
            game.getMethod("remote", String.class, String.class).invoke(null, System.getProperty(CONNECT), SYNC_PLAYER);
        } else if (TITLE_RUNS.stream().anyMatch(Boolean::getBoolean)) {
            game.getMethod("title").invoke(null);
        } else {
            game.getMethod("start").invoke(null);
            console(game);
            game.getMethod("stop").invoke(null);
        }
    }

    /** Runs each line of standard input as a command of the host player while the game goes on. */
    private static void console(Class<?> game) throws Exception {
        Method run = game.getMethod("run", String.class);
        Method running = game.getMethod("running");
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        // Read on a thread of its own, so that the game's end is seen while no line comes.
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) lines.add(line.strip());
            } catch (IOException e) {
                // Input ends here.
            }
            lines.add("stop");
        }, "Console");
        reader.setDaemon(true);
        reader.start();
        while ((boolean) running.invoke(null)) {
            String line = lines.poll(50, TimeUnit.MILLISECONDS);
            if (line == null || line.isEmpty()) continue;
            if (line.equals("stop") || line.equals("/stop")) break;
            try {
                run.invoke(null, line);
            } catch (InvocationTargetException e) {
                // A command may end the game (its server stops): the game is over, not the console's fault.
                if ((boolean) running.invoke(null)) throw e;
            }
        }
    }

    /**
     * The sync test: this process runs a server of its own in the folder "server" of the game dir, on a free port
     * of loopback, with the test's player an operator when the mode is "true"; its client runs in a second process,
     * in the folder "client", and the test ends when that client quits.
     */
    private static void syncTest(String mode) throws Exception {
        Path dir = Paths.get(System.getProperty("host.gameDir", "")).toAbsolutePath().normalize();
        System.setProperty("host.gameDir", dir.resolve("server").toString());
        Class<?> game = Class.forName("host.game.Game", true, boot());
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            game.getMethod("serve", ServerSocket.class, List.class)
                    .invoke(null, socket, mode.equals("true") ? List.of(SYNC_PLAYER) : List.of());
            Process client = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                    "-cp", classPath(), "-Dhost.gameDir=" + dir.resolve("client"),
                    "-D" + CONNECT + "=" + socket.getInetAddress().getHostAddress() + ":" + socket.getLocalPort(),
                    "-Dvelneno.syncTest=" + mode, Launch.class.getName())
                    .redirectOutput(ProcessBuilder.Redirect.INHERIT).redirectError(ProcessBuilder.Redirect.INHERIT).start();
            client.waitFor();
        }
        game.getMethod("stop").invoke(null);
    }

    /** The class path the host was started with (exec:java starts it in a loader of its own). */
    private static String classPath() throws URISyntaxException {
        if (!(Launch.class.getClassLoader() instanceof URLClassLoader urls)) return System.getProperty("java.class.path");
        List<String> paths = new ArrayList<>();
        for (URL url : urls.getURLs()) paths.add(Paths.get(url.toURI()).toString());
        return String.join(File.pathSeparator, paths);
    }

    /** Boots Mixin and the mods once; returns the class loader the game and the mods run in. */
    public static synchronized ClassLoader boot() {
        if (loader != null) return loader;
        try {
            MixinBootstrap.init();
            MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
            Mixins.addConfiguration("velneno.mixins.json");
            loader = new MixinClassLoader(Launch.class.getClassLoader(), HostMixinService.transformer());
            HostMixinService.gameLoader = loader;
            MixinExtrasBootstrap.init();
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
            entrypoints(loader);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("The host could not start", e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("The host could not start", e);
        }
        return loader;
    }

    /**
     * Boots another game in this process: a Mixin class loader of its own, whose loader stand-in has gameDir as
     * its game folder (and the mods in its mods folder), and whose mods' entrypoints have run; returns the loader.
     */
    public static synchronized ClassLoader game(Path gameDir) {
        ClassLoader game = new MixinClassLoader(Launch.class.getClassLoader(), HostMixinService.transformer());
        try {
            Class.forName("net.fabricmc.loader.api.FabricLoader", true, game).getMethod("setGameDir", Path.class)
                    .invoke(null, gameDir);
            entrypoints(game);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("The game could not start", e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("The game could not start", e);
        }
        return game;
    }

    /**
     * Fills the game's registries, then calls the mods' main, then client entrypoints, then makes the client's options,
     * as the game and the loader do.
     */
    private static void entrypoints(ClassLoader loader) throws ReflectiveOperationException {
        Class.forName("net.minecraft.class_2966", true, loader).getMethod("method_12851").invoke(null);
        entrypoints(loader, "main", "onInitialize");
        entrypoints(loader, "client", "onInitializeClient");
        Class<?> client = Class.forName("net.minecraft.class_310", true, loader);
        client.getMethod("makeOptions").invoke(client.getMethod("method_1551").invoke(null));
    }

    @SuppressWarnings("unchecked")
    private static void entrypoints(ClassLoader loader, String key, String method) throws ReflectiveOperationException {
        Class<?> fabricLoader = Class.forName("net.fabricmc.loader.api.FabricLoader", true, loader);
        Object instance = fabricLoader.getMethod("getInstance").invoke(null);
        for (String name : (List<String>) fabricLoader.getMethod("getEntrypointClasses", String.class).invoke(instance, key)) {
            Class<?> entrypoint = Class.forName(name, true, loader);
            entrypoint.getMethod(method).invoke(entrypoint.getConstructor().newInstance());
        }
    }
}
