/*
 * Applies the set_storm command to the world's saved map variables: centre, radius, speed, and the
 * active and events flags. It then resets the event timer to 1000 and clears the event type,
 * syncing after each write. When activation is delayed, it stores the storm as inactive and
 * schedules server work that turns it on, guarded by the call counter.
 */
package teldator.procedures;

import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.level.LevelAccessor;

import teldator.ToxicStormMod;
import teldator.network.ToxicStormModVariables;

public class SetStormProcProcedure {
	// Counts the calls, so that a later call overrides the activation that an earlier one queued.
	private static int calls = 0;

	public static void execute(LevelAccessor world, CommandContext<CommandSourceStack> arguments) {
		final int call = ++calls;
		ToxicStormModVariables.MapVariables.get(world).storm_X = DoubleArgumentType.getDouble(arguments, "X");
		ToxicStormModVariables.MapVariables.get(world).syncData(world);
		ToxicStormModVariables.MapVariables.get(world).storm_Z = DoubleArgumentType.getDouble(arguments, "Z");
		ToxicStormModVariables.MapVariables.get(world).syncData(world);
		// The command's size is a diameter; halving it gives the radius that
		// PlayerUpdateTickProcedure compares against, so a size of 300 yields 150.
		ToxicStormModVariables.MapVariables.get(world).storm_size = DoubleArgumentType.getDouble(arguments, "size") / 2;
		ToxicStormModVariables.MapVariables.get(world).syncData(world);
		ToxicStormModVariables.MapVariables.get(world).speed = DoubleArgumentType.getDouble(arguments, "speed");
		ToxicStormModVariables.MapVariables.get(world).syncData(world);
		ToxicStormModVariables.MapVariables.get(world).storm_active = BoolArgumentType.getBool(arguments, "active");
		ToxicStormModVariables.MapVariables.get(world).syncData(world);
		ToxicStormModVariables.MapVariables.get(world).events = BoolArgumentType.getBool(arguments, "events");
		ToxicStormModVariables.MapVariables.get(world).syncData(world);
		ToxicStormModVariables.MapVariables.get(world).event_timer = 1000;
		ToxicStormModVariables.MapVariables.get(world).syncData(world);
		ToxicStormModVariables.MapVariables.get(world).event_type = "";
		ToxicStormModVariables.MapVariables.get(world).syncData(world);

		// A positive delay keeps the storm inactive and queues activation after start_in seconds,
		// at 20 ticks per second; 2.5 seconds becomes 50 ticks. It is dropped if the command runs again
		// before then.
		if (BoolArgumentType.getBool(arguments,"active") && DoubleArgumentType.getDouble(arguments,"start_in") > 0) {
			// Overrides the true written above; with active false, no task is queued and start_in
			// has no effect.
			ToxicStormModVariables.MapVariables.get(world).storm_active = false;
			ToxicStormModVariables.MapVariables.get(world).syncData(world);
			// The cast truncates toward zero: 1.27 seconds gives 25.4, stored as 25 ticks.
			ToxicStormMod.queueServerWork((int) (DoubleArgumentType.getDouble(arguments, "start_in") * 20),
					() -> {
						// Only the newest call's task activates the storm; an older task finds a
						// larger calls value and does nothing.
						if (call == calls) {
							ToxicStormModVariables.MapVariables.get(world).storm_active = true;
							ToxicStormModVariables.MapVariables.get(world).syncData(world);
						}
					});
		}
	}
}
