// Stand-in for Minecraft's RenderTickCounter (class_9779): the timing of the frame being drawn.
package net.minecraft;

public interface class_9779 {
}
