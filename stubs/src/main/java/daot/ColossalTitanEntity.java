// Stand-in for the target mod's ColossalTitanEntity: the Colossal Titan a shifter rides, with the health
// ModConfig gives it. Its footfalls press the grass around each foot into dirt while titan griefing is on.
package daot;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_5134;

public class ColossalTitanEntity extends class_1308 {
    private static final int FOOT_RADIUS = 4;
    private static final double FOOT_SPREAD = 6.0;

    private int transformTicks;
    private boolean defeated;

    public ColossalTitanEntity(class_1299<? extends ColossalTitanEntity> type, class_1937 world) {
        super(type, world);
        method_5996(class_5134.field_23716).method_6192(ModConfig.get().colossalTitanHealth);
        method_6033(method_6063());
    }

    public void startTransforming(int ticks) {
        transformTicks = ticks;
    }

    public boolean isTransforming() {
        return transformTicks > 0;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (transformTicks > 0) transformTicks--;
    }

    public boolean isDefeated() {
        return defeated;
    }

    public void setDefeated(boolean defeated) {
        this.defeated = defeated;
    }

    /** A footfall of the left (1) or right (-1) foot, beside the body across its facing. */
    public void triggerStompEffects(int side) {
        class_1937 world = method_37908();
        if (!DannysAot.isTitanGriefingEnabled(world)) return;
        double yaw = Math.toRadians(method_36454());
        int footX = (int) Math.floor(method_23317() + Math.cos(yaw) * FOOT_SPREAD * side);
        int footZ = (int) Math.floor(method_23321() + Math.sin(yaw) * FOOT_SPREAD * side);
        int groundY = (int) Math.floor(method_23318()) - 1;
        for (int dx = -FOOT_RADIUS; dx <= FOOT_RADIUS; dx++) {
            for (int dz = -FOOT_RADIUS; dz <= FOOT_RADIUS; dz++) {
                if (dx * dx + dz * dz > FOOT_RADIUS * FOOT_RADIUS) continue;
                class_2338 pos = new class_2338(footX + dx, groundY, footZ + dz);
                if (world.method_8320(pos).method_27852(class_2246.field_10219)) {
                    world.method_8652(pos, class_2246.field_10566.method_9564(), 3);
                }
            }
        }
    }
}
