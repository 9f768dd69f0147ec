/*
 * Applies the storm to living entities on every tick. In the level whose key equals
 * Level.f_46428_, while the storm is active, any entity without radiation immunity that stands
 * farther from the storm centre than storm_size takes 0.3 damage. It also emits one toxic particle
 * on server levels and gets 60 ticks of radiation. Because this runs on every tick, the damage
 * repeats on each tick the entity stays outside.
 */
package teldator.procedures;

import javax.annotation.Nullable;

import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import teldator.init.ToxicStormModMobEffects;
import teldator.init.ToxicStormModParticleTypes;
import teldator.network.ToxicStormModVariables;

@Mod.EventBusSubscriber
public class PlayerUpdateTickProcedure {
	@SubscribeEvent
	public static void onEntityTick(LivingEvent.LivingTickEvent event) {
		execute(event, event.getEntity().m_9236_(), event.getEntity());
	}

	public static void execute(LevelAccessor world, Entity entity) {
		execute(null, world, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		double distance = 0;
		// The key comes from the level itself or, for a WorldGenLevel, from m_6018_(); any other
		// accessor falls back to Level.f_46428_ and so passes.
		if ((world instanceof Level _lvl ? _lvl.m_46472_() : world instanceof WorldGenLevel _wgl ? _wgl.m_6018_().m_46472_() : Level.f_46428_) == Level.f_46428_) {
			if (ToxicStormModVariables.MapVariables.get(world).storm_active) {
				if (!(entity instanceof LivingEntity _livEnt && _livEnt.m_21023_(ToxicStormModMobEffects.RADIATION_IMMUNITY.get()))) {
					// Players are always checked; other entities only when the event type is
					// neither move nor size.
					if (!(ToxicStormModVariables.MapVariables.get(world).event_type.equals("move")
							|| ToxicStormModVariables.MapVariables.get(world).event_type.equals("size")) && !(entity instanceof Player)
							|| entity instanceof Player) {
						// Horizontal distance only, with Y ignored: at (30, 40) with the centre at
						// (0, 0) it is 50, so a storm_size of 40 causes damage and a storm_size of
						// 50 does not.
						distance = Math.sqrt(Math.pow(entity.m_20185_() - ToxicStormModVariables.MapVariables.get(world).storm_X, 2)
								+ Math.pow(entity.m_20189_() - ToxicStormModVariables.MapVariables.get(world).storm_Z, 2));
						if (distance > ToxicStormModVariables.MapVariables.get(world).storm_size) {
							entity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_286973_)), 0.3f);
							if (world instanceof ServerLevel _level)
								_level.m_8767_(ToxicStormModParticleTypes.TOXIC.get(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										1, 1, 1, 1, 0.3);
							if (entity instanceof LivingEntity _entity) {
								// Radiation is added only when the entity's level reports false
								// for m_5776_().
								if (!_entity.m_9236_().m_5776_())
									_entity.m_7292_(new MobEffectInstance(ToxicStormModMobEffects.RADIATION.get(), 60, 0));
							}
						}
					}
				}
			}
		}
	}
}
