/*
 * Shows a centred title and a grey notice that only server operators may open the screen, plus one
 * button that closes it. Closing hands the client back to the screen this one was opened from.
 */
package velneno.gui;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5244;

/**
 * Shown instead of the configurator when only server operators may open it.
 */
public final class NecLockedScreen extends class_437 {
    private static final class_2561 MESSAGE =
            class_2561.method_43470("Only server operators can open this screen on this server.");

    /**
     * Screen restored when this one closes. It is only passed back on close and never drawn here.
     */
    private final class_437 parent;

    public NecLockedScreen(class_437 parent) {
        super(class_2561.method_43470("daot-overlyconfigured"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // The button is 200 wide and centred, since its left edge is half the width minus 100. On
        // a 400-wide window it spans 100 to 300, and it sits 20 below the vertical centre, under
        // the message.
        method_37063(class_4185.method_46430(class_5244.field_24334, b -> method_25419())
                .method_46434(field_22789 / 2 - 100, field_22790 / 2 + 20, 200, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        super.method_25394(graphics, mouseX, mouseY, partialTick);
        // Text is drawn after the superclass render so it lands on top of whatever that draws. The
        // title sits 30 above centre and the message 10 above, both centred horizontally.
        graphics.method_27534(field_22793, field_22785, field_22789 / 2, field_22790 / 2 - 30, 0xFFFFFF);
        graphics.method_27534(field_22793, MESSAGE, field_22789 / 2, field_22790 / 2 - 10, 0xAAAAAA);
    }

    @Override
    public void method_25419() {
        // The client reference is checked before switching back to the parent screen.
        if (field_22787 != null) {
            field_22787.method_1507(parent);
        }
    }
}
