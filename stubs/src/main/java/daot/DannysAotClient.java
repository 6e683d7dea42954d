// Stand-in for the target mod's client entrypoint: its client networking, the player animation layer, the
// shifter ability HUD, and the field of view and camera tilt, ticked each client tick.
package daot;

import daot.network.ModNetworking;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1304;
import net.minecraft.class_1792;
import net.minecraft.class_310;
import net.minecraft.class_746;

public class DannysAotClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ModNetworking.registerClient();
        ODMAnimationHandler.register();
        ShifterAbilityHUD.register();
        ClientTickEvents.END_CLIENT_TICK.register(DannysAotClient::tickCamera);
    }

    /**
     * The client player's state: on ODM gear they boost while sprinting, on APG gear they aim while the use key is
     * held; riding, the handler reads the vehicle. The Armored charge, the titan dash and the torpedo spin are kept
     * by the server alone, so this client sees none of them.
     */
    private static void tickCamera(class_310 client) {
        class_746 player = client.field_1724;
        if (player == null) return;
        class_1792 gear = player.method_6118(class_1304.field_6174).method_7909();
        boolean boosting = (gear instanceof ODMGearItem || gear instanceof ODMAPGItem) && player.method_5624();
        boolean aiming = gear instanceof ODMAPGItem && client.field_1690.field_1904.method_1434();
        BoostFovHandler.tick(player, boosting, 0.0, aiming, false, false);
        CameraTiltHandler.tick(player);
    }
}
