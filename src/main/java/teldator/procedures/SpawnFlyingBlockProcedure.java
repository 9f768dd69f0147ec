package teldator.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

public class SpawnFlyingBlockProcedure {
	/**
	 * Launches a falling block of the given state from the given point with the given velocity;
	 * only server levels spawn it.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, BlockState blockstate, double vx, double vy, double vz) {
		// On a client level nothing is spawned.
		if (world instanceof ServerLevel _level) {
			// The start point snaps to a whole block position, so fractional coordinates are lost;
			// only the velocity keeps its fractions.
			FallingBlockEntity entityToSpawn = FallingBlockEntity.m_201971_(_level, BlockPos.m_274561_(x, y, z), blockstate);
			entityToSpawn.m_20334_(vx, vy, vz);
		}
	}
}
