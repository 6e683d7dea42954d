// Stand-in for Minecraft's CommandRegistryAccess (class_7157): the registries commands may look up; no
// command here looks any up.
package net.minecraft;

public final class class_7157 {
}
