// Stand-in for Minecraft's Overlay (class_4071): something drawn over the screen, such as the
// resource reload progress.
package net.minecraft;

public abstract class class_4071 {
}
