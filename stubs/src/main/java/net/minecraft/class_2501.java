// Stand-in for Minecraft's NbtLongArray (class_2501): an NBT array of longs.
package net.minecraft;

import java.util.List;

public class class_2501 implements class_2520 {
    final long[] values;

    public class_2501(long[] values) {
        this.values = values;
    }

    public class_2501(List<Long> values) {
        this(values.stream().mapToLong(Long::longValue).toArray());
    }

    @Override
    public byte method_10711() {
        return 12;
    }
}
