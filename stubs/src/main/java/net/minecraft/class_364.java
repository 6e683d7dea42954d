// Stand-in for Minecraft's Element (class_364): a part of a screen that takes mouse input.
package net.minecraft;

public interface class_364 {
    /** mouseClicked: true when this element used the click. */
    default boolean method_25402(double mouseX, double mouseY, int button) {
        return false;
    }

    /** mouseDragged */
    default boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        return false;
    }

    /** mouseScrolled */
    default boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        return false;
    }

    /** isMouseOver */
    default boolean method_25405(double mouseX, double mouseY) {
        return false;
    }
}
