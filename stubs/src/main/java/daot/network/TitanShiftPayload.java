// Stand-in for the target mod's TitanShiftPayload: the client asks to shift into its titan, or out of it.
package daot.network;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public record TitanShiftPayload() implements class_8710 {
    public static final class_8710.class_9154<TitanShiftPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("dannys-aot", "titan_shift"));
    public static final class_9139<class_2540, TitanShiftPayload> CODEC =
            class_9139.method_56437((buf, value) -> { }, buf -> new TitanShiftPayload());

    @Override
    public class_8710.class_9154<TitanShiftPayload> method_56479() {
        return ID;
    }
}
