// Stand-in for the target mod's ODMAnimationHandler (client): the hand bite a player plays before
// shifting, kept per player as the game tick its bite ends, and played on the player's dannys-aot:odm
// animation layer, which is updated every client tick.
package daot;

import com.zigythebird.playeranim.animation.PlayerAnimationController;
import com.zigythebird.playeranim.api.PlayerAnimationAccess;
import com.zigythebird.playeranim.api.PlayerAnimationFactory;
import com.zigythebird.playeranimcore.animation.AnimationController;
import com.zigythebird.playeranimcore.animation.AnimationData;
import com.zigythebird.playeranimcore.enums.PlayState;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_2960;

public class ODMAnimationHandler {
    public static final class_2960 LAYER_ID = class_2960.method_60655("dannys-aot", "odm");

    private static final Map<UUID, Long> BITE_ENDS = new ConcurrentHashMap<>();

    public static void register() {
        PlayerAnimationFactory.ANIMATION_DATA_FACTORY.registerFactory(LAYER_ID, 1000,
                player -> new PlayerAnimationController(player, ODMAnimationHandler::animationPredicate));
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client.field_1724 != null
                    && PlayerAnimationAccess.getPlayerAnimationLayer(client.field_1724, LAYER_ID) instanceof AnimationController layer) {
                layer.tick(new AnimationData(client.field_1687.method_8510()));
            }
        });
    }

    /** Plays the bite while the layer's player is biting. */
    public static PlayState animationPredicate(AnimationController controller, AnimationData data,
                                               AnimationController.AnimationSetter setter) {
        if (controller instanceof PlayerAnimationController layer && isBiting(layer.getPlayer().method_5667(), data.getTick())) {
            setter.setAnimation("bite");
            return PlayState.CONTINUE;
        }
        return PlayState.STOP;
    }

    /** Starts the bite of this player at game tick {@code now}; it lasts 21 ticks. */
    public static void triggerBiteForPlayer(UUID playerId, long now) {
        BITE_ENDS.put(playerId, now + 21L);
    }

    public static boolean isBiting(UUID playerId, long now) {
        Long end = BITE_ENDS.get(playerId);
        return end != null && now < end;
    }
}
