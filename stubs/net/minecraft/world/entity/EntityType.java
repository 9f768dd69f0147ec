// Stand-in for Minecraft's EntityType: the entity types that the mod spawns.
package net.minecraft.world.entity;

import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class EntityType<T extends Entity> {
	public static final EntityType<LightningBolt> f_20465_ = new EntityType<>("lightning_bolt", LightningBolt::new);
	public static final EntityType<LivingEntity> f_20501_ = new EntityType<>("zombie", LivingEntity::new);
	public static final EntityType<LivingEntity> f_20524_ = new EntityType<>("skeleton", LivingEntity::new);
	public static final EntityType<LivingEntity> f_20558_ = new EntityType<>("creeper", LivingEntity::new);
	public final String name;
	private final Function<Level, T> factory;

	private EntityType(String name, Function<Level, T> factory) {
		this.name = name;
		this.factory = factory;
	}

	public T m_20615_(Level level) {
		T entity = factory.apply(level);
		entity.type = this;
		return entity;
	}

	/**
	 * The spawn reason is ignored here, while Minecraft's EntityType passes it on to the mob's
	 * spawn setup.
	 */
	public T m_262496_(ServerLevel level, BlockPos pos, MobSpawnType reason) {
		T entity = m_20615_(level);
		entity.m_20219_(Vec3.m_82539_(pos));
		level.m_7967_(entity);
		return entity;
	}
}
