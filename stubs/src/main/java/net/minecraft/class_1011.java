// Stand-in for Minecraft's NativeImage (class_1011): a decoded image in memory.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public class class_1011 implements AutoCloseable {
    private BufferedImage image;

    private class_1011(BufferedImage image) {
        this.image = image;
    }

    /** read: decodes a PNG. */
    public static class_1011 method_4309(InputStream stream) throws IOException {
        BufferedImage image = ImageIO.read(stream);
        if (image == null) throw new IOException("Could not load image: not a PNG");
        return new class_1011(image);
    }

    /** getWidth */
    public int method_4307() {
        return image.getWidth();
    }

    /** getHeight */
    public int method_4323() {
        return image.getHeight();
    }

    @Override
    public void close() {
        // After close, the size getters throw NullPointerException in this stub, while Minecraft's
        // NativeImage still reports its stored width and height.
        image = null;
    }
}
