// Stand-in for the target mod's OgreHealAbility: an Ogre shifter heals to full health, then waits 20 ticks
// before it can again.
package daot;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class OgreHealAbility {
    /** Per Ogre, the world time it can heal again. */
    private static final Map<UUID, Long> READY_AT = new ConcurrentHashMap<>();

    public static boolean tryHeal(OgreShifterTitanEntity ogre) {
        long now = ogre.method_37908().method_8510();
        if (now < READY_AT.getOrDefault(ogre.method_5667(), 0L)) return false;
        ogre.method_6033(ogre.method_6063());
        READY_AT.put(ogre.method_5667(), now + 20L);
        return true;
    }
}
