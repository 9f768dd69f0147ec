package teldator.init;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import teldator.ToxicStormMod;
import teldator.potion.RadiationImmunityMobEffect;
import teldator.potion.RadiationMobEffect;

/**
 * Deferred registry for the mod's mob effects under the teldator namespace; entries exist only
 * after the registry is attached and fired.
 */
public class ToxicStormModMobEffects {
	public static final DeferredRegister<MobEffect> REGISTRY = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS,
			ToxicStormMod.MODID);
	public static final RegistryObject<MobEffect> RADIATION = REGISTRY.register("radiation",
			() -> new RadiationMobEffect());
	public static final RegistryObject<MobEffect> RADIATION_IMMUNITY = REGISTRY.register("radiation_immunity",
			() -> new RadiationImmunityMobEffect());
}
