// Stand-in for Minecraft's ServerWorld (class_3218): a world run by the server. Entities joining or
// leaving it fire ServerEntityEvents.ENTITY_LOAD / ENTITY_UNLOAD; monsters spawn naturally around its
// players (class_1948); its saved data lives under the server's save folder (data/ for the overworld,
// dimensions/<ns>/<path>/data/ for the others).
package net.minecraft;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.server.MinecraftServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

public class class_3218 extends class_1937 implements class_5425 {
    private final MinecraftServer server;
    private final class_3215 chunkManager;
    private final class_5138 structureAccessor;
    private class_26 persistentStateManager;
    private final Map<class_2394, Integer> particlesSent = new ConcurrentHashMap<>();
    /** The chunks kept loaded and ticking with no player near, as chunk x and z. */
    final Set<List<Integer>> forcedChunks = ConcurrentHashMap.newKeySet();

    public class_3218(MinecraftServer server, class_5321<class_1937> registryKey) {
        this(server, registryKey, new class_2794());
    }

    public class_3218(MinecraftServer server, class_5321<class_1937> registryKey, class_2794 generator) {
        super(registryKey);
        this.server = server;
        this.chunkManager = new class_3215(this, generator);
        this.structureAccessor = new class_5138(this, chunkManager);
    }

    public MinecraftServer method_8503() {
        return server;
    }

    @Override
    public class_3218 method_8410() {
        return this;
    }

    @Override
    public class_5455 method_30349() {
        return server.method_30611();
    }

    @Override
    protected class_2680 generatedState(int x, int y, int z) {
        return chunkManager.method_12129().baseState(x, y, z);
    }

    /** getChunkManager(). */
    public class_3215 method_14178() {
        return chunkManager;
    }

    /** getStructureAccessor(). */
    public class_5138 method_27056() {
        return structureAccessor;
    }

    /** getPersistentStateManager(). */
    public synchronized class_26 method_17983() {
        if (persistentStateManager == null) {
            class_2960 id = method_27983().method_29177();
            java.nio.file.Path root = server.method_27050(class_5218.field_24188);
            java.nio.file.Path dir = id.equals(class_2960.method_60654("overworld")) ? root
                    : root.resolve("dimensions").resolve(id.method_12836()).resolve(id.method_12832());
            persistentStateManager = new class_26(dir.resolve("data"), server.method_30611());
        }
        return persistentStateManager;
    }

    /** tick(shouldKeepTicking): the chunks near players and the forced ones load, time runs on, monsters spawn naturally and every entity ticks. */
    public void method_18765(BooleanSupplier shouldKeepTicking) {
        chunkManager.loadChunks();
        time++;
        timeOfDay++;
        class_1948.spawn(this);
        for (class_1297 entity : entities) {
            if (!entity.method_31481()) entity.method_5773();
        }
    }

    /** Sets the game time and the time of day (the time command, the save taken back on start). */
    public void setTime(long time, long timeOfDay) {
        this.time = time;
        this.timeOfDay = timeOfDay;
    }

    /** shouldTick(pos): whether the position is within simulation distance of a player, or in a forced chunk. */
    public boolean method_37118(class_2338 pos) {
        return nearPlayer(pos.method_10263() >> 4, pos.method_10260() >> 4, class_3215.VIEW_DISTANCE);
    }

    /** setChunkForced(x, z, forced): keeps the chunk loaded and ticking with no player near, or stops; false when nothing changed. */
    public boolean setChunkForced(int chunkX, int chunkZ, boolean forced) {
        return forced ? forcedChunks.add(List.of(chunkX, chunkZ)) : forcedChunks.remove(List.of(chunkX, chunkZ));
    }

    boolean nearPlayer(int chunkX, int chunkZ, int chunks) {
        if (forcedChunks.contains(List.of(chunkX, chunkZ))) return true;
        for (class_3222 player : method_18456()) {
            class_2338 p = player.method_24515();
            if (Math.abs((p.method_10263() >> 4) - chunkX) <= chunks && Math.abs((p.method_10260() >> 4) - chunkZ) <= chunks) {
                return true;
            }
        }
        return false;
    }

    /** getPlayers(). */
    public List<class_3222> method_18456() {
        List<class_3222> players = new ArrayList<>();
        for (class_1297 e : entities) {
            if (e instanceof class_3222 p) players.add(p);
        }
        return players;
    }

    /** iterateEntities(). */
    public Iterable<class_1297> method_27909() {
        return entities;
    }

    /**
     * spawnParticles(effect, x, y, z, count, dx, dy, dz, speed): sends the particles to the players
     * within 32 blocks and counts them when any player got them; returns how many players got them.
     */
    public <T extends class_2394> int method_14199(T effect, double x, double y, double z, int count,
                                                   double dx, double dy, double dz, double speed) {
        int sent = 0;
        for (class_3222 player : method_18456()) {
            if (player.method_5649(x, y, z) < 32.0 * 32.0) sent++;
        }
        if (sent > 0) particlesSent.merge(effect, count, Integer::sum);
        return sent;
    }

    /** How many particles of that kind went out to players so far: what their clients were given to show. */
    public int particlesSent(class_2394 effect) {
        return particlesSent.getOrDefault(effect, 0);
    }

    @Override
    protected void onEntityAdded(class_1297 entity) {
        ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(entity, this);
    }

    @Override
    protected void onEntityRemoved(class_1297 entity) {
        ServerEntityEvents.ENTITY_UNLOAD.invoker().onUnload(entity, this);
    }
}
