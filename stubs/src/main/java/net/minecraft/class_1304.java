// Stand-in for Minecraft's EquipmentSlot (class_1304): where a living entity wears or holds an item.
package net.minecraft;

public enum class_1304 {
    field_6166
}
