// Stand-in for Minecraft's Level: a flat world (bedrock, two dirt, grass up to y -61) and its entities.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.phys.Vec3;

public abstract class Level implements LevelAccessor {
	public static final ResourceKey<Level> f_46428_ = new ResourceKey<>("dimension", new ResourceLocation("overworld"));
	public static final ResourceKey<Level> f_46429_ = new ResourceKey<>("dimension", new ResourceLocation("the_nether"));

	public enum ExplosionInteraction {
		TNT
	}

	private final ResourceKey<Level> dimension;
	private final boolean clientSide;
	private final RegistryAccess registries;
	private final RandomSource random = RandomSource.m_216327_();
	private final LevelData levelData = new LevelData(0, 0);
	private final Map<BlockPos, BlockState> changed = new HashMap<>();
	private int top = -61;
	public final List<Entity> entities = new ArrayList<>();
	public final List<Vec3> explosions = new ArrayList<>();
	public long dayTime;

	protected Level(ResourceKey<Level> dimension, boolean clientSide, RegistryAccess registries) {
		this.dimension = dimension;
		this.clientSide = clientSide;
		this.registries = registries;
	}

	public ResourceKey<Level> m_46472_() {
		return dimension;
	}

	public boolean m_5776_() {
		return clientSide;
	}

	/**
	 * Always null here; Minecraft's server level returns its server.
	 */
	public MinecraftServer m_7654_() {
		return null;
	}

	public LevelData m_6106_() {
		return levelData;
	}

	public RegistryAccess m_9598_() {
		return registries;
	}

	public long m_8044_() {
		return dayTime;
	}

	public RandomSource m_213780_() {
		return random;
	}

	public BlockState m_8055_(BlockPos pos) {
		BlockState state = changed.get(pos);
		if (state != null)
			return state;
		int y = pos.y();
		return (y == -64 ? Blocks.f_50752_ : y == -63 || y == -62 ? Blocks.f_50493_ : y == -61 ? Blocks.f_50440_ : Blocks.f_50016_).m_49966_();
	}

	public boolean m_46597_(BlockPos pos, BlockState state) {
		changed.put(pos, state);
		if (state.m_60734_() != Blocks.f_50016_)
			top = Math.max(top, pos.y());
		return true;
	}

	/**
	 * The drop flag is ignored and no item is dropped, unlike Minecraft.
	 */
	public boolean m_46961_(BlockPos pos, boolean dropBlock) {
		boolean wasBlock = m_8055_(pos).m_60734_() != Blocks.f_50016_;
		m_46597_(pos, Blocks.f_50016_.m_49966_());
		return wasBlock;
	}

	/** The y just above the highest block in the column. */
	public int m_6924_(Heightmap.Types type, int x, int z) {
		// The heightmap type is ignored: any block but air counts.
		for (int y = top; y >= -64; y--)
			if (m_8055_(new BlockPos(x, y, z)).m_60734_() != Blocks.f_50016_)
				return y + 1;
		return -64;
	}

	public boolean m_7967_(Entity entity) {
		return entities.add(entity);
	}

	/** Clears every block but bedrock within the radius. */
	public void m_254849_(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
		// Only blocks change and the centre is recorded; no entity is hurt and no blast resistance
		// is checked, unlike Minecraft.
		explosions.add(new Vec3(x, y, z));
		int r = (int) Math.ceil(radius);
		for (int dx = -r; dx <= r; dx++)
			for (int dy = -r; dy <= r; dy++)
				for (int dz = -r; dz <= r; dz++) {
					BlockPos pos = BlockPos.m_274561_(x + dx, y + dy, z + dz);
					if (dx * dx + dy * dy + dz * dz <= radius * radius && m_8055_(pos).m_60734_() != Blocks.f_50752_)
						m_46961_(pos, true);
				}
	}
}
