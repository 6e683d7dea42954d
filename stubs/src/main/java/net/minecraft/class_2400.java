// Stand-in for Minecraft's SimpleParticleType (class_2400): a particle kind with no options, which is
// its own effect.
package net.minecraft;

public class class_2400 extends class_2396<class_2400> implements class_2394 {
}
