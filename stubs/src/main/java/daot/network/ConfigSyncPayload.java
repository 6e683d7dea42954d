// Stand-in for the target mod's config sync payload: the server's ModConfig, as JSON, sent to a client.
package daot.network;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public record ConfigSyncPayload(String json) implements class_8710 {
    public static final class_8710.class_9154<ConfigSyncPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("dannys-aot", "config_sync"));
    public static final class_9139<class_2540, ConfigSyncPayload> CODEC = class_9139.method_56437(
            (buf, value) -> buf.method_10788(value.json, 1_000_000),
            buf -> new ConfigSyncPayload(buf.method_10800(1_000_000)));

    @Override
    public class_8710.class_9154<ConfigSyncPayload> method_56479() {
        return ID;
    }
}
