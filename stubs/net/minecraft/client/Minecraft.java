// Stand-in for Minecraft's client in single player: it loads the mod, starts the integrated server and shows one player.
package net.minecraft.client;

import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.renderer.DimensionSpecialEffects;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.DimensionSpecialEffectsManager;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.ModLoader;

import org.joml.Vector3f;

public class Minecraft {
	private static Minecraft instance;
	public final GameRenderer f_91063_ = new GameRenderer();
	public final Font f_91062_ = new Font();
	public final ParticleEngine particleEngine = new ParticleEngine();
	/**
	 * A fixed GUI size of 427 by 240, where the real window follows the screen and GUI scale.
	 */
	public final Window window = new Window(427, 240);
	/** RGB by sky level * 16 + block level. */
	public final int[] lightmap = new int[256];
	public List<GuiGraphics.Text> hud = List.of();
	public ClientLevel f_91073_;
	public Object mod;
	public MinecraftServer server;

	public static Minecraft m_91087_() {
		return instance;
	}

	/** Loads the mod on the client side, then starts the integrated server on the save. */
	public static Minecraft boot(Map<String, Map<String, CompoundTag>> save) throws Exception {
		instance = new Minecraft();
		ModLoader loader = new ModLoader(Dist.CLIENT);
		instance.mod = loader.mod;
		loader.modBus.post(new RegisterParticleProvidersEvent(instance.particleEngine));
		loader.modBus.post(new FMLClientSetupEvent());
		instance.server = new MinecraftServer(save);
		return instance;
	}

	/** Logs a player in at the overworld's spawn and shows the overworld. */
	public Player join() {
		ServerLevel level = server.m_129880_(Level.f_46428_);
		f_91073_ = new ClientLevel(Level.f_46428_, server.registries);
		Player player = new Player(level);
		int x = level.m_6106_().m_6789_(), z = level.m_6106_().m_6526_();
		player.m_20219_(new Vec3(x, level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z), z));
		level.m_7967_(player);
		f_91063_.m_109153_().entity = player;
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
		return player;
	}

	/** One game tick: the server's, then the client's particles, lightmap and overlay. */
	public void tick() {
		// The server ticks inside this call, where the real integrated server runs on its own
		// thread.
		server.tick();
		if (f_91073_ == null)
			return;
		particleEngine.tick();
		DimensionSpecialEffects effects = DimensionSpecialEffectsManager.getForType(f_91073_.m_46472_().location());
		for (int sky = 0; sky < 16; sky++)
			for (int block = 0; block < 16; block++) {
				// The base grey is the brighter level over 15; Minecraft's LightTexture also
				// weighs sky darkness, gamma and flicker.
				float grey = Math.max(sky, block) / 15f;
				Vector3f colour = new Vector3f(grey, grey, grey);
				effects.adjustLightmapColors(f_91073_, 1f, 1f, 1f, 1f, sky, block, colour);
				lightmap[sky * 16 + block] = Math.round(colour.x * 255) << 16 | Math.round(colour.y * 255) << 8 | Math.round(colour.z * 255);
			}
		GuiGraphics graphics = new GuiGraphics();
		MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Pre(graphics, window));
		hud = graphics.drawn;
	}
}
