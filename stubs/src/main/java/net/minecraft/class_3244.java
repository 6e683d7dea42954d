// Stand-in for Minecraft's ServerPlayNetworkHandler (class_3244): the server's end of one player's connection.
// What goes to the player's client (payload bytes, game messages, the kick) is handed to the client end the
// host attaches; a player with no client end gets nothing.
package net.minecraft;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.server.MinecraftServer;

public class class_3244 {
    /** The client's side of a connection. */
    public interface ClientEnd {
        /** The connection is made, before the join event runs. */
        void connected(class_3244 serverEnd);

        /** A payload's id and its encoded bytes, sent by the server. */
        void receive(class_8710.class_9154<?> type, class_2540 buf);

        /** Whether the client has a receiver for the payload type. */
        boolean canReceive(class_8710.class_9154<?> type);

        /** A game message (chat, or the action bar when overlay is set). */
        void message(class_2561 message, boolean overlay);

        /** The connection closed, for the reason given. */
        void disconnected(class_2561 reason);
    }

    public final class_3222 field_14140;
    private final MinecraftServer server;
    private final ClientEnd client;
    private volatile boolean connected = true;

    public class_3244(MinecraftServer server, class_3222 player, ClientEnd client) {
        this.server = server;
        this.field_14140 = player;
        this.client = client;
    }

    /** getPlayer */
    public class_3222 method_32311() {
        return field_14140;
    }

    public void sendPayload(class_8710.class_9154<?> type, class_2540 buf) {
        if (connected && client != null) client.receive(type, buf);
    }

    public boolean canReceive(class_8710.class_9154<?> type) {
        return connected && client != null && client.canReceive(type);
    }

    public void sendMessage(class_2561 message, boolean overlay) {
        if (connected && client != null) client.message(message, overlay);
    }

    /** disconnect: the server closes the connection. */
    public void method_52396(class_2561 reason) {
        onDisconnected(reason);
    }

    /**
     * The connection closed (by either side): the client is told why, the disconnect event runs, then the player
     * is removed from the server.
     */
    public void onDisconnected(class_2561 reason) {
        if (!connected) return;
        connected = false;
        if (client != null) client.disconnected(reason);
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(this, server);
        server.method_3760().remove(field_14140);
    }
}
