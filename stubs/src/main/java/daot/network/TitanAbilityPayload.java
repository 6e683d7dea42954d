// Stand-in for the target mod's TitanAbilityPayload: the client uses the ability in a slot of its titan.
package daot.network;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public record TitanAbilityPayload(int slot) implements class_8710 {
    public static final class_8710.class_9154<TitanAbilityPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("dannys-aot", "titan_ability"));
    public static final class_9139<class_2540, TitanAbilityPayload> CODEC =
            class_9139.method_56437((buf, value) -> buf.method_10804(value.slot), buf -> new TitanAbilityPayload(buf.method_10816()));

    @Override
    public class_8710.class_9154<TitanAbilityPayload> method_56479() {
        return ID;
    }
}
