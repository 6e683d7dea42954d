// Stand-in for Minecraft's Heightmap (class_2902): the highest blocks of each column.
package net.minecraft;

public class class_2902 {
    /** Heightmap.Type. */
    public enum class_2903 {
        field_13203
    }
}
