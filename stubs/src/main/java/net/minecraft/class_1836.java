// Stand-in for Minecraft's TooltipType (class_1836): whether a tooltip shows the advanced lines.
package net.minecraft;

public interface class_1836 {
}
