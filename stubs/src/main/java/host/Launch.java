// The host's start (the part Fabric Loader and the game play): boots Mixin, makes the Mixin class
// loader and calls the mods' entrypoints through it; then starts the game (host.game.Game) and runs
// each line of standard input as a command of the host player, until the end of input or "stop". It can boot
// another game in the same process, in a loader and folder of its own (a guest's game).
package host;

import com.llamalad7.mixinextras.MixinExtrasBootstrap;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;

public final class Launch {
    private static ClassLoader loader;

    private Launch() {
    }

    public static void main(String[] args) throws Exception {
        Class<?> game = Class.forName("host.game.Game", true, boot());
        game.getMethod("start").invoke(null);
        Method run = game.getMethod("run", String.class);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.strip();
            if (line.equals("stop") || line.equals("/stop")) break;
            if (!line.isEmpty()) run.invoke(null, line);
        }
        game.getMethod("stop").invoke(null);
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

    /** Calls the mods' main, then client entrypoints, as the loader does, in the game's loader. */
    private static void entrypoints(ClassLoader loader) throws ReflectiveOperationException {
        entrypoints(loader, "main", "onInitialize");
        entrypoints(loader, "client", "onInitializeClient");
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
