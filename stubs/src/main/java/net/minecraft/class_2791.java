// Stand-in for Minecraft's Chunk (class_2791): a 16 x 16 column and the structures that start in it.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2791 {
    final class_1923 pos;
    private final Map<class_3195, class_3449> structureStarts = new LinkedHashMap<>();

    class_2791(class_1923 pos) {
        this.pos = pos;
    }

    /** getPos(). */
    public class_1923 method_12004() {
        return pos;
    }

    /** getStructureStarts(). */
    public Map<class_3195, class_3449> method_12016() {
        return structureStarts;
    }
}
