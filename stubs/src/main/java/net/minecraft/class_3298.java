// Stand-in for Minecraft's Resource (class_3298): one file of a resource pack.
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

public class class_3298 {
    private final class_3288 pack;
    private final Path file;

    public class_3298(class_3288 pack, Path file) {
        this.pack = pack;
        this.file = file;
    }

    /** getInputStream */
    public InputStream method_14482() throws IOException {
        return Files.newInputStream(file);
    }

    /** getPackId: the id of the pack that served the file. */
    public String method_14480() {
        return pack.method_14463();
    }
}
