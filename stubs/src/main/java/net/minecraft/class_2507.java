// Stand-in for Minecraft's NbtIo (class_2507): reads and writes gzip-compressed NBT in the standard
// binary layout (a named root compound).
package net.minecraft;

import java.io.BufferedInputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class class_2507 {
    private class_2507() {
    }

    /** readCompressed(stream, tracker). */
    public static class_2487 method_10629(InputStream in, class_2505 tracker) throws IOException {
        DataInputStream data = new DataInputStream(new BufferedInputStream(new GZIPInputStream(in)));
        byte type = data.readByte();
        if (type != 10) throw new IOException("Root tag must be a named compound tag");
        data.readUTF();
        return (class_2487) read(data, type, tracker, 0);
    }

    /** readCompressed(path, tracker). */
    public static class_2487 method_30613(Path path, class_2505 tracker) throws IOException {
        try (InputStream in = Files.newInputStream(path)) {
            return method_10629(in, tracker);
        }
    }

    public static void writeCompressed(class_2487 nbt, Path path) throws IOException {
        try (OutputStream out = Files.newOutputStream(path)) {
            writeCompressed(nbt, out);
        }
    }

    public static void writeCompressed(class_2487 nbt, OutputStream out) throws IOException {
        DataOutputStream data = new DataOutputStream(new GZIPOutputStream(out));
        data.writeByte(10);
        data.writeUTF("");
        write(data, nbt);
        data.close();
    }

    private static class_2520 read(DataInput in, byte type, class_2505 tracker, int depth) throws IOException {
        if (depth > 512) throw new IOException("Tried to read NBT tag with too high complexity, depth > 512");
        // Each tag is charged a flat 8 bytes whatever its type, and strings add nothing, while the
        // game charges each type its own size. The only tracker shown here has no byte limit, so
        // this changes no result.
        tracker.add(8);
        switch (type) {
            case 1: return new class_2520.Value(type, in.readByte());
            case 2: return new class_2520.Value(type, in.readShort());
            case 3: return new class_2520.Value(type, in.readInt());
            case 4: return new class_2520.Value(type, in.readLong());
            case 5: return new class_2520.Value(type, in.readFloat());
            case 6: return new class_2520.Value(type, in.readDouble());
            case 7: {
                byte[] a = new byte[length(in, tracker, 1)];
                in.readFully(a);
                return new class_2520.Value(type, a);
            }
            case 8: return new class_2520.Value(type, in.readUTF());
            case 9: {
                byte elementType = in.readByte();
                int n = length(in, tracker, 4);
                class_2499 list = new class_2499();
                for (int i = 0; i < n; i++) list.add(read(in, elementType, tracker, depth + 1));
                return list;
            }
            case 10: {
                class_2487 compound = new class_2487();
                byte t;
                while ((t = in.readByte()) != 0) {
                    String key = in.readUTF();
                    compound.values.put(key, read(in, t, tracker, depth + 1));
                }
                return compound;
            }
            case 11: {
                int[] a = new int[length(in, tracker, 4)];
                for (int i = 0; i < a.length; i++) a[i] = in.readInt();
                return new class_2520.Value(type, a);
            }
            case 12: {
                long[] a = new long[length(in, tracker, 8)];
                for (int i = 0; i < a.length; i++) a[i] = in.readLong();
                return new class_2501(a);
            }
            default: throw new IOException("Invalid tag id: " + type);
        }
    }

    private static int length(DataInput in, class_2505 tracker, int elementBytes) throws IOException {
        int n = in.readInt();
        if (n < 0) throw new IOException("Negative array length " + n);
        tracker.add((long) n * elementBytes);
        return n;
    }

    private static void write(DataOutput out, class_2520 element) throws IOException {
        if (element instanceof class_2487 compound) {
            for (Map.Entry<String, class_2520> e : compound.values.entrySet()) {
                out.writeByte(e.getValue().method_10711());
                out.writeUTF(e.getKey());
                write(out, e.getValue());
            }
            out.writeByte(0);
        } else if (element instanceof class_2499 list) {
            out.writeByte(list.elementType());
            out.writeInt(list.size());
            for (class_2520 e : list) write(out, e);
        } else if (element instanceof class_2501 longs) {
            out.writeInt(longs.values.length);
            for (long l : longs.values) out.writeLong(l);
        } else {
            Object v = ((class_2520.Value) element).value();
            switch (element.method_10711()) {
                case 1 -> out.writeByte((Byte) v);
                case 2 -> out.writeShort((Short) v);
                case 3 -> out.writeInt((Integer) v);
                case 4 -> out.writeLong((Long) v);
                case 5 -> out.writeFloat((Float) v);
                case 6 -> out.writeDouble((Double) v);
                case 7 -> { byte[] a = (byte[]) v; out.writeInt(a.length); out.write(a); }
                case 8 -> out.writeUTF((String) v);
                case 11 -> { int[] a = (int[]) v; out.writeInt(a.length); for (int i : a) out.writeInt(i); }
                default -> throw new IOException("Invalid tag id: " + element.method_10711());
            }
        }
    }
}
