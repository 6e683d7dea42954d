// Stand-in for the target mod's bite payload: tells a client that a player has begun the hand bite
// that starts a shift.
package daot.network;

import java.util.UUID;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public record ShiftBitePayload(UUID playerId) implements class_8710 {
    public static final class_8710.class_9154<ShiftBitePayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("dannys-aot", "shift_bite"));
    public static final class_9139<class_2540, ShiftBitePayload> CODEC = class_9139.method_56437(
            (buf, value) -> buf.method_52974(value.playerId.getMostSignificantBits()).method_52974(value.playerId.getLeastSignificantBits()),
            buf -> new ShiftBitePayload(new UUID(buf.readLong(), buf.readLong())));

    @Override
    public class_8710.class_9154<ShiftBitePayload> method_56479() {
        return ID;
    }
}
