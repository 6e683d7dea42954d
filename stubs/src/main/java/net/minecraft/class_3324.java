// Stand-in for Minecraft's PlayerManager (class_3324): the players connected to the server.
package net.minecraft;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.server.MinecraftServer;

import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class class_3324 {
    private final MinecraftServer server;
    private final List<class_3222> players = new CopyOnWriteArrayList<>();

    public class_3324(MinecraftServer server) {
        this.server = server;
    }

    /**
     * A player joins: gets a connection whose client end is given (null for none), is listed, and the join
     * event runs.
     */
    public class_3244 connect(class_3222 player, class_3244.ClientEnd client) {
        class_3244 handler = new class_3244(server, player, client);
        player.field_13987 = handler;
        players.add(player);
        if (client != null) client.connected(handler);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(handler, new net.fabricmc.fabric.api.networking.v1.PacketSender() {
        }, server);
        return handler;
    }

    /** The player leaves the list. */
    public void remove(class_3222 player) {
        players.remove(player);
    }

    /** getPlayerList */
    public List<class_3222> method_14571() {
        return Collections.unmodifiableList(players);
    }

    /** getPlayer by UUID, or null. */
    public class_3222 method_14602(UUID uuid) {
        for (class_3222 player : players) {
            if (player.method_5667().equals(uuid)) return player;
        }
        return null;
    }

    /** getPlayer by name, ignoring case, or null. */
    public class_3222 method_14566(String name) {
        for (class_3222 player : players) {
            if (player.method_7334().getName().equalsIgnoreCase(name)) return player;
        }
        return null;
    }
}
