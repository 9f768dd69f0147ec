/*
 * On a player's login, runs a one-time storm setup for the world. Unless the saved set flag is
 * already true, it marks setup as done, sets start_second_day, and centres a storm of size 200 at
 * the X and Z that the world info reports, syncing after every write.
 */
package teldator.procedures;

import javax.annotation.Nullable;

import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import teldator.network.ToxicStormModVariables;

@Mod.EventBusSubscriber
public class JoinWorldProcedure {
	@SubscribeEvent
	public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
		execute(event, event.getEntity().m_9236_());
	}

	/**
	 * Entry point for callers without an event; the event argument is never read.
	 */
	public static void execute(LevelAccessor world) {
		execute(null, world);
	}

	private static void execute(@Nullable Event event, LevelAccessor world) {
		// Only the set flag gates this; it is assigned here, so later logins keep the configured
		// storm.
		if (!(ToxicStormModVariables.MapVariables.get(world).set)) {
			ToxicStormModVariables.MapVariables.get(world).set = true;
			ToxicStormModVariables.MapVariables.get(world).syncData(world);
			ToxicStormModVariables.MapVariables.get(world).start_second_day = true;
			ToxicStormModVariables.MapVariables.get(world).syncData(world);
			ToxicStormModVariables.MapVariables.get(world).storm_X = world.m_6106_().m_6789_();
			ToxicStormModVariables.MapVariables.get(world).syncData(world);
			ToxicStormModVariables.MapVariables.get(world).storm_Z = world.m_6106_().m_6526_();
			ToxicStormModVariables.MapVariables.get(world).syncData(world);
			// PlayerUpdateTickProcedure uses 200 directly as the radius, unlike the command, which
			// halves its size.
			ToxicStormModVariables.MapVariables.get(world).storm_size = 200.0;
			ToxicStormModVariables.MapVariables.get(world).syncData(world);
		}
	}
}
