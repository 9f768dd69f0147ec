package teldator.command;

import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.DoubleArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import teldator.procedures.SetStormProcProcedure;

/**
 * Registers the set_storm command on the game event bus; execution needs permission level 1.
 */
@Mod.EventBusSubscriber
public class SetStormCommand {
	@SubscribeEvent
	public static void registerCommand(RegisterCommandsEvent event) {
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
																					double x = arguments.getSource().m_81371_().m_7096_();
																					double y = arguments.getSource().m_81371_().m_7098_();
																					double z = arguments.getSource().m_81371_().m_7094_();
																					Entity entity = arguments.getSource().m_81373_();
																					// With no executing entity, such as a console or
																					// command block, a fake player stands in on server
																					// levels.
																					if (entity == null && world instanceof ServerLevel _servLevel)
																						entity = FakePlayerFactory.getMinecraft(_servLevel);
																					// The position, entity and direction gathered here
																					// are not passed on; only the level and arguments
																					// reach the procedure.
																					Direction direction = Direction.DOWN;
																					if (entity != null)
																						direction = entity.m_6350_();

																					SetStormProcProcedure.execute(world, arguments);
																					// Returns 0 whether or not the procedure changed
																					// anything.
																					return 0;
																				})))))))));
	}
}
