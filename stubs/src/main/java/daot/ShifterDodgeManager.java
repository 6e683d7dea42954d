// Stand-in for the target mod's ShifterDodgeManager: a shifter's titan dodges to one side. A dodge costs the
// rider 6 stamina, throws the titan sideways at 2.6 blocks a tick, lasts 5 ticks (the titan takes no damage
// meanwhile) and can be done again 20 ticks after it began.
package daot;

import daot.network.ModNetworking;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_3222;

public class ShifterDodgeManager {
    /** Per rider, the world time the dodge ends. */
    private static final Map<UUID, Long> DODGE_ENDS = new ConcurrentHashMap<>();
    /** Per rider, the world time the next dodge may start. */
    private static final Map<UUID, Long> READY_AT = new ConcurrentHashMap<>();

    /** A dodge to the titan's left, else its right; false when none starts. */
    public static boolean tryStart(class_3222 player, boolean left) {
        if (!(player.method_5854() instanceof ShifterTitanEntity titan) || titan.isTransforming() || titan.isIncapacitated()) {
            return false;
        }
        UUID id = player.method_5667();
        long now = player.method_37908().method_8510();
        if (now < READY_AT.getOrDefault(id, 0L)) return false;
        if (ModNetworking.getCurrentStamina(id, ModNetworking.getMaxStaminaForPlayer(player)) < 6f) return false;
        ModNetworking.drainStamina(id, 6f);
        double yaw = Math.toRadians(titan.method_36454());
        double side = left ? 1.0 : -1.0;
        double velocity = 2.6;
        titan.method_5762(Math.cos(yaw) * side * velocity, 0.0, Math.sin(yaw) * side * velocity);
        DODGE_ENDS.put(id, now + 5L);
        READY_AT.put(id, now + 20L);
        return true;
    }

    public static boolean isDodging(class_3222 player) {
        return player.method_37908().method_8510() < DODGE_ENDS.getOrDefault(player.method_5667(), 0L);
    }
}
