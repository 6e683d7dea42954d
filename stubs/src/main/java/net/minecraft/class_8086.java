// Stand-in for Minecraft's Tab (class_8086): one page of a tabbed screen, with a title and widgets.
package net.minecraft;

import java.util.function.Consumer;

public interface class_8086 {
    /** getTitle */
    class_2561 method_48610();

    /** forEachChild: hands each of the tab's widgets to the consumer. */
    void method_48612(Consumer<class_339> consumer);
}
