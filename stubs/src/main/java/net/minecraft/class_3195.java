// Stand-in for Minecraft's Structure (class_3195): a kind of generated structure.
package net.minecraft;

public abstract class class_3195 {
}
