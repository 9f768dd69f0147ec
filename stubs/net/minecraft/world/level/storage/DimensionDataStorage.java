// Stand-in for Minecraft's DimensionDataStorage: a level's saved data, loaded from and saved to its file.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
	private final Map<String, SavedData> cache = new HashMap<>();
	private final Map<String, CompoundTag> file;

	public DimensionDataStorage(Map<String, CompoundTag> file) {
		this.file = file;
	}

	@SuppressWarnings("unchecked")
	public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
		return (T) cache.computeIfAbsent(name, n -> file.containsKey(n) ? load.apply(file.get(n)) : create.get());
	}

	public void save() {
		cache.forEach((name, data) -> {
			if (data.dirty)
				file.put(name, data.m_7176_(new CompoundTag()));
			data.dirty = false;
		});
	}
}
