// Stand-in for Minecraft's EntityAttribute (class_1320): a kind of attribute and its default value.
package net.minecraft;

public class class_1320 {
    private final double defaultValue;

    public class_1320(double defaultValue) {
        this.defaultValue = defaultValue;
    }

    double defaultValue() {
        return defaultValue;
    }
}
