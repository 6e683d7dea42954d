// Stand-in for Minecraft's EntryListWidget (class_350): a scrolling list of rows of equal height;
// a click on a row goes to its entry, which becomes the focused one.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_350<E extends class_350.class_351<E>> extends class_339 {
    protected final class_310 field_22740;
    protected final int field_22741;
    private final List<E> entries = new ArrayList<>();
    private E selected;
    private E focused;
    private double scrollAmount;

    public class_350(class_310 client, int width, int height, int y, int itemHeight) {
        super(0, y, width, height, class_2561.method_43470(""));
        this.field_22740 = client;
        this.field_22741 = itemHeight;
    }

    /** children: the entries, in order. */
    public List<E> method_25396() {
        return entries;
    }

    /** clearEntries */
    protected void method_25339() {
        entries.clear();
        selected = null;
        focused = null;
        scrollAmount = 0;
    }

    /** addEntry: returns the entry's index. */
    protected int method_25321(E entry) {
        entries.add(entry);
        return entries.size() - 1;
    }

    /** setSelected */
    public void method_25313(E entry) {
        selected = entry;
    }

    /** getSelectedOrNull */
    public E method_25334() {
        return selected;
    }

    /** getFocused */
    public class_364 method_25399() {
        return focused;
    }

    /** getRowWidth */
    public int method_25322() {
        return 220;
    }

    /** getRowLeft */
    public int method_25342() {
        return method_46426() + field_22758 / 2 - method_25322() / 2 + 2;
    }

    protected int getRowTop(int index) {
        return method_46427() + 4 - (int) scrollAmount + index * field_22741;
    }

    protected void centerScrollOn(E entry) {
        setScrollAmount(entries.indexOf(entry) * field_22741 + field_22741 / 2.0 - field_22759 / 2.0);
    }

    private void setScrollAmount(double amount) {
        double max = Math.max(0, entries.size() * field_22741 + 4 - field_22759);
        scrollAmount = Math.max(0, Math.min(max, amount));
    }

    private int entryAt(double mouseX, double mouseY) {
        int left = method_25342();
        if (mouseX < left || mouseX >= left + method_25322()) return -1;
        int index = (int) Math.floor((mouseY - method_46427() - 4 + scrollAmount) / field_22741);
        return index >= 0 && index < entries.size() ? index : -1;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (!field_22763 || !method_25405(mouseX, mouseY)) return false;
        int index = entryAt(mouseX, mouseY);
        if (index < 0) return false;
        focused = entries.get(index);
        return focused.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        setScrollAmount(scrollAmount - verticalAmount * field_22741 / 2.0);
        return true;
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        int hovered = method_25405(mouseX, mouseY) ? entryAt(mouseX, mouseY) : -1;
        // Rows cut by the list's top or bottom edge are skipped here, whereas the real list draws
        // them clipped at its edges; this stub draws no background or scrollbar either.
        for (int i = 0; i < entries.size(); i++) {
            int top = getRowTop(i);
            // Only the rows inside the list's area are drawn.
            if (top < method_46427() || top + field_22741 > method_46427() + field_22759) continue;
            entries.get(i).method_25343(context, i, top, method_25342(), method_25322(), field_22741 - 4,
                    mouseX, mouseY, i == hovered, delta);
        }
    }

    /** EntryListWidget.Entry: one row. */
    public abstract static class class_351<E extends class_351<E>> implements class_364 {
        /** render */
        public abstract void method_25343(class_332 context, int index, int y, int x, int entryWidth, int entryHeight,
                                          int mouseX, int mouseY, boolean hovered, float tickDelta);
    }
}
