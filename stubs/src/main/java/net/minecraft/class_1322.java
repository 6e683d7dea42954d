// Stand-in for Minecraft's EntityAttributeModifier (class_1322): an amount that changes an attribute,
// under an id.
package net.minecraft;

public record class_1322(class_2960 id, double comp_2449, class_1323 operation) {
    /** EntityAttributeModifier.Operation. */
    public enum class_1323 {
        /** Adds the amount to the base value. */
        field_6328,
        /** Adds the amount times the value the additions give (the base). */
        field_6330,
        /** Scales the attribute's value by 1 + amount. */
        field_6331
    }
}
