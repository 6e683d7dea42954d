// Stand-in for Minecraft's SpawnRestriction (class_1317): the rule an entity type's natural spawns must
// pass, registered at start by the mod that adds the type; a type with no rule may spawn anywhere.
package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class class_1317 {
    private static final Map<class_1299<?>, class_4306<?>> RULES = new ConcurrentHashMap<>();

    private class_1317() {
    }

    /** register(type, predicate). */
    public static <T extends class_1297> void method_20637(class_1299<T> type, class_4306<T> predicate) {
        RULES.put(type, predicate);
    }

    /** canSpawn(type, world, reason, pos, random): whether the type's rule lets it spawn there. */
    @SuppressWarnings("unchecked")
    public static <T extends class_1297> boolean method_20638(class_1299<T> type, class_5425 world, class_3730 reason,
                                                             class_2338 pos, class_5819 random) {
        class_4306<T> rule = (class_4306<T>) RULES.get(type);
        return rule == null || rule.test(type, world, reason, pos, random);
    }

    /** SpawnPredicate. */
    @FunctionalInterface
    public interface class_4306<T extends class_1297> {
        boolean test(class_1299<T> type, class_5425 world, class_3730 reason, class_2338 pos, class_5819 random);
    }
}
