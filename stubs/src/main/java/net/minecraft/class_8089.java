// Stand-in for Minecraft's TabNavigationWidget (class_8089): a row of tab buttons across the top of
// a screen; pressing one makes its tab current.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_8089 implements class_364, class_4068 {
    private final class_8087 tabManager;
    private final List<class_8086> tabs;
    protected final List<class_4185> tabButtons = new ArrayList<>();
    protected final int width;

    public class_8089(int width, class_8087 tabManager, List<class_8086> tabs) {
        this.width = width;
        this.tabManager = tabManager;
        this.tabs = List.copyOf(tabs);
        class_327 font = class_310.method_1551().field_1772;
        int x = 0;
        for (int i = 0; i < this.tabs.size(); i++) {
            int index = i;
            class_2561 title = this.tabs.get(i).method_48610();
            // Each button here is sized to its title plus 16 pixels and placed from the left edge,
            // unlike Minecraft, whose tab bar gives every tab an equal width.
            int w = font.method_1727(title.getString()) + 16;
            tabButtons.add(class_4185.method_46430(title, b -> method_48987(index, true)).method_46434(x, 0, w, 24).method_46431());
            x += w;
        }
    }

    /** selectTab */
    public void method_48987(int index, boolean clickSound) {
        tabManager.method_48616(tabs.get(index), clickSound);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_4185 button : tabButtons) {
            // Only the buttons that lie within the bar are drawn.
            if (button.method_46426() >= 0 && button.method_46426() + button.method_25368() <= width) {
                button.method_25394(context, mouseX, mouseY, delta);
            }
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_4185 tab : tabButtons) {
            if (tab.method_25402(mouseX, mouseY, button)) return true;
        }
        return false;
    }

    @Override
    public boolean method_25405(double mouseX, double mouseY) {
        return mouseY >= 0 && mouseY < 24 && mouseX >= 0 && mouseX < width;
    }
}
