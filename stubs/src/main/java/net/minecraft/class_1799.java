// Stand-in for Minecraft's ItemStack (class_1799): an item held or worn; the empty stack holds no item.
package net.minecraft;

public class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null);

    private final class_1792 item;

    public class_1799(class_1792 item) {
        this.item = item;
    }

    /** getItem(): null for the empty stack. */
    public class_1792 method_7909() {
        return item;
    }
}
