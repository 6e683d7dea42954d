// Stand-in for Minecraft's ParticleType (class_2396): a kind of particle, registered in
// Registries.PARTICLE_TYPE.
package net.minecraft;

public class class_2396<T extends class_2394> {
}
