// Stand-in for Minecraft's DimensionSpecialEffects, with the lightmap hook that the mod's loading environment adds.
package net.minecraft.client.renderer;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.client.multiplayer.ClientLevel;

import org.joml.Vector3f;

public abstract class DimensionSpecialEffects {
	/**
	 * Stands in for the lightmap hook that the mod's loading environment adds to the effects
	 * classes: each consumer gets {level, partialTicks, skyDarken, blockLightRedFlicker, skyLight,
	 * skyLevel, blockLevel, colour} for every lightmap pixel, and may change the colour in place.
	 */
	public static final Set<Consumer<Object[]>> CUSTOM_LIGHTS = new LinkedHashSet<>();

	public void adjustLightmapColors(ClientLevel level, float partialTicks, float skyDarken, float blockLightRedFlicker, float skyLight, int pixelX, int pixelY, Vector3f colors) {
		// Forge's default of this method does nothing; here every consumer in the set runs.
		for (Consumer<Object[]> consumer : CUSTOM_LIGHTS)
			consumer.accept(new Object[] {level, partialTicks, skyDarken, blockLightRedFlicker, skyLight, pixelX, pixelY, colors});
	}

	public static class OverworldEffects extends DimensionSpecialEffects {
	}

	public static class NetherEffects extends DimensionSpecialEffects {
	}

	public static class EndEffects extends DimensionSpecialEffects {
	}
}
