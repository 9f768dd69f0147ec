// Stand-in for Minecraft's ParticleOptions: what a particle is spawned from.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
