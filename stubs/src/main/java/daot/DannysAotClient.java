// Stand-in for the target mod's client entrypoint: its client networking and the player animation layer.
package daot;

import daot.network.ModNetworking;

import net.fabricmc.api.ClientModInitializer;

public class DannysAotClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ModNetworking.registerClient();
        ODMAnimationHandler.register();
    }
}
