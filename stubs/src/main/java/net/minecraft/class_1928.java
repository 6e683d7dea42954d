// Stand-in for Minecraft's GameRules (class_1928): named rules; a key prints as its name. Boolean rules
// are registered with their default value, which they keep.
package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class class_1928 {
    private static final Map<class_4313<class_4310>, Boolean> BOOLEAN_DEFAULTS = new ConcurrentHashMap<>();

    /** Registers a boolean rule with its default (what Fabric's GameRuleRegistry does for a mod). */
    public static class_4313<class_4310> registerBoolean(String name, boolean defaultValue) {
        class_4313<class_4310> key = new class_4313<>(name);
        BOOLEAN_DEFAULTS.put(key, defaultValue);
        return key;
    }

    /** GameRules.getBoolean: the rule's value, which is its registered default. */
    public boolean method_8355(class_4313<class_4310> key) {
        return BOOLEAN_DEFAULTS.getOrDefault(key, false);
    }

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
