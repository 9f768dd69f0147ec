/*
 * Deferred registry for one potion carrying the radiation immunity effect; its supplier reads
 * RADIATION_IMMUNITY.get() when the potion registry fires.
 */
package teldator.init;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import teldator.ToxicStormMod;

public class ToxicStormModPotions {
	public static final DeferredRegister<Potion> REGISTRY = DeferredRegister.create(ForgeRegistries.POTIONS, ToxicStormMod.MODID);
	/**
	 * 2000 ticks at 20 ticks per second is 100 seconds, at amplifier 0.
	 */
	public static final RegistryObject<Potion> RADIATION_IMMUNITY_POTION = REGISTRY.register("radiation_immunity_potion",
			() -> new Potion(new MobEffectInstance(ToxicStormModMobEffects.RADIATION_IMMUNITY.get(), 2000, 0, false, true)));
}
