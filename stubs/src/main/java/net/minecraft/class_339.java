// Stand-in for Minecraft's ClickableWidget (class_339): a widget with a position, size, label and
// active/visible flags; a click inside it while active runs its click handler.
package net.minecraft;

public abstract class class_339 implements class_364, class_4068 {
    private int x;
    private int y;
    protected int field_22758;
    protected int field_22759;
    private class_2561 message;
    /** active */
    public boolean field_22763 = true;
    /** visible */
    public boolean field_22764 = true;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.field_22758 = width;
        this.field_22759 = height;
        this.message = message;
    }

    /** setX */
    public void method_46421(int x) {
        this.x = x;
    }

    /** getX */
    public int method_46426() {
        return x;
    }

    /** getY */
    public int method_46427() {
        return y;
    }

    /** getWidth */
    public int method_25368() {
        return field_22758;
    }

    /** getMessage: the widget's label. */
    public class_2561 method_25369() {
        return message;
    }

    @Override
    public boolean method_25405(double mouseX, double mouseY) {
        return field_22764 && mouseX >= x && mouseY >= y && mouseX < x + field_22758 && mouseY < y + field_22759;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (button != 0 || !field_22763 || !method_25405(mouseX, mouseY)) return false;
        method_25348(mouseX, mouseY);
        return true;
    }

    /** onClick */
    public void method_25348(double mouseX, double mouseY) {
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        if (field_22764) method_48579(context, mouseX, mouseY, delta);
    }

    /** renderWidget */
    protected abstract void method_48579(class_332 context, int mouseX, int mouseY, float delta);
}
