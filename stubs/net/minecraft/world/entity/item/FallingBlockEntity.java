// Stand-in for Minecraft's FallingBlockEntity: a block that flies under gravity and lands as a block.
package net.minecraft.world.entity.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class FallingBlockEntity extends Entity {
	public final BlockState state;

	private FallingBlockEntity(Level level, BlockState state) {
		super(level);
		this.state = state;
	}

	public static FallingBlockEntity m_201971_(Level level, BlockPos pos, BlockState state) {
		FallingBlockEntity entity = new FallingBlockEntity(level, state);
		entity.m_20219_(Vec3.m_82539_(pos));
		// This always leaves air, while Minecraft's fall leaves the block's fluid, such as water
		// from a waterlogged block.
		level.m_46597_(pos, Blocks.f_50016_.m_49966_());
		level.m_7967_(entity);
		return entity;
	}

	public void tick() {
		vy -= 0.04;
		x += vx;
		y += vy;
		z += vz;
		vx *= 0.98;
		vy *= 0.98;
		vz *= 0.98;
		BlockPos pos = BlockPos.m_274561_(x, y, z);
		if (vy < 0 && level.m_8055_(pos).m_60734_() != Blocks.f_50016_) {
			level.m_46597_(new BlockPos(pos.x(), pos.y() + 1, pos.z()), state);
			removed = true;
		}
	}
}
