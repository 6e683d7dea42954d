// Stand-in for Minecraft's KeyBinding (class_304): a key that is held down or not.
package net.minecraft;

public class class_304 {
    private boolean pressed;

    /** isPressed */
    public boolean method_1434() {
        return pressed;
    }

    /** setPressed */
    public void method_23481(boolean pressed) {
        this.pressed = pressed;
    }
}
