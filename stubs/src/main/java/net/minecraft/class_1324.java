// Stand-in for Minecraft's EntityAttributeInstance (class_1324): one entity's value of an attribute:
// its base value with the modifiers applied.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_1324 {
    private double baseValue;
    private final Map<class_2960, class_1322> modifiers = new LinkedHashMap<>();

    class_1324(class_1320 attribute) {
        this.baseValue = attribute.defaultValue();
    }

    /** setBaseValue(value). */
    public void method_6192(double value) {
        baseValue = value;
    }

    /** getModifier(id), or null. */
    public class_1322 method_6199(class_2960 id) {
        return modifiers.get(id);
    }

    /** removeModifier(id). */
    public void method_6200(class_2960 id) {
        modifiers.remove(id);
    }

    /** overwritePersistentModifier(modifier): replaces any modifier with the same id. */
    public void method_55696(class_1322 modifier) {
        modifiers.put(modifier.id(), modifier);
    }

    /** getValue(). */
    public double method_6194() {
        double value = baseValue;
        for (class_1322 modifier : modifiers.values()) {
            if (modifier.operation() == class_1322.class_1323.field_6328) value += modifier.comp_2449();
        }
        for (class_1322 modifier : modifiers.values()) {
            if (modifier.operation() == class_1322.class_1323.field_6331) value *= 1.0 + modifier.comp_2449();
        }
        return value;
    }
}
