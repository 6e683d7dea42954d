// Stand-in for the target mod's ODMHookUpdatePayload: a client's two ODM hooks (whether each is out,
// shooting out or reeling in, and where it is), sent to the server as they change.
package daot.network;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public record ODMHookUpdatePayload(boolean leftActive, boolean leftExtending, boolean leftRetracting,
                                   double leftX, double leftY, double leftZ,
                                   boolean rightActive, boolean rightExtending, boolean rightRetracting,
                                   double rightX, double rightY, double rightZ) implements class_8710 {
    public static final class_8710.class_9154<ODMHookUpdatePayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("dannys-aot", "odm_hook_update"));
    public static final class_9139<class_2540, ODMHookUpdatePayload> CODEC = class_9139.method_56437((buf, value) -> {
        buf.method_52964(value.leftActive).method_52964(value.leftExtending).method_52964(value.leftRetracting);
        buf.method_52940(value.leftX).method_52940(value.leftY).method_52940(value.leftZ);
        buf.method_52964(value.rightActive).method_52964(value.rightExtending).method_52964(value.rightRetracting);
        buf.method_52940(value.rightX).method_52940(value.rightY).method_52940(value.rightZ);
    }, buf -> new ODMHookUpdatePayload(buf.readBoolean(), buf.readBoolean(), buf.readBoolean(),
            buf.readDouble(), buf.readDouble(), buf.readDouble(),
            buf.readBoolean(), buf.readBoolean(), buf.readBoolean(),
            buf.readDouble(), buf.readDouble(), buf.readDouble()));

    @Override
    public class_8710.class_9154<ODMHookUpdatePayload> method_56479() {
        return ID;
    }
}
