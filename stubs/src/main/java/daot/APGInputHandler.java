// Stand-in for the target mod's APGInputHandler (client): the APG trigger. Held, it fires both guns every
// 8 ticks of the player's age, and each volley shoves the player back 1.1 blocks a tick along their look.
package daot;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_243;
import net.minecraft.class_746;

public class APGInputHandler {
    private static final Map<UUID, Long> READY_AT = new ConcurrentHashMap<>();

    /** One client tick of the player with the trigger held or not. */
    public static void tick(class_746 player, boolean triggerHeld) {
        long now = player.field_6012;
        if (!triggerHeld || now < READY_AT.getOrDefault(player.method_5667(), Long.MIN_VALUE)) return;
        fire(player);
        READY_AT.put(player.method_5667(), now + 8L);
    }

    /** Both guns fire: the recoil shoves the player back, level with the ground. */
    static void fire(class_746 player) {
        class_243 look = player.method_5720();
        double flat = Math.hypot(look.field_1352, look.field_1350);
        if (flat == 0) return;
        double push = -1.1;
        player.method_5762(look.field_1352 / flat * push, 0, look.field_1350 / flat * push);
    }
}
