// Stand-in for the target mod's TitanDashTracker: the titan-bloodline dash. A player of the titan bloodline
// (tagged "titan_bloodline") with a full charge (300) dashes: 25 ticks of wind-up, then 10 ticks travelling 5
// blocks a tick along their facing. Each tick of travel the living things within 6 blocks of them are hit
// (a shifter titan on its nape, for 150) and, while titan griefing is on, the blocks within 2.5 blocks are
// smashed, 30% of them flung ahead. Not dashing, the charge refills by 3 a tick.
package daot;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class TitanDashTracker {
    public static final String BLOODLINE = "titan_bloodline";

    private static final Map<UUID, Float> CHARGE = new ConcurrentHashMap<>();
    /** Per dashing player, the ticks since the dash began. */
    private static final Map<UUID, Integer> DASH_TICKS = new ConcurrentHashMap<>();

    public static boolean activate(class_3222 player) {
        UUID id = player.method_5667();
        if (!player.method_5752().contains(BLOODLINE) || DASH_TICKS.containsKey(id) || getCharge(player) < 300f) return false;
        CHARGE.put(id, 0.0F);
        DASH_TICKS.put(id, 0);
        return true;
    }

    public static float getCharge(class_3222 player) {
        return CHARGE.getOrDefault(player.method_5667(), 300f);
    }

    public static void serverTick(MinecraftServer server) {
        for (class_3222 player : server.method_3760().method_14571()) {
            UUID id = player.method_5667();
            Integer ticks = DASH_TICKS.get(id);
            if (ticks == null) {
                if (player.method_5752().contains(BLOODLINE)) CHARGE.put(id, Math.min(300f, getCharge(player) + 3.0f));
                continue;
            }
            DASH_TICKS.put(id, ++ticks);
            if (ticks <= 25) continue;
            double yaw = Math.toRadians(player.method_36454());
            double speed = 5.0;
            player.method_5808(player.method_23317() - Math.sin(yaw) * speed, player.method_23318(),
                    player.method_23321() + Math.cos(yaw) * speed, player.method_36454(), 0.0F);
            dashDamage(player);
            breakBlocks(player);
            if (ticks - 25 >= 10) DASH_TICKS.remove(id);
        }
    }

    static void dashDamage(class_3222 player) {
        double radius = 6.0;
        class_1282 source = player.method_37908().method_48963().method_48802(player);
        for (class_1309 target : player.method_37908().method_8390(class_1309.class, player.method_5829().method_1014(radius),
                e -> e != player && e.method_5854() != player)) {
            if (target instanceof ShifterTitanEntity titan) {
                titan.hurtFromNape(source);
                titan.method_5643(source, 150f);
            } else {
                target.method_5643(source, 4.0F);
            }
        }
    }

    static void breakBlocks(class_3222 player) {
        class_1937 world = player.method_37908();
        if (!DannysAot.isTitanGriefingEnabled(world)) return;
        double radius = 2.5;
        int r = (int) Math.ceil(radius);
        class_2338 center = player.method_24515().method_10069(0, 1, 0);
        double yaw = Math.toRadians(player.method_36454());
        for (int dx = -r; dx <= r; dx++) {
            for (int dy = -r; dy <= r; dy++) {
                for (int dz = -r; dz <= r; dz++) {
                    if (dx * dx + dy * dy + dz * dz > 6.25) continue;
                    class_2338 pos = center.method_10069(dx, dy, dz);
                    class_2680 state = world.method_8320(pos);
                    if (state.method_27852(class_2246.field_10124)) continue;
                    world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
                    if (world.field_9229.method_43057() < 0.3f) {
                        int x = (int) Math.floor(pos.method_10263() - Math.sin(yaw) * 8.0);
                        int z = (int) Math.floor(pos.method_10260() + Math.cos(yaw) * 8.0);
                        world.method_8652(new class_2338(x, world.method_8624(class_2902.class_2903.field_13203, x, z), z), state, 3);
                    }
                }
            }
        }
    }
}
