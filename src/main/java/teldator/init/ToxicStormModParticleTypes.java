/*
 * Deferred registry holding one particle type, toxic, under the mod id; its supplier constructs
 * the type when the registry fires, and other code reaches it through TOXIC.get().
 */
package teldator.init;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import teldator.ToxicStormMod;

public class ToxicStormModParticleTypes {
	public static final DeferredRegister<ParticleType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, ToxicStormMod.MODID);
	public static final RegistryObject<SimpleParticleType> TOXIC = REGISTRY.register("toxic", () -> new SimpleParticleType(false));}
