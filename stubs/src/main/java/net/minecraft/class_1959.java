// Stand-in for Minecraft's Biome (class_1959): a biome of the world.
package net.minecraft;

public class class_1959 {
}
