package velneno.shifter.client;

import com.zigythebird.playeranim.animation.PlayerAnimationController;
import com.zigythebird.playeranimcore.animation.layered.modifier.AbstractModifier;
import com.zigythebird.playeranimcore.animation.layered.modifier.SpeedModifier;

import daot.ODMAnimationHandler;

import velneno.shifter.OcShiftWindup;

import net.minecraft.class_742;

/**
 * Scales the bite animation speed through a speed modifier on the
 * player's animation controller. The modifier is present only while
 * the player is biting and the speed differs from 1.0; otherwise it
 * is removed.
 */
public final class OcBitePace {
    private OcBitePace() {}

    /** Marker subclass: only OUR speed modifier is touched, a generic
     *  SpeedModifier someone else attached is left be. */
    public static final class BiteSpeed extends SpeedModifier {
        BiteSpeed(float speed) {
            super(speed);
        }
    }

    public static void update(PlayerAnimationController controller) {
        class_742 player = controller.getPlayer();
        if (player == null) {
            return;
        }

        float speed = OcShiftWindup.biteAnimationSpeed();
        // A speed within 0.001 of 1.0 counts as unchanged, so no modifier is attached.
        boolean needOurs = Math.abs(speed - 1.0F) > 0.001F
                && ODMAnimationHandler.isBiting(player.method_5667(),
                        player.method_37908().method_8510());

        BiteSpeed ours = null;
        // Only the first BiteSpeed is updated. Any extras are cleared by the remove below.
        for (AbstractModifier modifier : controller.getModifiers()) {
            if (modifier instanceof BiteSpeed found) {
                ours = found;
                break;
            }
        }

        if (needOurs) {
            if (ours == null) {
                controller.addModifierLast(new BiteSpeed(speed));
            } else {
                // Updating in place keeps the modifier's position in the chain and avoids stacking
                // a second BiteSpeed.
                ours.speed = speed;
            }
        } else if (ours != null) {
            // This removes every BiteSpeed, not just the one found, and leaves other
            // SpeedModifiers alone.
            controller.removeModifierIf(modifier -> modifier instanceof BiteSpeed);
        }
    }
}
