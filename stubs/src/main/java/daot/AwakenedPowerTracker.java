// Stand-in for the target mod's AwakenedPowerTracker: an Ackerman's awakening. A player of the Ackerman
// bloodline (tagged "ackerman") with a full charge (300) awakens; awake, the charge drains by 2/3 a tick and
// once a second the shifter titans they touch take nape damage (26, the Colossal 50); when it runs out they
// wake no more. Not awake, the charge refills by 1/4 a tick.
package daot;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1282;
import net.minecraft.class_3222;

public class AwakenedPowerTracker {
    public static final String BLOODLINE = "ackerman";

    private static final Map<UUID, Float> CHARGE = new ConcurrentHashMap<>();
    private static final Set<UUID> AWAKE = ConcurrentHashMap.newKeySet();

    public static void initialize() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (class_3222 player : server.method_3760().method_14571()) {
                UUID id = player.method_5667();
                if (!player.method_5752().contains(BLOODLINE)) continue;
                float charge = CHARGE.getOrDefault(id, 300.0f);
                if (AWAKE.contains(id)) {
                    charge = Math.max(0.0f, charge - 0.6666667f);
                    if (charge <= 0.0f) AWAKE.remove(id);
                    else if (server.method_3780() % 20 == 0) checkContactDamage(player);
                } else {
                    charge = Math.min(300.0f, charge + 0.25f);
                }
                CHARGE.put(id, charge);
            }
        });
    }

    public static boolean activate(class_3222 player) {
        UUID id = player.method_5667();
        if (!player.method_5752().contains(BLOODLINE) || AWAKE.contains(id) || getCharge(player) < 300.0f) return false;
        AWAKE.add(id);
        return true;
    }

    public static float getCharge(class_3222 player) {
        return CHARGE.getOrDefault(player.method_5667(), 300.0f);
    }

    /** The shifter titans within 2 blocks of the awakened player, not the one they ride, are cut at the nape. */
    public static void checkContactDamage(class_3222 player) {
        class_1282 source = player.method_37908().method_48963().method_48802(player);
        for (ShifterTitanEntity titan : player.method_37908().method_8390(ShifterTitanEntity.class,
                player.method_5829().method_1014(2.0), titan -> titan != player.method_5854())) {
            titan.hurtFromNape(source);
            titan.method_5643(source, titan instanceof ColossalTitanEntity ? 50.0f : 26.0f);
        }
    }
}
