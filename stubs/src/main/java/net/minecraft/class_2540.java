// Stand-in for Minecraft's PacketByteBuf (class_2540): a packet's bytes, over a netty ByteBuf; var-ints,
// length-prefixed UTF-8 strings and byte arrays, each checked against the maximum its reader gives.
package net.minecraft;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

public class class_2540 {
    private final ByteBuf parent;

    public class_2540(ByteBuf parent) {
        this.parent = parent;
    }

    /** The wrapped buffer, for whoever carries the bytes. */
    public ByteBuf parent() {
        return parent;
    }

    /** writeVarInt: seven bits a byte, low bits first, the high bit set on every byte but the last. */
    public class_2540 method_10804(int value) {
        while ((value & ~0x7F) != 0) {
            parent.writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        parent.writeByte(value);
        return this;
    }

    /** readVarInt: at most five bytes. */
    public int method_10816() {
        int value = 0;
        for (int shift = 0; shift < 35; shift += 7) {
            byte b = parent.readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
        throw new IllegalStateException("VarInt too big");
    }

    /** writeString: refuses a string longer than maxLength characters. */
    public class_2540 method_10788(String string, int maxLength) {
        if (string.length() > maxLength) {
            throw new IllegalArgumentException("String too big (was " + string.length() + " characters, max " + maxLength + ")");
        }
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        if (bytes.length > maxLength * 3) {
            throw new IllegalArgumentException("String too big (was " + bytes.length + " bytes encoded, max " + maxLength * 3 + ")");
        }
        method_10804(bytes.length);
        parent.writeBytes(bytes);
        return this;
    }

    /** readString: refuses a string longer than maxLength characters. */
    public String method_10800(int maxLength) {
        int length = method_10816();
        if (length > maxLength * 3) {
            throw new IllegalStateException("The received encoded string buffer length is longer than maximum allowed (" + length + " > " + maxLength * 3 + ")");
        }
        if (length < 0) throw new IllegalStateException("The received encoded string buffer length is less than zero! Weird string!");
        String string = parent.readCharSequence(length, StandardCharsets.UTF_8).toString();
        if (string.length() > maxLength) {
            throw new IllegalStateException("The received string length is longer than maximum allowed (" + string.length() + " > " + maxLength + ")");
        }
        return string;
    }

    /** writeByteArray: the length as a var-int, then the bytes. */
    public class_2540 method_10813(byte[] bytes) {
        method_10804(bytes.length);
        parent.writeBytes(bytes);
        return this;
    }

    /** readByteArray: refuses an array longer than maxSize. */
    public byte[] method_10803(int maxSize) {
        int length = method_10816();
        if (length < 0 || length > maxSize) {
            throw new IllegalStateException("ByteArray with size " + length + " is bigger than allowed " + maxSize);
        }
        byte[] bytes = new byte[length];
        parent.readBytes(bytes);
        return bytes;
    }

    public class_2540 method_52964(boolean value) {
        parent.writeBoolean(value);
        return this;
    }

    public boolean readBoolean() {
        return parent.readBoolean();
    }

    public class_2540 method_52974(long value) {
        parent.writeLong(value);
        return this;
    }

    public long readLong() {
        return parent.readLong();
    }

    public class_2540 method_52940(double value) {
        parent.writeDouble(value);
        return this;
    }

    public double readDouble() {
        return parent.readDouble();
    }
}
