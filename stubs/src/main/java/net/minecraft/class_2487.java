// Stand-in for Minecraft's NbtCompound (class_2487): named NBT values; a missing or mistyped key reads
// as 0, "", false or an empty container.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Keeps named NBT values in a LinkedHashMap, so the key set returned by method_10541 runs in the
 * order keys were first put. The game's NbtCompound keeps them in a HashMap, whose key order is
 * not the insertion order.
 */
public class class_2487 implements class_2520 {
    final Map<String, class_2520> values = new LinkedHashMap<>();

    @Override
    public byte method_10711() {
        return 10;
    }

    public class_2520 method_10566(String key, class_2520 element) {
        return values.put(key, element);
    }

    public void method_10582(String key, String value) {
        values.put(key, new class_2520.Value((byte) 8, value));
    }

    public void method_10569(String key, int value) {
        values.put(key, new class_2520.Value((byte) 3, value));
    }

    public void method_10544(String key, long value) {
        values.put(key, new class_2520.Value((byte) 4, value));
    }

    public void method_10549(String key, double value) {
        values.put(key, new class_2520.Value((byte) 6, value));
    }

    public void method_10556(String key, boolean value) {
        values.put(key, new class_2520.Value((byte) 1, (byte) (value ? 1 : 0)));
    }

    public Set<String> method_10541() {
        return values.keySet();
    }

    public boolean method_10545(String key) {
        return values.containsKey(key);
    }

    /** contains(key, type); type 99 accepts any number. */
    public boolean method_10573(String key, int type) {
        class_2520 e = values.get(key);
        if (e == null) return false;
        int t = e.method_10711();
        return t == type || (type == 99 && t >= 1 && t <= 6);
    }

    private Number number(String key) {
        return values.get(key) instanceof class_2520.Value v && v.value() instanceof Number n ? n : 0;
    }

    public int method_10550(String key) {
        return number(key).intValue();
    }

    public long method_10537(String key) {
        return number(key).longValue();
    }

    public double method_10574(String key) {
        return number(key).doubleValue();
    }

    public boolean method_10577(String key) {
        return number(key).byteValue() != 0;
    }

    public String method_10558(String key) {
        return values.get(key) instanceof class_2520.Value v && v.value() instanceof String s ? s : "";
    }

    public class_2487 method_10562(String key) {
        return values.get(key) instanceof class_2487 c ? c : new class_2487();
    }

    public long[] method_10565(String key) {
        return values.get(key) instanceof class_2501 a ? a.values : new long[0];
    }

    /** getList(key, elementType): the list if its elements have that type (or it is empty). */
    public class_2499 method_10554(String key, int type) {
        if (values.get(key) instanceof class_2499 list && (list.isEmpty() || list.elementType() == type)) return list;
        return new class_2499();
    }
}
