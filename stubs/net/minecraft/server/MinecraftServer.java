// Stand-in for Minecraft's integrated server: the overworld and the nether of one save, and the commands.
package net.minecraft.server;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;

public class MinecraftServer {
	public final RegistryAccess registries = new RegistryAccess();
	public final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
	private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
	/** The save: each dimension's saved data by name. */
	private final Map<String, Map<String, CompoundTag>> save;

	public MinecraftServer(Map<String, Map<String, CompoundTag>> save) {
		this.save = save;
		registries.m_175515_(Registries.f_268580_).entries.put(DamageTypes.f_286973_, new DamageType("generic"));
		// Unlike Minecraft, the End gets no level here, so m_129880_ for it gives null.
		for (ResourceKey<Level> dimension : List.of(Level.f_46428_, Level.f_46429_))
			levels.put(dimension, new ServerLevel(this, dimension, save.computeIfAbsent(dimension.location().toString(), d -> new HashMap<>())));
		MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
	}

	public ServerLevel m_129880_(ResourceKey<Level> dimension) {
		return levels.get(dimension);
	}

	public void tick() {
		MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
		levels.values().forEach(ServerLevel::tick);
		MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
	}

	public Map<String, Map<String, CompoundTag>> saveAll() {
		levels.values().forEach(level -> level.m_8895_().save());
		return save;
	}
}
