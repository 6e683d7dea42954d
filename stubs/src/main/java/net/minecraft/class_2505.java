// Stand-in for Minecraft's NbtSizeTracker (class_2505): counts the bytes read and stops a read that
// goes over its limit.
package net.minecraft;

public class class_2505 {
    private final long maxBytes;
    private long bytes;

    private class_2505(long maxBytes) {
        this.maxBytes = maxBytes;
    }

    public static class_2505 method_53898() {
        return new class_2505(Long.MAX_VALUE);
    }

    void add(long n) {
        bytes += n;
        if (bytes > maxBytes) {
            throw new RuntimeException("Tried to read NBT tag that was too big; tried to allocate: " + bytes + " bytes");
        }
    }
}
