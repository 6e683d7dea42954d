// Stand-in for the target mod's rule sync payloads: the value of one of its game rules, sent to clients.
package daot.network;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public record RuleSyncPayload(String rule, boolean value) implements class_8710 {
    public static final class_8710.class_9154<RuleSyncPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("dannys-aot", "rule_sync"));
    public static final class_9139<class_2540, RuleSyncPayload> CODEC = class_9139.method_56437(
            (buf, value) -> buf.method_10788(value.rule, 64).method_52964(value.value),
            buf -> new RuleSyncPayload(buf.method_10800(64), buf.readBoolean()));

    @Override
    public class_8710.class_9154<RuleSyncPayload> method_56479() {
        return ID;
    }
}
