// Stand-in for Minecraft's TabManager (class_8087): the current tab; switching tabs takes the old
// tab's widgets off the screen and puts the new tab's on.
package net.minecraft;

import java.util.function.Consumer;

public class class_8087 {
    private final Consumer<class_339> tabLoadConsumer;
    private final Consumer<class_339> tabUnloadConsumer;
    private class_8086 currentTab;

    public class_8087(Consumer<class_339> tabLoadConsumer, Consumer<class_339> tabUnloadConsumer) {
        this.tabLoadConsumer = tabLoadConsumer;
        this.tabUnloadConsumer = tabUnloadConsumer;
    }

    /** setCurrentTab */
    public void method_48616(class_8086 tab, boolean clickSound) {
        if (currentTab != null) currentTab.method_48612(tabUnloadConsumer);
        currentTab = tab;
        tab.method_48612(tabLoadConsumer);
    }

    /** getCurrentTab */
    public class_8086 method_48614() {
        return currentTab;
    }
}
