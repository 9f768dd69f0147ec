/*
 * Registers the set_storm command for sources that pass m_6761_(1), and hands the level and the
 * parsed context to SetStormProcProcedure.
 */
package teldator.command;

import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.DoubleArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import teldator.procedures.SetStormProcProcedure;

@Mod.EventBusSubscriber
public class SetStormCommand {
	@SubscribeEvent
	public static void registerCommand(RegisterCommandsEvent event) {
		// Only the innermost node executes, so all seven arguments must be given in this order;
		// speed and start_in reject values below 0, while X, Z and size accept any double.
		event.getDispatcher()
				.register(Commands.m_82127_("set_storm").requires(s -> s.m_6761_(1))
						.then(Commands.m_82129_("active", BoolArgumentType.bool())
								.then(Commands.m_82129_("X", DoubleArgumentType.doubleArg())
										.then(Commands.m_82129_("Z", DoubleArgumentType.doubleArg())
												.then(Commands.m_82129_("size", DoubleArgumentType.doubleArg())
														.then(Commands.m_82129_("speed", DoubleArgumentType.doubleArg(0))
																.then(Commands.m_82129_("events", BoolArgumentType.bool())
																		.then(Commands.m_82129_("start_in", DoubleArgumentType.doubleArg(0))
																				.executes(arguments -> {
																					Level world = arguments.getSource().getUnsidedLevel();
																					SetStormProcProcedure.execute(world, arguments);
																					// Returns 0 whatever the procedure did.
																					return 0;
																				})))))))));
	}
}
