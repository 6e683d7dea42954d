// Stand-in for Fabric API's ClientPlayNetworking: the client's payload receivers, and sending to the server: the
// payload is encoded with its registered codec and the bytes handed to the server's end of the connection; a
// payload coming from the server is decoded, then its receiver runs on the client thread. The server may be in
// another game of the process (the host's guest): the host then connects the client to it.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3244;
import net.minecraft.class_8710;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;

public final class ClientPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new ConcurrentHashMap<>();
    /** Where this client's payloads go: the server's end of the connection it is on; null when not connected. */
    private static volatile BiConsumer<class_8710.class_9154<?>, class_2540> server;

    private ClientPlayNetworking() {
    }

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type, handler) == null;
    }

    public static void send(class_8710 payload) {
        BiConsumer<class_8710.class_9154<?>, class_2540> connection = server;
        if (connection == null) throw new IllegalStateException("Cannot send packets when not in game!");
        connection.accept(payload.method_56479(), PayloadTypeRegistry.playC2S().encode(payload));
    }

    /** The host connects this client to a server in another game: what the client sends goes to toServer. */
    public static void connect(BiConsumer<class_8710.class_9154<?>, class_2540> toServer) {
        server = toServer;
    }

    /** The ids of the payloads this client has receivers for, for a server in another process to know. */
    public static java.util.List<String> receiverIds() {
        return RECEIVERS.keySet().stream().map(type -> type.id().toString()).toList();
    }

    /** Whether the client is connected and the server has a receiver for the type. */
    public static boolean canSend(class_8710.class_9154<?> type) {
        return server != null && ServerPlayNetworking.hasReceiver(type);
    }

    /**
     * The client end of a connection, for the host to attach when the client joins: it sends to that
     * connection; payloads are decoded and
     * their receivers run on the client thread; game messages run ClientReceiveMessageEvents.GAME there and are
     * handed to onMessage; a disconnect detaches the client and hands the reason to onDisconnect.
     */
    public static class_3244.ClientEnd clientEnd(BiConsumer<class_2561, Boolean> onMessage, java.util.function.Consumer<class_2561> onDisconnect) {
        return new class_3244.ClientEnd() {
            @Override
            public void connected(class_3244 serverEnd) {
                server = (type, buf) -> ServerPlayNetworking.receive(serverEnd.method_32311(), type, buf);
            }

            @Override
            public void receive(class_8710.class_9154<?> type, class_2540 buf) {
                ClientPlayNetworking.receive(type, buf);
            }

            @Override
            public boolean canReceive(class_8710.class_9154<?> type) {
                return RECEIVERS.containsKey(type);
            }

            @Override
            public void message(class_2561 message, boolean overlay) {
                class_310.method_1551().execute(() -> {
                    ClientReceiveMessageEvents.GAME.invoker().onReceiveGameMessage(message, overlay);
                    onMessage.accept(message, overlay);
                });
            }

            @Override
            public void disconnected(class_2561 reason) {
                server = null;
                class_310.method_1551().execute(() -> onDisconnect.accept(reason));
            }
        };
    }

    @SuppressWarnings("unchecked")
    private static <T extends class_8710> void receive(class_8710.class_9154<T> type, class_2540 buf) {
        T payload = PayloadTypeRegistry.playS2C().decode(type, buf);
        PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(type);
        if (handler == null) return;
        class_310 client = class_310.method_1551();
        client.execute(() -> handler.receive(payload, new Context(client)));
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public record Context(class_310 client) {
    }
}
