// Stand-in for the target mod's PowerAuthority: which shifter powers each player holds, by player UUID.
package daot;

import java.util.EnumSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1657;

public class PowerAuthority {
    private static final Map<UUID, Set<TitanPowerType>> POWERS = new ConcurrentHashMap<>();

    public static boolean hasShifter(class_1657 player, TitanPowerType type) {
        Set<TitanPowerType> held = POWERS.get(player.method_5667());
        return held != null && held.contains(type);
    }

    /** Whether the player holds any shifter power: a titan bloodline. */
    public static boolean hasAnyShifter(class_1657 player) {
        Set<TitanPowerType> held = POWERS.get(player.method_5667());
        return held != null && !held.isEmpty();
    }

    public static void grant(UUID playerId, TitanPowerType type) {
        POWERS.computeIfAbsent(playerId, id -> EnumSet.noneOf(TitanPowerType.class)).add(type);
    }

    public static void revoke(UUID playerId, TitanPowerType type) {
        Set<TitanPowerType> held = POWERS.get(playerId);
        if (held != null) held.remove(type);
    }
}
