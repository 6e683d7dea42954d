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

    /** Its base value and modifiers, for a client's copy of the entity. */
    class_2487 tracked() {
        class_2487 data = new class_2487();
        data.method_10549("base", baseValue);
        class_2499 list = new class_2499();
        for (class_1322 modifier : modifiers.values()) {
            class_2487 entry = new class_2487();
            entry.method_10582("id", modifier.id().toString());
            entry.method_10549("amount", modifier.comp_2449());
            entry.method_10569("operation", modifier.operation().ordinal());
            list.add(entry);
        }
        data.method_10566("modifiers", list);
        return data;
    }

    /** A client's copy takes in the base value and modifiers its server wrote. */
    void track(class_2487 data) {
        baseValue = data.method_10574("base");
        modifiers.clear();
        for (class_2520 element : data.method_10554("modifiers", 10)) {
            class_2487 entry = (class_2487) element;
            method_55696(new class_1322(class_2960.method_60654(entry.method_10558("id")), entry.method_10574("amount"),
                    class_1322.class_1323.values()[entry.method_10550("operation")]));
        }
    }

    /** getValue(). */
    public double method_6194() {
        double value = baseValue;
        for (class_1322 modifier : modifiers.values()) {
            if (modifier.operation() == class_1322.class_1323.field_6328) value += modifier.comp_2449();
        }
        double base = value;
        for (class_1322 modifier : modifiers.values()) {
            if (modifier.operation() == class_1322.class_1323.field_6330) value += base * modifier.comp_2449();
        }
        for (class_1322 modifier : modifiers.values()) {
            if (modifier.operation() == class_1322.class_1323.field_6331) value *= 1.0 + modifier.comp_2449();
        }
        return value;
    }
}
