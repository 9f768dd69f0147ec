// Stand-in for Minecraft's ServerLevel: a level of the integrated server, ticked by it.
package net.minecraft.server.level;

import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEvent;

public class ServerLevel extends Level implements WorldGenLevel {
	private final MinecraftServer server;
	private final DimensionDataStorage dataStorage;
	public int particlesSent;

	public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, Map<String, CompoundTag> file) {
		super(dimension, false, server.registries);
		this.server = server;
		this.dataStorage = new DimensionDataStorage(file);
	}

	public MinecraftServer m_7654_() {
		return server;
	}

	public ServerLevel m_6018_() {
		return this;
	}

	public DimensionDataStorage m_8895_() {
		return dataStorage;
	}

	/** Sends the particles to the single-player client when it shows this level. */
	public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		particlesSent += count;
		Minecraft client = Minecraft.m_91087_();
		if (client != null && client.f_91073_ != null && client.f_91073_.m_46472_() == m_46472_())
			for (int i = 0; i < count; i++)
				client.particleEngine.createParticle(type, client.f_91073_, x + m_213780_().nextGaussian() * dx, y + m_213780_().nextGaussian() * dy,
						z + m_213780_().nextGaussian() * dz, m_213780_().nextGaussian() * speed, m_213780_().nextGaussian() * speed, m_213780_().nextGaussian() * speed);
		// This gives back the count asked for, while Minecraft's ServerLevel returns how many
		// players the particles were sent to.
		return count;
	}

	public void tick() {
		MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, this));
		for (Entity entity : List.copyOf(entities)) {
			entity.tick();
			if (entity instanceof LivingEntity living)
				MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(living));
		}
		entities.removeIf(e -> e.removed);
		MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, this));
		dayTime++;
	}
}
