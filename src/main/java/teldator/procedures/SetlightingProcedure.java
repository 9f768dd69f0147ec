/*
 * Tints the client's lightmap colours according to a toxic storm stored in map variables. At
 * client setup a consumer is added by reflection to a static `CUSTOM_LIGHTS` set on each
 * registered dimension effects class. When that consumer is called with both light levels at zero,
 * it recomputes the storm strength through `execute`, which calls `setLightColor`. On every call
 * it blends the given light colour toward a stored colour. The static fields `level`, `skyColor`
 * and `blockColor` are shared between the setters and `calculateColor`, so the last setter called
 * decides every later blend.
 */
package teldator.procedures;

import com.google.common.collect.ImmutableMap;

import java.lang.reflect.Field;
import java.util.Set;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.DimensionSpecialEffects;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.DimensionSpecialEffectsManager;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import org.joml.Vector3f;

import teldator.network.ToxicStormModVariables;

@Mod.EventBusSubscriber(value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class SetlightingProcedure {
	/**
	 * Blend strength, held in 0..1 by every setter; at 0 `calculateColor` leaves the colour
	 * untouched.
	 */
	private static float level = 0;
	private static Vector3f skyColor = null;
	private static Vector3f blockColor = null;

	/**
	 * The array is read by position: index 1 as the float partial tick, 5 and 6 as the int sky and
	 * block light, and 7 as the `Vector3f` that is changed in place.
	 */
	private static final Consumer<Object[]> CONSUMER = arr -> {
		var skyLight = (int) arr[5];
		var blockLight = (int) arr[6];
		// Storm state is refreshed only for the zero-light call, not for every light pair.
		if (skyLight == 0 && blockLight == 0) {
			var minecraft = Minecraft.m_91087_();
			Entity entity = minecraft.f_91063_.m_109153_().m_90592_();
			if (entity != null) {
				ClientLevel world = minecraft.f_91073_;
				var partialTicks = (float) arr[1];
				entity.m_20318_(partialTicks);
				execute(null, world, entity);
			}
		}
		var lightColor = (Vector3f) arr[7];
		calculateColor(lightColor, skyLight, blockLight);
	};

	/**
	 * Computes 3f² − 2f³, which rises smoothly from 0 to 1 over 0..1; f = 0.5 gives 0.25 × 2 =
	 * 0.5.
	 */
	private static float calculateFactor(float f) {
		return f * f * (f * -2.0f + 3.0f);
	}

	private static void calculateColor(Vector3f lightColor, int skyLight, int blockLight) {
		if (level == 0) {
			return;
		}
		// Equal levels produce a zero ratio, so returning early changes nothing.
		if (skyLight == blockLight) {
			return;
		}
		if (skyLight > blockLight) {
			if (blockColor == null) {
				return;
			}
			// With sky 15, block 0 and level 1 the ratio is |1 − 0| × 1 = 1, so the colour becomes
			// `blockColor`.
			var ratio = Math.abs(calculateFactor(skyLight / 15.0f) - calculateFactor(blockLight / 15.0f)) * level;
			lightColor.set(Mth.m_14036_(Mth.m_14179_(ratio, lightColor.x(), blockColor.x()), 0f, 1f),
						   Mth.m_14036_(Mth.m_14179_(ratio, lightColor.y(), blockColor.y()), 0f, 1f),
						   Mth.m_14036_(Mth.m_14179_(ratio, lightColor.z(), blockColor.z()), 0f, 1f));
		}
		else {
			if (skyColor == null) {
				return;
			}
			// This branch is linear: with block 15, sky 5 and level 0.5 the ratio is 10 / 15 × 0.5
			// ≈ 0.333.
			var ratio = Math.abs(skyLight - blockLight) / 15.0f * level;
			lightColor.set(Mth.m_14036_(Mth.m_14179_(ratio, lightColor.x(), skyColor.x()), 0f, 1f),
						   Mth.m_14036_(Mth.m_14179_(ratio, lightColor.y(), skyColor.y()), 0f, 1f),
						   Mth.m_14036_(Mth.m_14179_(ratio, lightColor.z(), skyColor.z()), 0f, 1f));
		}
	}

	public static void setBlockColor(float f, int color) {
		level = Mth.m_14036_(f, 0f, 1f);
		skyColor = null;
		// Unpacks 0xRRGGBB into 0..1 channels and ignores the top byte; 0xFF00C800 gives (0,
		// 200/255, 0).
		blockColor = new Vector3f(((color >> 16) & 255) / 255.0f, ((color >> 8) & 255) / 255.0f, (color & 255) / 255.0f);
	}

	public static void setLightColor(float f, int skyLightColor, int blockLightColor) {
		level = Mth.m_14036_(f, 0f, 1f);
		skyColor = new Vector3f(((skyLightColor >> 16) & 255) / 255.0f, ((skyLightColor >> 8) & 255) / 255.0f, (skyLightColor & 255) / 255.0f);
		blockColor = new Vector3f(((blockLightColor >> 16) & 255) / 255.0f, ((blockLightColor >> 8) & 255) / 255.0f, (blockLightColor & 255) / 255.0f);
	}

	public static void setSkyColor(float f, int color) {
		level = Mth.m_14036_(f, 0f, 1f);
		skyColor = new Vector3f(((color >> 16) & 255) / 255.0f, ((color >> 8) & 255) / 255.0f, (color & 255) / 255.0f);
		blockColor = null;
	}

	@SuppressWarnings("unchecked")
	@SubscribeEvent
	public static void lightColorSetup(FMLClientSetupEvent event) {
		// Registers the light consumer with every dimension effects class through reflection
		try {
			Field effects = DimensionSpecialEffectsManager.class.getDeclaredField("EFFECTS");
			effects.setAccessible(true);
			// The first class lacking a public static `CUSTOM_LIGHTS` field throws, which ends the
			// loop for every class after it.
			for (DimensionSpecialEffects de : ((ImmutableMap<ResourceLocation, DimensionSpecialEffects>) effects.get(null)).values()) {
				Class<?> cls = de.getClass();
				((Set<Consumer<Object[]>>)cls.getField("CUSTOM_LIGHTS").get(null)).add(CONSUMER);
			}
		}
		catch (Exception ignore) {
		}
	}

	public static void execute(LevelAccessor world, Entity entity) {
		execute(null, world, entity);
	}

	/**
	 * Acts only when the resolved dimension key equals `Level.f_46428_`; an accessor that is
	 * neither `Level` nor `WorldGenLevel` falls back to that key and passes the check.
	 */
	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		double distance = 0;
		if ((world instanceof Level _lvl ? _lvl.m_46472_() : world instanceof WorldGenLevel _wgl ? _wgl.m_6018_().m_46472_() : Level.f_46428_) == Level.f_46428_) {
			if (ToxicStormModVariables.MapVariables.get(world).storm_active) {
				// Distance is measured in the horizontal plane only; offsets of 30 and 40 give 50.
				distance = Math.sqrt(Math.pow((entity.m_20185_() - ToxicStormModVariables.MapVariables.get(world).storm_X), 2) + Math.pow((entity.m_20189_() - ToxicStormModVariables.MapVariables.get(world).storm_Z), 2));
				// Beyond storm_size the level is 1. Inside it is distance / (storm_size × 4), at most
				// 0.25. For size 100 and distance 50 that gives 0.125.
				setLightColor((float) (distance > ToxicStormModVariables.MapVariables.get(world).storm_size ? 1.0 : 1.0 * (distance / (ToxicStormModVariables.MapVariables.get(world).storm_size * 4))), 0xFF00C800, 0xFF00C800);
			} else {
				// A level of 0 makes `calculateColor` return at once, so these colours have no
				// effect.
				setLightColor(0f, 0xFFFF00FF, 0xFFFF00FF);
			}
		}
	}
}
