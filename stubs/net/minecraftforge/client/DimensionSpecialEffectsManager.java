// Stand-in for Forge's DimensionSpecialEffectsManager: the effects of each dimension type.
package net.minecraftforge.client;

import com.google.common.collect.ImmutableMap;

import net.minecraft.client.renderer.DimensionSpecialEffects;
import net.minecraft.resources.ResourceLocation;

public class DimensionSpecialEffectsManager {
	private static ImmutableMap<ResourceLocation, DimensionSpecialEffects> EFFECTS = ImmutableMap.of(new ResourceLocation("overworld"), new DimensionSpecialEffects.OverworldEffects(),
			new ResourceLocation("the_nether"), new DimensionSpecialEffects.NetherEffects(), new ResourceLocation("the_end"), new DimensionSpecialEffects.EndEffects());

	public static DimensionSpecialEffects getForType(ResourceLocation type) {
		// An unknown type gives null here; Forge falls back to the overworld effects.
		return EFFECTS.get(type);
	}
}
