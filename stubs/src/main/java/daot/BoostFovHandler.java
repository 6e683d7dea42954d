// Stand-in for the target mod's BoostFovHandler (client): the field of view added on top of the player's
// setting, eased toward what the moment calls for: 20 while boosting on ODM and 20 riding a sprinting
// shifter, up to 15 as an Armored charge reaches full speed, -15 aiming an APG, 30 in a titan dash and 20 in
// a torpedo spin.
package daot;

import net.minecraft.class_1297;
import net.minecraft.class_746;

public class BoostFovHandler {
    private static float fov;

    /** One client tick; returns the FOV added now. chargeSpeed is the charge's share of full speed, 0..1. */
    public static float tick(class_746 player, boolean boosting, double chargeSpeed, boolean aiming, boolean dashing, boolean torpedo) {
        class_1297 vehicle = player.method_5854();
        float target = 0.0F;
        if (boosting) target += 20.0f;
        if (vehicle != null && vehicle.method_5624()) target += 20.0f;
        target += (float) (chargeSpeed * 15.0);
        if (aiming) target += -15.0f;
        if (dashing) target += 30.0f;
        if (torpedo) target += 20.0f;
        fov += (target - fov) * 0.5F;
        return fov;
    }
}
