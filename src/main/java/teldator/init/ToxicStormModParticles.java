/*
 * On the client mod bus, binds the toxic particle type to ToxicParticle::provider, so each toxic
 * particle is built by a ToxicParticleProvider holding the sprite set that the event supplies.
 */
package teldator.init;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import teldator.client.particle.ToxicParticle;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ToxicStormModParticles {
	@SubscribeEvent
	public static void registerParticles(RegisterParticleProvidersEvent event) {
		event.registerSpriteSet(ToxicStormModParticleTypes.TOXIC.get(), ToxicParticle::provider);
	}
}
