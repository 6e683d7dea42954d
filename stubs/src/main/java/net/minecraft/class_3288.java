// Stand-in for Minecraft's ResourcePackProfile (class_3288): a resource pack by id, with the folders
// its files are read from.
package net.minecraft;

import java.nio.file.Path;
import java.util.List;

public class class_3288 {
    private final String id;
    private final List<Path> roots;

    public class_3288(String id, List<Path> roots) {
        this.id = id;
        this.roots = roots;
    }

    /** getId */
    public String method_14463() {
        return id;
    }

    /** The folders that hold this pack's assets/ and data/. */
    public List<Path> roots() {
        return roots;
    }
}
