// Stand-in for Minecraft's ScreenshotRecorder (class_318): with no renderer, a screenshot is a blank
// image of the framebuffer's size, written to the screenshots folder.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

public final class class_318 {
    private class_318() {}

    /** saveScreenshot(gameDirectory, fileName, framebuffer, messageReceiver) */
    public static void method_22690(File gameDirectory, String fileName, class_276 framebuffer, Consumer<class_2561> messageReceiver) {
        File file = new File(new File(gameDirectory, "screenshots"), fileName);
        try {
            file.getParentFile().mkdirs();
            ImageIO.write(new BufferedImage(framebuffer.field_1482, framebuffer.field_1481, BufferedImage.TYPE_INT_ARGB), "png", file);
            messageReceiver.accept(class_2561.method_43470("Saved screenshot as " + file.getName()));
        } catch (IOException e) {
            messageReceiver.accept(class_2561.method_43470("Couldn't save screenshot: " + e.getMessage()));
        }
    }
}
