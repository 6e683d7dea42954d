// Stand-in for Fabric API's PayloadTypeRegistry: the codec of each payload id, one registry per direction.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PayloadTypeRegistry {
    private static final PayloadTypeRegistry PLAY_C2S = new PayloadTypeRegistry();
    private static final PayloadTypeRegistry PLAY_S2C = new PayloadTypeRegistry();

    private final Map<class_8710.class_9154<?>, class_9139<? super class_2540, ?>> codecs = new ConcurrentHashMap<>();

    private PayloadTypeRegistry() {
    }

    /** Payloads the client sends to the server. */
    public static PayloadTypeRegistry playC2S() {
        return PLAY_C2S;
    }

    /** Payloads the server sends to the client. */
    public static PayloadTypeRegistry playS2C() {
        return PLAY_S2C;
    }

    public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super class_2540, T> codec) {
        if (codecs.putIfAbsent(id, codec) != null) {
            throw new IllegalArgumentException("Packet type " + id + " is already registered!");
        }
    }

    /** The registered codec of the id; throws for an id never registered in this direction. */
    @SuppressWarnings("unchecked")
    private <T extends class_8710> class_9139<? super class_2540, T> codec(class_8710.class_9154<T> id) {
        class_9139<? super class_2540, ?> codec = codecs.get(id);
        if (codec == null) throw new IllegalArgumentException("Payload type " + id.id() + " is not registered");
        return (class_9139<? super class_2540, T>) codec;
    }

    /** Writes the payload with its id's codec into a fresh buffer. */
    @SuppressWarnings("unchecked")
    public <T extends class_8710> class_2540 encode(T payload) {
        class_2540 buf = new class_2540(io.netty.buffer.Unpooled.buffer());
        codec((class_8710.class_9154<T>) payload.method_56479()).encode(buf, payload);
        return buf;
    }

    /** Reads a payload of the id back from the buffer; bytes left over mean the codec read less than was written. */
    public <T extends class_8710> T decode(class_8710.class_9154<T> id, class_2540 buf) {
        T payload = codec(id).decode(buf);
        int extra = buf.parent().readableBytes();
        if (extra > 0) {
            throw new IllegalStateException("Payload " + id.id() + " was larger than expected, found " + extra + " bytes extra");
        }
        return payload;
    }
}
