// Stand-in for Minecraft's Mouse (class_312): the cursor's position in window pixels.
package net.minecraft;

public class class_312 {
    private double xpos;
    private double ypos;

    /** getX */
    public double method_1603() {
        return xpos;
    }

    /** getY */
    public double method_1604() {
        return ypos;
    }
}
