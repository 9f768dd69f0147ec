/*
 * Boots the game once and checks that the mod's constructor ran. It also checks that each of the
 * radiation and radiation immunity effects, the immunity potion and the toxic particle type, as
 * held by the mod's deferred registers, is the same object that Forge's registry returns under its
 * teldator id. assertSame compares identity, so an equal but separate instance fails.
 */
package teldator;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.HashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

import teldator.init.ToxicStormModMobEffects;
import teldator.init.ToxicStormModParticleTypes;
import teldator.init.ToxicStormModPotions;

class ToxicStormModTest {
	@Test
	void bootConstructsTheModAndRegistersItsEntries() throws Exception {
		Minecraft minecraft = Minecraft.boot(new HashMap<>());
		assertInstanceOf(ToxicStormMod.class, minecraft.mod);
		assertSame(ToxicStormModMobEffects.RADIATION.get(), ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("teldator:radiation")));
		assertSame(ToxicStormModMobEffects.RADIATION_IMMUNITY.get(), ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("teldator:radiation_immunity")));
		assertSame(ToxicStormModPotions.RADIATION_IMMUNITY_POTION.get(), ForgeRegistries.POTIONS.getValue(new ResourceLocation("teldator:radiation_immunity_potion")));
		assertSame(ToxicStormModParticleTypes.TOXIC.get(), ForgeRegistries.PARTICLE_TYPES.getValue(new ResourceLocation("teldator:toxic")));
	}
}
