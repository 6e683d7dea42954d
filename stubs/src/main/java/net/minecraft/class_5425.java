// Stand-in for Minecraft's ServerWorldAccess (class_5425): world access on the server side.
package net.minecraft;

public interface class_5425 extends class_1936 {
    /** toServerWorld(). */
    class_3218 method_8410();
}
