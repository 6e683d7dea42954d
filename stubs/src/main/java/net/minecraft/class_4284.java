// Stand-in for Minecraft's DataFixTypes (class_4284): which data fixer upgrades saved data (none here).
package net.minecraft;

public enum class_4284 {
}
