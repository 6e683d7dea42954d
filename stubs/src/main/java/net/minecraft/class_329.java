// Stand-in for Minecraft's InGameHud (class_329): keeps the action bar message last shown.
package net.minecraft;

public class class_329 {
    private class_2561 overlayMessageString;

    /** setOverlayMessage */
    public void method_1758(class_2561 message, boolean tinted) {
        this.overlayMessageString = message;
    }
}
