// Stand-in for Fabric Loader's ClientModInitializer: the "client" entrypoint, run once at client start.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
