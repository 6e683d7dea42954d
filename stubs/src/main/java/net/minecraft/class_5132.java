// Stand-in for Minecraft's DefaultAttributeContainer (class_5132): the base values an entity type's
// attributes start from, made with its Builder (class_5133), and kept per entity type (the part of
// DefaultAttributeRegistry): an entity's attribute starts at its type's base value, else the attribute's default.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class class_5132 {
    private static final Map<class_1299<?>, class_5132> BY_TYPE = new ConcurrentHashMap<>();

    private final Map<class_6880<class_1320>, Double> values;

    private class_5132(Map<class_6880<class_1320>, Double> values) {
        this.values = values;
    }

    /** builder(). */
    public static class_5133 method_26861() {
        return new class_5133();
    }

    /** has(attribute). */
    public boolean method_27310(class_6880<class_1320> attribute) {
        return values.containsKey(attribute);
    }

    /** getBaseValue(attribute). */
    public double method_26864(class_6880<class_1320> attribute) {
        Double value = values.get(attribute);
        if (value == null) throw new IllegalArgumentException("Can't find attribute " + attribute);
        return value;
    }

    /** Gives the type's entities these base values. */
    public static void register(class_1299<?> type, class_5132 container) {
        BY_TYPE.put(type, container);
    }

    /** A new attribute instance for an entity of the type, at the type's base value. */
    static class_1324 create(class_1299<?> type, class_6880<class_1320> attribute) {
        class_1324 instance = new class_1324(attribute.comp_349());
        class_5132 container = BY_TYPE.get(type);
        if (container != null && container.method_27310(attribute)) instance.method_6192(container.method_26864(attribute));
        return instance;
    }

    /** Builder: the attributes added, with their base values. */
    public static class class_5133 {
        private final Map<class_6880<class_1320>, Double> values = new HashMap<>();

        /** add(attribute, baseValue). */
        public class_5133 method_26868(class_6880<class_1320> attribute, double baseValue) {
            values.put(attribute, baseValue);
            return this;
        }

        /** build(). */
        public class_5132 method_26866() {
            return new class_5132(new HashMap<>(values));
        }
    }
}
