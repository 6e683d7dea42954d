// Stand-in for Minecraft's StructurePlacementData (class_3492): how a template is placed (as saved:
// no rotation or mirror).
package net.minecraft;

public class class_3492 {
}
