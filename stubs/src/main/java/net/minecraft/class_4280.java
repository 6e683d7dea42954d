// Stand-in for Minecraft's AlwaysSelectedEntryListWidget (class_4280): an entry list whose focused
// entry is its selected one.
package net.minecraft;

public abstract class class_4280<E extends class_4280.class_4281<E>> extends class_350<E> {
    public class_4280(class_310 client, int width, int height, int y, int itemHeight) {
        super(client, width, height, y, itemHeight);
    }

    /** getFocused: the selected entry. */
    public E method_25336() {
        return method_25334();
    }

    /** AlwaysSelectedEntryListWidget.Entry */
    public abstract static class class_4281<E extends class_4281<E>> extends class_350.class_351<E> {
        /** getNarration */
        public abstract class_2561 method_37006();
    }
}
