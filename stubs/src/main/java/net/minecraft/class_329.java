// Stand-in for Minecraft's InGameHud (class_329): keeps the action bar message last shown, and draws what mods
// draw over the HUD (Fabric's HudRenderCallback) each frame.
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

public class class_329 {
    /** overlayMessage */
    private class_2561 field_2018;

    /** setOverlayMessage */
    public void method_1758(class_2561 message, boolean tinted) {
        this.field_2018 = message;
    }

    /** render: one frame of the HUD. */
    public void method_1753(class_332 context, class_9779 tickCounter) {
        HudRenderCallback.EVENT.invoker().onHudRender(context, tickCounter);
    }
}
