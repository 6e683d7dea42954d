// Stand-in for Minecraft's Direction (class_2350): a side of a block.
package net.minecraft;

public enum class_2350 {
    field_11036
}
