// Stand-in for Minecraft's EquipmentSlot (class_1304): where a living entity wears or holds an item.
package net.minecraft;

public enum class_1304 {
    field_6166,
    /** MAINHAND, OFFHAND, CHEST, HEAD. */
    field_6173, field_6171, field_6174, field_6169
}
