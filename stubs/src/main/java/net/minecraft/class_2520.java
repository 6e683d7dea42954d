// Stand-in for Minecraft's NbtElement (class_2520): one NBT value and its type id (1 byte .. 12 long
// array).
package net.minecraft;

public interface class_2520 {
    byte method_10711();

    /** A scalar, string or int-array value with its NBT type id. */
    record Value(byte type, Object value) implements class_2520 {
        @Override
        public byte method_10711() {
            return type;
        }
    }
}
