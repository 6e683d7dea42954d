// Stand-in for Minecraft's Framebuffer (class_276): the size of the image the game draws into.
package net.minecraft;

public class class_276 {
    /** textureWidth */
    public int field_1482;
    /** textureHeight */
    public int field_1481;

    public class_276(int width, int height) {
        this.field_1482 = width;
        this.field_1481 = height;
    }
}
