// Stand-in for Minecraft's ItemStack (class_1799): a count of an item held or worn, with the data
// components it carries; the empty stack holds no item.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);

    private final class_1792 item;
    private int count;
    private final Map<class_9331<?>, Object> components = new HashMap<>();

    public class_1799(class_1792 item) {
        this(item, 1);
    }

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    /** getItem(): null for the empty stack. */
    public class_1792 method_7909() {
        return method_7960() ? null : item;
    }

    /** isEmpty(). */
    public boolean method_7960() {
        return item == null || count <= 0;
    }

    /** getCount(). */
    public int method_7947() {
        return count;
    }

    /** decrement(amount). */
    public void method_7934(int amount) {
        count -= amount;
    }

    /** get(type): the stack's value of that component, or null. */
    @SuppressWarnings("unchecked")
    public <T> T method_57824(class_9331<T> type) {
        return (T) components.get(type);
    }

    /** set(type, value): returns the value it had. */
    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<T> type, T value) {
        return (T) components.put(type, value);
    }
}
