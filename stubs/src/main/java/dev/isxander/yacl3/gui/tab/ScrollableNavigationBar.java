// Stand-in for YACL's ScrollableNavigationBar: a tab bar that scrolls sideways when its tabs are wider
// than the screen.
package dev.isxander.yacl3.gui.tab;

import java.util.List;

import net.minecraft.class_4185;
import net.minecraft.class_8086;
import net.minecraft.class_8087;
import net.minecraft.class_8089;

public class ScrollableNavigationBar extends class_8089 {
    public ScrollableNavigationBar(int width, class_8087 tabManager, List<class_8086> tabs) {
        super(width, tabManager, tabs);
    }

    /** Scrolls the bar the least distance that brings the tab button fully into view. */
    public void ensureVisible(class_4185 tab) {
        int shift = 0;
        if (tab.method_46426() < 0) shift = -tab.method_46426();
        else if (tab.method_46426() + tab.method_25368() > width) shift = width - tab.method_46426() - tab.method_25368();
        for (class_4185 button : tabButtons) button.method_46421(button.method_46426() + shift);
    }
}
