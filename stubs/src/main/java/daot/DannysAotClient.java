// Stand-in for the target mod's client entrypoint: its client networking, the player animation layer and
// the shifter ability HUD.
package daot;

import daot.network.ModNetworking;

import net.fabricmc.api.ClientModInitializer;

public class DannysAotClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ModNetworking.registerClient();
        ODMAnimationHandler.register();
        ShifterAbilityHUD.register();
    }
}
