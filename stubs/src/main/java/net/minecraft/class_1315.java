// Stand-in for Minecraft's EntityData (class_1315): what a mob's initialisation hands to the next mob
// of its group.
package net.minecraft;

public interface class_1315 {
}
