// Stand-in for Minecraft's Block (class_2248): a kind of block, registered in Registries.BLOCK.
package net.minecraft;

public class class_2248 {
    private final class_2680 defaultState = new class_2680(this);

    /** getDefaultState(). */
    public class_2680 method_9564() {
        return defaultState;
    }

    public class_6880<class_2248> method_40142() {
        return class_7923.field_41175.method_47983(this);
    }
}
