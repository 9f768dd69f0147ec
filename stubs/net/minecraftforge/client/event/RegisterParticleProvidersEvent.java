// Stand-in for Forge's RegisterParticleProvidersEvent: binds a provider, built on the type's sprite set, to the type.
package net.minecraftforge.client.event;

import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.registries.ForgeRegistries;

public class RegisterParticleProvidersEvent extends Event {
	private final ParticleEngine engine;

	public RegisterParticleProvidersEvent(ParticleEngine engine) {
		this.engine = engine;
	}

	public <T extends ParticleOptions> void registerSpriteSet(ParticleType<T> type, ParticleEngine.SpriteParticleRegistration<T> registration) {
		// Builds the provider at once from a loaded sprite set; Minecraft fills the sprite set
		// later, when resources reload.
		engine.providers.put(type, registration.create(SpriteSet.load(ForgeRegistries.PARTICLE_TYPES.getKey(type))));
	}
}
