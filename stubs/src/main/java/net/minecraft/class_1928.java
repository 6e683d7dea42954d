// Stand-in for Minecraft's GameRules (class_1928): named rules; a key prints as its name.
package net.minecraft;

public class class_1928 {
    /** GameRules.Key: a rule's name. */
    public static final class class_4313<T> {
        private final String name;

        public class_4313(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /** GameRules.BooleanRule. */
    public static class class_4310 {
    }
}
