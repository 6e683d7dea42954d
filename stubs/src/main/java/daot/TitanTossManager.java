// Stand-in for the target mod's TitanTossManager: pure titans that shifters throw. A thrown titan flies off
// the way its thrower faces at the toss speed, and lies downed (its AI off) for 60 server ticks after.
package daot;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1297;
import net.minecraft.class_1308;

public final class TitanTossManager {
    private static final Map<class_1308, Integer> DOWNED = new ConcurrentHashMap<>();

    private TitanTossManager() {
    }

    public static void throwTitan(class_1297 thrower, class_1308 titan) {
        double speed = 4.7f;
        double yaw = Math.toRadians(thrower.method_36454());
        titan.method_5762(-Math.sin(yaw) * speed, 0.0, Math.cos(yaw) * speed);
        titan.method_5977(true);
        DOWNED.put(titan, 0);
    }

    /** Downed titans lie one tick longer; those down for 60 ticks, or gone, get up. */
    public static void serverTick() {
        for (Iterator<Map.Entry<class_1308, Integer>> it = DOWNED.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<class_1308, Integer> entry = it.next();
            int ticks = entry.getValue() + 1;
            if (ticks >= 60 || entry.getKey().method_31481()) {
                entry.getKey().method_5977(false);
                it.remove();
            } else {
                entry.setValue(ticks);
            }
        }
    }

    public static boolean isDowned(class_1308 titan) {
        return DOWNED.containsKey(titan);
    }
}
