/*
 * Runs a storm simulation once per world tick, at the end phase. All of its state lives in the
 * world's ToxicStormModVariables.MapVariables store, and each write is followed by syncData. Each
 * tick first counts down the warning timer and, once, starts the storm and the event cycle. While
 * the storm is active, the tick draws the storm's ring, shrinks it and strikes lightning at its
 * edge. One countdown picks one of nine event types at random and announces it through
 * SetWarningProcedure; a second countdown applies that event's effect every tick until it ends,
 * when a pending teleport happens and the event type is cleared.
 */
package teldator.procedures;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import teldator.init.ToxicStormModParticleTypes;
import teldator.network.ToxicStormModVariables;

/**
 * The annotation registers the static onWorldTick handler on the Forge event bus, so no instance
 * of this class is created.
 */
@Mod.EventBusSubscriber
public class WorldUpdateTickProcedure {
	@SubscribeEvent
	public static void onWorldTick(TickEvent.LevelTickEvent event) {
		// Only the END phase is handled, so the storm state advances once per level tick rather
		// than twice.
		if (event.phase == TickEvent.Phase.END) {
			execute(event, event.level);
		}
	}

	/**
	 * Entry point for callers without an event; it runs the same tick logic with a null event,
	 * which the body never reads.
	 */
	public static void execute(LevelAccessor world) {
		execute(null, world);
	}

	/**
	 * The locals below are scratch values reused across branches; ran in particular serves as a
	 * random angle, an event selector and a mob selector.
	 */
	private static void execute(@Nullable Event event, LevelAccessor world) {
		double ran = 0;
		double strike_x = 0;
		double strike_z = 0;
		double ran_X = 0;
		double ran_Z = 0;
		double angle = 0;
		// Placeholder state; it is only read in the explode branch, after being overwritten by the
		// sampled surface block.
		BlockState flying_block = Blocks.f_50016_.m_49966_();
		// Only a level whose dimension key equals Level.f_46428_ runs the storm. An accessor that
		// is neither a Level nor a WorldGenLevel falls back to that same key, so it passes the
		// check.
		if ((world instanceof Level _lvl ? _lvl.m_46472_() : world instanceof WorldGenLevel _wgl ? _wgl.m_6018_().m_46472_() : Level.f_46428_) == Level.f_46428_) {
			// WarningTimer drops by one per tick and stops at zero; nothing in this method sets
			// it.
			if ((ToxicStormModVariables.MapVariables.get(world).WarningTimer) > 0) {
				ToxicStormModVariables.MapVariables.get(world).WarningTimer = (ToxicStormModVariables.MapVariables.get(world).WarningTimer) - 1;
				ToxicStormModVariables.MapVariables.get(world).syncData(world);
			}
			// Fires at most once: the flag is flipped to false right away, so later ticks skip
			// this block. For example, a value of 71999 from m_8044_ floors to 0 and waits, while
			// 72000 floors to 1 and starts the storm and the event cycle.
			if ((ToxicStormModVariables.MapVariables.get(world).start_second_day) && (Math.floor(world.m_8044_() / (double) (72000)) > 0)) {
				ToxicStormModVariables.MapVariables.get(world).start_second_day = !(ToxicStormModVariables.MapVariables.get(world).start_second_day);
				ToxicStormModVariables.MapVariables.get(world).syncData(world);
				ToxicStormModVariables.MapVariables.get(world).storm_active = true;
				ToxicStormModVariables.MapVariables.get(world).syncData(world);
				ToxicStormModVariables.MapVariables.get(world).events = true;
				ToxicStormModVariables.MapVariables.get(world).syncData(world);
			}
			// The ring, shrink and edge lightning run only while storm_active is set; the event
			// logic below runs independently of it.
			if (ToxicStormModVariables.MapVariables.get(world).storm_active) {
				// Draw the storm's edge as a ring of particles just outside its radius
				for (int index0 = 0; index0 < (int) (Math.ceil((ToxicStormModVariables.MapVariables.get(world).storm_size))); index0++) {
					// The angle is advanced before use, so after ceil(storm_size) steps it has
					// covered one full circle. For example, with storm_size 10.2 there are 11
					// particles spaced 2π/11 apart on a radius of 13.2. Each particle's x and z
					// are jittered by up to one step either way, while its height is sampled at
					// the unjittered angle.
					angle = angle + (2 * Math.PI / Math.ceil((ToxicStormModVariables.MapVariables.get(world).storm_size)));
					if (world instanceof ServerLevel _level) {
						_level.m_8767_(ToxicStormModParticleTypes.TOXIC.get(),
								(ToxicStormModVariables.MapVariables.get(world).storm_X + Math.sin(angle + Mth.m_216263_(RandomSource.m_216327_(), -1 * (2 * Math.PI / Math.ceil((ToxicStormModVariables.MapVariables.get(world).storm_size))), (2 * Math.PI / Math.ceil((ToxicStormModVariables.MapVariables.get(world).storm_size))))) * (ToxicStormModVariables.MapVariables.get(world).storm_size + 3)),
								(world.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int) (ToxicStormModVariables.MapVariables.get(world).storm_X + Math.sin(angle) * (ToxicStormModVariables.MapVariables.get(world).storm_size + 3)), (int) (ToxicStormModVariables.MapVariables.get(world).storm_Z + Math.cos(angle) * (ToxicStormModVariables.MapVariables.get(world).storm_size + 3)))),
								(ToxicStormModVariables.MapVariables.get(world).storm_Z + Math.cos(angle + Mth.m_216263_(RandomSource.m_216327_(), -1 * (2 * Math.PI / Math.ceil((ToxicStormModVariables.MapVariables.get(world).storm_size))), (2 * Math.PI / Math.ceil((ToxicStormModVariables.MapVariables.get(world).storm_size))))) * (ToxicStormModVariables.MapVariables.get(world).storm_size + 3)), 1, 0, 0, 0, 0.3);
					}
				}
				// Once shrinking has taken storm_size to zero or below, both the shrink and the
				// edge lightning stop, and ceil then gives no ring iterations.
				if ((ToxicStormModVariables.MapVariables.get(world).storm_size) > 0) {
					// A running "size" event owns storm_size, so the steady shrink pauses while it
					// lasts; a speed of 0 also disables shrinking.
					if (!((ToxicStormModVariables.MapVariables.get(world).event_type).equals("size")) && (ToxicStormModVariables.MapVariables.get(world).speed) != 0) {
						// Float division gives a slow decay: with speed 4 the size falls by
						// 5/10000 = 0.0005 per tick, or 1 block every 2000 ticks.
						ToxicStormModVariables.MapVariables.get(world).storm_size = (ToxicStormModVariables.MapVariables.get(world).storm_size) - (((ToxicStormModVariables.MapVariables.get(world).speed) + 1) / 10000f);
						ToxicStormModVariables.MapVariables.get(world).syncData(world);
					}
					// Occasional lightning strike on the storm's edge
					if (Mth.m_216271_(RandomSource.m_216327_(), 1, 30) == 1) {
						// A random angle puts the bolt exactly on the storm radius, not on the
						// particle ring 3 blocks further out.
						ran = Mth.m_216263_(RandomSource.m_216327_(), 0, 2 * Math.PI);
						strike_x = (ToxicStormModVariables.MapVariables.get(world).storm_X + Math.sin(ran) * (ToxicStormModVariables.MapVariables.get(world).storm_size));
						strike_z = (ToxicStormModVariables.MapVariables.get(world).storm_Z + Math.cos(ran) * (ToxicStormModVariables.MapVariables.get(world).storm_size));
						if (world instanceof ServerLevel _level) {
							LightningBolt entityToSpawn = EntityType.f_20465_.m_20615_(_level);
							entityToSpawn.m_20219_(Vec3.m_82539_(BlockPos.m_274561_(strike_x, world.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int) strike_x, (int) strike_z), strike_z)));
							_level.m_7967_(entityToSpawn);
						}
					}
				}
			}
			// When event_timer reaches zero, a new event is rolled, the gap until the next roll is
			// reset to between 1100 and 5000 ticks, and the new event's length is set to between
			// 30 and 1000 ticks.
			if (ToxicStormModVariables.MapVariables.get(world).events) {
				if ((ToxicStormModVariables.MapVariables.get(world).event_timer) > 0) {
					ToxicStormModVariables.MapVariables.get(world).event_timer = (ToxicStormModVariables.MapVariables.get(world).event_timer) - 1;
					ToxicStormModVariables.MapVariables.get(world).syncData(world);
				} else {
					// Each value from 1 to 9 maps to exactly one branch below, which sets
					// event_type and sends its warning text.
					ran = Mth.m_216271_(RandomSource.m_216327_(), 1, 9);
					ToxicStormModVariables.MapVariables.get(world).event_timer = Mth.m_216271_(RandomSource.m_216327_(), 1100, 5000);
					ToxicStormModVariables.MapVariables.get(world).syncData(world);
					ToxicStormModVariables.MapVariables.get(world).event_duration = Mth.m_216271_(RandomSource.m_216327_(), 30, 1000);
					ToxicStormModVariables.MapVariables.get(world).syncData(world);
					if (ran == 1) {
						ToxicStormModVariables.MapVariables.get(world).event_type = "move";
						ToxicStormModVariables.MapVariables.get(world).syncData(world);
						SetWarningProcedure.execute(world, "Storm is moving!");
						// The drift is applied once per tick of event_duration, so 0.1 blocks per
						// tick over a 1000-tick event moves the storm up to 100 blocks on an axis.
						// vY is applied to storm_Z.
						ToxicStormModVariables.MapVariables.get(world).vX = Mth.m_216263_(RandomSource.m_216327_(), -0.1, 0.1);
						ToxicStormModVariables.MapVariables.get(world).syncData(world);
						ToxicStormModVariables.MapVariables.get(world).vY = Mth.m_216263_(RandomSource.m_216327_(), -0.1, 0.1);
						ToxicStormModVariables.MapVariables.get(world).syncData(world);
					}
					if (ran == 2) {
						ToxicStormModVariables.MapVariables.get(world).event_type = "explode";
						ToxicStormModVariables.MapVariables.get(world).syncData(world);
						SetWarningProcedure.execute(world, "Surface is exploding!");
					}
					if (ran == 3) {
						// new_size is rolled before the message, so "growing" or "shrinking"
						// compares the target with the storm_size at that moment.
						ToxicStormModVariables.MapVariables.get(world).new_size = Mth.m_216271_(RandomSource.m_216327_(), 1, 400);
						ToxicStormModVariables.MapVariables.get(world).syncData(world);
						ToxicStormModVariables.MapVariables.get(world).event_type = "size";
						ToxicStormModVariables.MapVariables.get(world).syncData(world);
						SetWarningProcedure.execute(world, (("Storm is " + ((ToxicStormModVariables.MapVariables.get(world).new_size) > (ToxicStormModVariables.MapVariables.get(world).storm_size) ? "growing!" : "shrinking!"))));
					}
					if (ran == 4) {
						ToxicStormModVariables.MapVariables.get(world).event_type = "raid";
						ToxicStormModVariables.MapVariables.get(world).syncData(world);
						SetWarningProcedure.execute(world, "Raid incoming!");
					}
					if (ran == 5) {
						ToxicStormModVariables.MapVariables.get(world).event_type = "sandstorm";
						ToxicStormModVariables.MapVariables.get(world).syncData(world);
						SetWarningProcedure.execute(world, "Sandstorm!");
					}
					if (ran == 6) {
						ToxicStormModVariables.MapVariables.get(world).event_type = "lightning";
						ToxicStormModVariables.MapVariables.get(world).syncData(world);
						SetWarningProcedure.execute(world, "Lightning storm!");
					}
					if (ran == 7) {
						ToxicStormModVariables.MapVariables.get(world).event_type = "teleport";
						ToxicStormModVariables.MapVariables.get(world).syncData(world);
						SetWarningProcedure.execute(world, "Storm is going to teleport!");
					}
					if (ran == 8) {
						ToxicStormModVariables.MapVariables.get(world).event_type = "magma";
						ToxicStormModVariables.MapVariables.get(world).syncData(world);
						SetWarningProcedure.execute(world, "Tntstorm!");
					}
					if (ran == 9) {
						ToxicStormModVariables.MapVariables.get(world).event_type = "crack";
						ToxicStormModVariables.MapVariables.get(world).syncData(world);
						SetWarningProcedure.execute(world, "Earth is splitting!");
						// The crack starts at the current storm centre and then walks by crack_vX
						// and crack_vZ each tick for the event's duration.
						ToxicStormModVariables.MapVariables.get(world).crackX = ToxicStormModVariables.MapVariables.get(world).storm_X;
						ToxicStormModVariables.MapVariables.get(world).syncData(world);
						ToxicStormModVariables.MapVariables.get(world).crackZ = ToxicStormModVariables.MapVariables.get(world).storm_Z;
						ToxicStormModVariables.MapVariables.get(world).syncData(world);
						ToxicStormModVariables.MapVariables.get(world).crack_vX = Mth.m_216263_(RandomSource.m_216327_(), -0.1, 0.1);
						ToxicStormModVariables.MapVariables.get(world).syncData(world);
						ToxicStormModVariables.MapVariables.get(world).crack_vZ = Mth.m_216263_(RandomSource.m_216327_(), -0.1, 0.1);
						ToxicStormModVariables.MapVariables.get(world).syncData(world);
					}
				}
			}
			// This runs after the roll above, so a newly chosen event takes its first effect on
			// the same tick, with its duration already reduced by one. event_type must be non-null
			// here, since equals is called on it every tick.
			if ((ToxicStormModVariables.MapVariables.get(world).event_duration) > 0) {
				ToxicStormModVariables.MapVariables.get(world).event_duration = (ToxicStormModVariables.MapVariables.get(world).event_duration) - 1;
				ToxicStormModVariables.MapVariables.get(world).syncData(world);
				if ((ToxicStormModVariables.MapVariables.get(world).event_type).equals("move")) {
					ToxicStormModVariables.MapVariables.get(world).storm_X = (ToxicStormModVariables.MapVariables.get(world).storm_X) + (ToxicStormModVariables.MapVariables.get(world).vX);
					ToxicStormModVariables.MapVariables.get(world).syncData(world);
					ToxicStormModVariables.MapVariables.get(world).storm_Z = (ToxicStormModVariables.MapVariables.get(world).storm_Z) + (ToxicStormModVariables.MapVariables.get(world).vY);
					ToxicStormModVariables.MapVariables.get(world).syncData(world);
				}
				if ((ToxicStormModVariables.MapVariables.get(world).event_type).equals("explode")) {
					// Random points are taken in a square of side 2 × storm_size around the
					// centre, not in a circle. For example, with size 20 and centre x 100, ran_X
					// falls between 80 and 120.
					ran_X = Mth.m_216263_(RandomSource.m_216327_(), -1 * (ToxicStormModVariables.MapVariables.get(world).storm_size), (ToxicStormModVariables.MapVariables.get(world).storm_size)) + (ToxicStormModVariables.MapVariables.get(world).storm_X);
					ran_Z = Mth.m_216263_(RandomSource.m_216327_(), -1 * (ToxicStormModVariables.MapVariables.get(world).storm_size), (ToxicStormModVariables.MapVariables.get(world).storm_size)) + (ToxicStormModVariables.MapVariables.get(world).storm_Z);
					// The block one below the surface height is read before the explosion, so the
					// flying block copies what stood there before it was blasted.
					flying_block = world.m_8055_(BlockPos.m_274561_(ran_X, world.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int) ran_X, (int) ran_Z) - 1, ran_Z));
					// The explosion happens only on a Level for which m_5776_() is false. Its
					// power is drawn between 0.1 and 4.0, and it uses the TNT interaction mode.
					if (world instanceof Level _level && !_level.m_5776_())
						_level.m_254849_(null, (ran_X), (world.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int) ran_X, (int) ran_Z)), (ran_Z), (float) (Mth.m_216263_(RandomSource.m_216327_(), 0.1, 4.0)), Level.ExplosionInteraction.TNT);
					// The captured state is launched from the surface height with random values
					// between -1 and 1 in the second and fourth velocity-like arguments and a
					// fixed 1 in the third.
					SpawnFlyingBlockProcedure.execute(world, ran_X, (world.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int) ran_X, (int) ran_Z)), ran_Z, flying_block, Mth.m_216263_(RandomSource.m_216327_(), -1, 1), 1, Mth.m_216263_(RandomSource.m_216327_(), -1, 1));
				}
				// The size moves 0.1 per tick toward new_size. Going from 50 to 80 takes 300
				// ticks, so a short event can end before the target is reached.
				if ((ToxicStormModVariables.MapVariables.get(world).event_type).equals("size")) {
					if ((ToxicStormModVariables.MapVariables.get(world).storm_size) > (ToxicStormModVariables.MapVariables.get(world).new_size)) {
						ToxicStormModVariables.MapVariables.get(world).storm_size = (ToxicStormModVariables.MapVariables.get(world).storm_size) - 0.1;
						ToxicStormModVariables.MapVariables.get(world).syncData(world);
					}
					if ((ToxicStormModVariables.MapVariables.get(world).storm_size) < (ToxicStormModVariables.MapVariables.get(world).new_size)) {
						ToxicStormModVariables.MapVariables.get(world).storm_size = (ToxicStormModVariables.MapVariables.get(world).storm_size) + 0.1;
						ToxicStormModVariables.MapVariables.get(world).syncData(world);
					}
				}
				if ((ToxicStormModVariables.MapVariables.get(world).event_type).equals("raid")) {
					ran_X = Mth.m_216263_(RandomSource.m_216327_(), -1 * (ToxicStormModVariables.MapVariables.get(world).storm_size), (ToxicStormModVariables.MapVariables.get(world).storm_size)) + (ToxicStormModVariables.MapVariables.get(world).storm_X);
					ran_Z = Mth.m_216263_(RandomSource.m_216327_(), -1 * (ToxicStormModVariables.MapVariables.get(world).storm_size), (ToxicStormModVariables.MapVariables.get(world).storm_size)) + (ToxicStormModVariables.MapVariables.get(world).storm_Z);
					// One of three entity types is summoned at the surface inside the storm
					// square, with a random yaw between 0 and 360 degrees.
					ran = Mth.m_216271_(RandomSource.m_216327_(), 1, 3);
					if (ran == 1) {
						if (world instanceof ServerLevel _level) {
							Entity entityToSpawn = EntityType.f_20524_.m_262496_(_level, BlockPos.m_274561_(ran_X, world.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int) ran_X, (int) ran_Z), ran_Z), MobSpawnType.MOB_SUMMONED);
							if (entityToSpawn != null) {
								entityToSpawn.m_146922_(world.m_213780_().m_188501_() * 360F);
							}
						}
					}
					if (ran == 2) {
						if (world instanceof ServerLevel _level) {
							Entity entityToSpawn = EntityType.f_20501_.m_262496_(_level, BlockPos.m_274561_(ran_X, world.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int) ran_X, (int) ran_Z), ran_Z), MobSpawnType.MOB_SUMMONED);
							if (entityToSpawn != null) {
								entityToSpawn.m_146922_(world.m_213780_().m_188501_() * 360F);
							}
						}
					}
					if (ran == 3) {
						if (world instanceof ServerLevel _level) {
							Entity entityToSpawn = EntityType.f_20558_.m_262496_(_level, BlockPos.m_274561_(ran_X, world.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int) ran_X, (int) ran_Z), ran_Z), MobSpawnType.MOB_SUMMONED);
							if (entityToSpawn != null) {
								entityToSpawn.m_146922_(world.m_213780_().m_188501_() * 360F);
							}
						}
					}
				}
				if ((ToxicStormModVariables.MapVariables.get(world).event_type).equals("sandstorm")) {
					ran_X = Mth.m_216263_(RandomSource.m_216327_(), -1 * (ToxicStormModVariables.MapVariables.get(world).storm_size), (ToxicStormModVariables.MapVariables.get(world).storm_size)) + (ToxicStormModVariables.MapVariables.get(world).storm_X);
					ran_Z = Mth.m_216263_(RandomSource.m_216327_(), -1 * (ToxicStormModVariables.MapVariables.get(world).storm_size), (ToxicStormModVariables.MapVariables.get(world).storm_size)) + (ToxicStormModVariables.MapVariables.get(world).storm_Z);
					// The sandstorm spawns a Blocks.f_49992_ block 25 above the surface with a
					// fixed -1 in the third velocity-like argument, where the explode branch
					// passes 1.
					SpawnFlyingBlockProcedure.execute(world, ran_X, (world.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int) ran_X, (int) ran_Z) + 25), ran_Z, Blocks.f_49992_.m_49966_(), Mth.m_216263_(RandomSource.m_216327_(), -1, 1), -1, Mth.m_216263_(RandomSource.m_216327_(), -1, 1));
				}
				if ((ToxicStormModVariables.MapVariables.get(world).event_type).equals("magma")) {
					ran_X = Mth.m_216263_(RandomSource.m_216327_(), -1 * (ToxicStormModVariables.MapVariables.get(world).storm_size), (ToxicStormModVariables.MapVariables.get(world).storm_size)) + (ToxicStormModVariables.MapVariables.get(world).storm_X);
					ran_Z = Mth.m_216263_(RandomSource.m_216327_(), -1 * (ToxicStormModVariables.MapVariables.get(world).storm_size), (ToxicStormModVariables.MapVariables.get(world).storm_size)) + (ToxicStormModVariables.MapVariables.get(world).storm_Z);
					// Same drop pattern as the sandstorm but with Blocks.f_50077_. On top of that,
					// on average one tick in ten also strikes lightning at the drop point's
					// surface.
					SpawnFlyingBlockProcedure.execute(world, ran_X, (world.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int) ran_X, (int) ran_Z) + 25), ran_Z, Blocks.f_50077_.m_49966_(), Mth.m_216263_(RandomSource.m_216327_(), -1, 1), -1, Mth.m_216263_(RandomSource.m_216327_(), -1, 1));
					if (Mth.m_216271_(RandomSource.m_216327_(), 1, 10) == 1) {
						if (world instanceof ServerLevel _level) {
							LightningBolt entityToSpawn = EntityType.f_20465_.m_20615_(_level);
							entityToSpawn.m_20219_(Vec3.m_82539_(BlockPos.m_274561_(ran_X, world.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int) ran_X, (int) ran_Z), ran_Z)));
							_level.m_7967_(entityToSpawn);
						}
					}
				}
				// Strikes lightning at one random surface point inside the storm square on every
				// tick of the event.
				if ((ToxicStormModVariables.MapVariables.get(world).event_type).equals("lightning")) {
					ran_X = Mth.m_216263_(RandomSource.m_216327_(), -1 * (ToxicStormModVariables.MapVariables.get(world).storm_size), (ToxicStormModVariables.MapVariables.get(world).storm_size)) + (ToxicStormModVariables.MapVariables.get(world).storm_X);
					ran_Z = Mth.m_216263_(RandomSource.m_216327_(), -1 * (ToxicStormModVariables.MapVariables.get(world).storm_size), (ToxicStormModVariables.MapVariables.get(world).storm_size)) + (ToxicStormModVariables.MapVariables.get(world).storm_Z);
					if (world instanceof ServerLevel _level) {
						LightningBolt entityToSpawn = EntityType.f_20465_.m_20615_(_level);
						entityToSpawn.m_20219_(Vec3.m_82539_(BlockPos.m_274561_(ran_X, world.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int) ran_X, (int) ran_Z), ran_Z)));
						_level.m_7967_(entityToSpawn);
					}
				}
				if ((ToxicStormModVariables.MapVariables.get(world).event_type).equals("crack")) {
					// The crack point advances before the block check, so the block at its
					// starting position is never tested.
					ToxicStormModVariables.MapVariables.get(world).crackX = (ToxicStormModVariables.MapVariables.get(world).crackX) + (ToxicStormModVariables.MapVariables.get(world).crack_vX);
					ToxicStormModVariables.MapVariables.get(world).syncData(world);
					ToxicStormModVariables.MapVariables.get(world).crackZ = (ToxicStormModVariables.MapVariables.get(world).crackZ) + (ToxicStormModVariables.MapVariables.get(world).crack_vZ);
					ToxicStormModVariables.MapVariables.get(world).syncData(world);
					// The surface block is the one below the surface height, as in the explode branch.
					// Blocks of type Blocks.f_50752_ are left in place; any other surface block at
					// the crack point is destroyed without drops.
					if (!((world.m_8055_(BlockPos.m_274561_(ToxicStormModVariables.MapVariables.get(world).crackX, world.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int) (ToxicStormModVariables.MapVariables.get(world).crackX), (int) (ToxicStormModVariables.MapVariables.get(world).crackZ)) - 1, ToxicStormModVariables.MapVariables.get(world).crackZ))).m_60734_() == Blocks.f_50752_)) {
						world.m_46961_(BlockPos.m_274561_(ToxicStormModVariables.MapVariables.get(world).crackX, world.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int) (ToxicStormModVariables.MapVariables.get(world).crackX), (int) (ToxicStormModVariables.MapVariables.get(world).crackZ)) - 1, ToxicStormModVariables.MapVariables.get(world).crackZ), false);
					}
				}
			} else {
				// A teleport has no per-tick effect. It applies once, when event_duration is
				// already zero, and moves the centre by up to 150 blocks on each axis; clearing
				// event_type just after keeps it from repeating.
				if ((ToxicStormModVariables.MapVariables.get(world).event_type).equals("teleport")) {
					ToxicStormModVariables.MapVariables.get(world).storm_X = (ToxicStormModVariables.MapVariables.get(world).storm_X) + Mth.m_216263_(RandomSource.m_216327_(), -150.0, 150.0);
					ToxicStormModVariables.MapVariables.get(world).syncData(world);
					ToxicStormModVariables.MapVariables.get(world).storm_Z = (ToxicStormModVariables.MapVariables.get(world).storm_Z) + Mth.m_216263_(RandomSource.m_216327_(), -150.0, 150.0);
					ToxicStormModVariables.MapVariables.get(world).syncData(world);
				}
				// This runs on every tick with no remaining duration, so event_type stays empty
				// between events. That also lets the steady shrink resume once a size event
				// finishes.
				ToxicStormModVariables.MapVariables.get(world).event_type = "";
				ToxicStormModVariables.MapVariables.get(world).syncData(world);
			}
		}
	}
}
