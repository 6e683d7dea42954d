// Stand-in for Minecraft's Window (class_1041): the window's size and GUI scale; no real window.
package net.minecraft;

public class class_1041 {
    private final int width;
    private final int height;
    private final double scaleFactor;

    public class_1041(int width, int height, double scaleFactor) {
        this.width = width;
        this.height = height;
        this.scaleFactor = scaleFactor;
    }

    /** getScaledWidth */
    public int method_4486() {
        return (int) Math.ceil(width / scaleFactor);
    }

    /** getScaledHeight */
    public int method_4502() {
        return (int) Math.ceil(height / scaleFactor);
    }

    /** getScaleFactor */
    public double method_4495() {
        return scaleFactor;
    }
}
