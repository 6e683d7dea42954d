// Stand-in for Minecraft's Entity (class_1297): a thing in a world.
package net.minecraft;

public class class_1297 {
}
