// Stand-in for Minecraft's MinecraftServer: the game server that runs the worlds. It holds its worlds by key,
// its players, its command manager (made, and so the commands registered, when the server is made), its save
// folder (where level.dat keeps the world's time), a tick count and a task queue run on its own thread; the host
// adds the worlds and ticks it.
package net.minecraft.server;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1937;
import net.minecraft.class_2170;
import net.minecraft.class_2487;
import net.minecraft.class_2505;
import net.minecraft.class_2507;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3324;
import net.minecraft.class_5218;
import net.minecraft.class_3485;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_7157;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import com.mojang.authlib.GameProfile;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.BooleanSupplier;

public class MinecraftServer {
    private static final class_5321<class_1937> OVERWORLD =
        class_5321.method_29179(class_7924.field_41223, class_2960.method_60655("minecraft", "overworld"));

    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_3324 playerManager = new class_3324(this);
    private final class_2170 commandManager;
    private final Path saveDir;
    private final class_5455 registryManager = class_5455.ofGame();
    private final class_3485 structureTemplateManager;
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private volatile Thread thread;
    private volatile boolean running = true;
    private volatile int ticks;

    public MinecraftServer(Path saveDir, class_2170.class_5364 environment) {
        this.saveDir = saveDir;
        this.structureTemplateManager = new class_3485(method_27050(class_5218.field_24186), class_7923.field_41175.method_46771());
        this.commandManager = new class_2170(environment, new class_7157());
    }

    /** Adds a world under its registry key; it takes back the time saved with the world, if any. */
    public void addWorld(class_3218 world) {
        worlds.put(world.method_27983(), world);
        if (!Files.exists(levelFile())) return;
        try {
            class_2487 data = class_2507.method_30613(levelFile(), class_2505.method_53898()).method_10562("Data");
            world.setTime(data.method_10537("Time"), data.method_10537("DayTime"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The world's own save file (level.dat), which holds its time. */
    private Path levelFile() {
        return method_27050(class_5218.field_24188).resolve("level.dat");
    }

    /** getWorlds */
    public Collection<class_3218> method_3738() {
        return Collections.unmodifiableCollection(worlds.values());
    }

    /** getWorld: the world of the key, or null. */
    public class_3218 method_3847(class_5321<class_1937> key) {
        return worlds.get(key);
    }

    /** getOverworld */
    public class_3218 method_30002() {
        return worlds.get(OVERWORLD);
    }

    /** getRegistryManager: the game's registries. */
    public class_5455 method_30611() {
        return registryManager;
    }

    /** getStructureTemplateManager(). */
    public class_3485 method_27727() {
        return structureTemplateManager;
    }

    /** getPlayerManager */
    public class_3324 method_3760() {
        return playerManager;
    }

    /** getCommandManager */
    public class_2170 method_3734() {
        return commandManager;
    }

    /** getCurrentPlayerCount */
    public int method_3788() {
        return playerManager.method_14571().size();
    }

    /** getTicks: the ticks run so far. */
    public int method_3780() {
        return ticks;
    }

    /** getSavePath: the path inside the world's save folder. */
    public Path method_27050(class_5218 path) {
        return saveDir.resolve(path.relativePath()).normalize();
    }

    /** isSingleplayer: a server of its own is not. */
    public boolean method_3724() {
        return false;
    }

    /** isRemote: whether players from other machines may join; a server of its own takes them. */
    public boolean method_3860() {
        return true;
    }

    /** isHost: whether the profile is the player whose game runs this server; a server of its own has none. */
    public boolean method_19466(GameProfile profile) {
        return false;
    }

    /** execute: runs the task now on the server thread, else queues it for the next tick. */
    public void execute(Runnable task) {
        if (Thread.currentThread() == thread) task.run();
        else tasks.add(task);
    }

    /** isRunning: false once stopped. */
    public boolean method_3806() {
        return running;
    }

    /**
     * stop: the server stops running; its ticking thread ends at its next check. Called on that thread as it ends,
     * it shuts down as the game does: each world's saved data is written, and the overworld's time to level.dat.
     */
    public void method_3747(boolean waitForShutdown) {
        running = false;
        if (Thread.currentThread() != thread) return;
        try {
            for (class_3218 world : worlds.values()) world.method_17983().save();
            class_2487 data = new class_2487();
            data.method_10544("Time", method_30002().method_8510());
            data.method_10544("DayTime", method_30002().method_8532());
            class_2487 root = new class_2487();
            root.method_10566("Data", data);
            Files.createDirectories(levelFile().getParent());
            class_2507.writeCompressed(root, levelFile());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * tick, called by the host on the server thread: counts the tick, runs the queued tasks, then the end of
     * each world's tick and of the server's tick.
     */
    public void method_3748(BooleanSupplier shouldKeepTicking) {
        thread = Thread.currentThread();
        ticks++;
        Runnable task;
        while ((task = tasks.poll()) != null) task.run();
        for (class_3218 world : worlds.values()) {
            world.method_18765(shouldKeepTicking);
            ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(world);
        }
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }
}
