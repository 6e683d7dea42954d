// Stand-in for Minecraft's Formatting (class_124): the chat colours the code uses, with their section-sign codes.
package net.minecraft;

public enum class_124 {
    field_1063('8'),
    field_1061('c'),
    field_1065('6');

    private final char code;

    class_124(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
