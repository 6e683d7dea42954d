// Stand-in for Fabric API's ServerPlayNetworking: the server's payload receivers, and sending to a player: the
// payload is encoded with its registered codec and the bytes handed to the player's connection; a payload
// coming from a client is decoded, then its receiver runs on the server thread.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.class_2540;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ServerPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new ConcurrentHashMap<>();

    private ServerPlayNetworking() {
    }

    /** Returns false, and keeps the first, when the id already has a receiver. */
    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type, handler) == null;
    }

    /** Whether the server has a receiver for the id, so a client may send it. */
    public static boolean hasReceiver(class_8710.class_9154<?> type) {
        return RECEIVERS.containsKey(type);
    }

    public static void send(class_3222 player, class_8710 payload) {
        class_2540 buf = PayloadTypeRegistry.playS2C().encode(payload);
        if (player.field_13987 != null) player.field_13987.sendPayload(payload.method_56479(), buf);
    }

    /** Whether the player's client is connected and can receive the payload type. */
    public static boolean canSend(class_3222 player, class_8710.class_9154<?> type) {
        return player.field_13987 != null && player.field_13987.canReceive(type);
    }

    /** A payload's bytes arrived from the player's client: decoded now, handled on the server thread. */
    @SuppressWarnings("unchecked")
    public static <T extends class_8710> void receive(class_3222 player, class_8710.class_9154<T> type, class_2540 buf) {
        T payload = PayloadTypeRegistry.playC2S().decode(type, buf);
        PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(type);
        if (handler == null) return;
        MinecraftServer server = player.field_13995;
        server.execute(() -> handler.receive(payload, new Context(server, player)));
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public record Context(MinecraftServer server, class_3222 player) {
    }
}
