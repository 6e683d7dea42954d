// Stand-in for Minecraft's Item (class_1792): a kind of item.
package net.minecraft;

public class class_1792 {
}
