// Stand-in for Minecraft's HitResult (class_239): what a ray hit, and where.
package net.minecraft;

public abstract class class_239 {
    protected final class_243 pos;

    protected class_239(class_243 pos) {
        this.pos = pos;
    }

    /** getPos(). */
    public class_243 method_17784() {
        return pos;
    }
}
