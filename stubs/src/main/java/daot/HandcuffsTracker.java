// Stand-in for the target mod's HandcuffsTracker: players the handcuffs closed on (tagged "handcuffed") are
// held; a cuffed player who keeps sneaking for 30 seconds breaks free. Whoever escorts a cuffed player pulls
// them along, at most one pull every 200 milliseconds.
package daot;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class HandcuffsTracker {
    public static final String CUFFED = "handcuffed";

    /** Per cuffed player, the ticks they have sneaked in a row. */
    private static final Map<UUID, Integer> STRUGGLE = new ConcurrentHashMap<>();
    /** Per escort, when (in milliseconds) they last pulled. */
    private static final Map<UUID, Long> LAST_ESCORT = new ConcurrentHashMap<>();

    public static boolean isCuffed(class_3222 player) {
        return player.method_5752().contains(CUFFED);
    }

    public static void serverTick(MinecraftServer server) {
        for (class_3222 player : server.method_3760().method_14571()) {
            if (!isCuffed(player) || !player.method_5715()) {
                STRUGGLE.remove(player.method_5667());
                continue;
            }
            int ticks = STRUGGLE.merge(player.method_5667(), 1, Integer::sum);
            float breakSeconds = 30.0F;
            if (ticks >= breakSeconds * 20) {
                player.method_5752().remove(CUFFED);
                STRUGGLE.remove(player.method_5667());
            }
        }
    }

    public static boolean isEscortCooldownActive(UUID escortId) {
        Long last = LAST_ESCORT.get(escortId);
        return last != null && System.currentTimeMillis() - last < 200L;
    }

    /** The escort pulls the cuffed player to their side; false while the escort's cooldown runs or they are not cuffed. */
    public static boolean escort(class_3222 escort, class_3222 cuffed) {
        if (!isCuffed(cuffed) || isEscortCooldownActive(escort.method_5667())) return false;
        LAST_ESCORT.put(escort.method_5667(), System.currentTimeMillis());
        cuffed.method_5808(escort.method_23317() + 1.0, escort.method_23318(), escort.method_23321(), cuffed.method_36454(), 0.0F);
        return true;
    }
}
