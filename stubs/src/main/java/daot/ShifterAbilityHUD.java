// Stand-in for the target mod's ShifterAbilityHUD (client): while an Armored Titan's heavy attack (220 ticks)
// or stomp (60 ticks) recharges, the HUD shows how far along it is; the cooldowns the server sends are counted
// down each client tick.
package daot;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_310;

public class ShifterAbilityHUD {
    /** Ticks until each ability is ready again, from what the server last sent. */
    public static volatile int heavyCooldown, stompCooldown;

    public static void register() {
        HudRenderCallback.EVENT.register((context, tickCounter) -> {
            class_310 client = class_310.method_1551();
            if (stompCooldown > 0) {
                int total = 60;
                context.method_51433(client.field_1772, "Stomp " + 100 * (total - Math.min(stompCooldown, total)) / total + "%", 4, 4, 0xFFFFFF, true);
            }
            if (heavyCooldown > 0) {
                int total = 220;
                context.method_51433(client.field_1772, "Heavy Attack " + 100 * (total - Math.min(heavyCooldown, total)) / total + "%", 4, 14, 0xFFFFFF, true);
            }
        });
        ClientTickEvents.END_CLIENT_TICK.register(ShifterAbilityHUD::tick);
    }

    private static void tick(class_310 client) {
        if (heavyCooldown > 0) heavyCooldown--;
        if (stompCooldown > 0) stompCooldown--;
    }
}
