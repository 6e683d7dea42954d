// Stand-in for Minecraft's StructureStart (class_3449): one placed structure and the box it fills;
// the empty start stands for "no structure here".
package net.minecraft;

public class class_3449 {
    static final class_3449 EMPTY = new class_3449(null, null);

    final class_3195 structure;
    private final class_238 box;

    public class_3449(class_3195 structure, class_238 box) {
        this.structure = structure;
        this.box = box;
    }

    /** hasChildren(): whether this start places anything. */
    public boolean method_16657() {
        return box != null;
    }

    boolean contains(class_2338 pos) {
        return box != null && box.method_994(new class_238(pos.method_10263(), pos.method_10264(), pos.method_10260(),
                pos.method_10263() + 1, pos.method_10264() + 1, pos.method_10260() + 1));
    }
}
