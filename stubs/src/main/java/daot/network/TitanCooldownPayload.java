// Stand-in for the target mod's cooldown sync: the server tells a shifter's client that the ability in a slot of
// its titan was used and is ready again in the ticks given.
package daot.network;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public record TitanCooldownPayload(int slot, int ticks) implements class_8710 {
    public static final class_8710.class_9154<TitanCooldownPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("dannys-aot", "titan_cooldown"));
    public static final class_9139<class_2540, TitanCooldownPayload> CODEC = class_9139.method_56437(
            (buf, value) -> buf.method_10804(value.slot).method_10804(value.ticks),
            buf -> new TitanCooldownPayload(buf.method_10816(), buf.method_10816()));

    @Override
    public class_8710.class_9154<TitanCooldownPayload> method_56479() {
        return ID;
    }
}
