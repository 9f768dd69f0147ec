/*
 * Stores a warning message and resets WarningTimer to 400, syncing after each write; a null
 * message returns before either field changes.
 */
package teldator.procedures;

import net.minecraft.world.level.LevelAccessor;

import teldator.network.ToxicStormModVariables;

public class SetWarningProcedure {
	public static void execute(LevelAccessor world, String string) {
		if (string == null)
			return;
		ToxicStormModVariables.MapVariables.get(world).WarningTimer = 400;
		ToxicStormModVariables.MapVariables.get(world).syncData(world);
		ToxicStormModVariables.MapVariables.get(world).WarningText = string;
		ToxicStormModVariables.MapVariables.get(world).syncData(world);
	}
}
