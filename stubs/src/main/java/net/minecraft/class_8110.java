// Stand-in for Minecraft's DamageType (class_8110): a kind of damage, registered in the damage type
// registry where tags group the kinds.
package net.minecraft;

public class class_8110 {
}
