package teldator;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

import teldator.init.ToxicStormModMobEffects;
import teldator.init.ToxicStormModParticleTypes;
import teldator.init.ToxicStormModPotions;

/**
 * The mod's entry point: attaches the deferred registries to the mod bus and runs queued server
 * work on the game bus.
 */
@Mod(ToxicStormMod.MODID)
public class ToxicStormMod {
	public static final String MODID = "teldator";
	private static final String PROTOCOL_VERSION = "1";
	/**
	 * Carries the map data from the server to the clients.
	 */
	public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(new ResourceLocation(MODID, MODID), () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals,
			PROTOCOL_VERSION::equals);
	/**
	 * Each entry pairs an action with its remaining ticks; the concurrent queue accepts additions
	 * from any thread.
	 */
	private static final Collection<AbstractMap.SimpleEntry<Runnable, Integer>> workQueue = new ConcurrentLinkedQueue<>();

	public ToxicStormMod() {
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		ToxicStormModMobEffects.REGISTRY.register(bus);
		ToxicStormModPotions.REGISTRY.register(bus);
		ToxicStormModParticleTypes.REGISTRY.register(bus);
		// This puts the server tick handler on the game bus, while the registries above go on the
		// mod bus.
		MinecraftForge.EVENT_BUS.register(this);
	}

	/**
	 * Runs the action on the server tick once that many ticks have passed; 0 means the next tick.
	 */
	public static void queueServerWork(int tick, Runnable action) {
		workQueue.add(new AbstractMap.SimpleEntry<>(action, tick));
	}

	@SubscribeEvent
	public void tick(TickEvent.ServerTickEvent event) {
		// Only the end phase counts, so each server tick lowers every entry exactly once.
		if (event.phase == TickEvent.Phase.END) {
			List<AbstractMap.SimpleEntry<Runnable, Integer>> actions = new ArrayList<>();
			workQueue.forEach(work -> {
				// The count drops before the check, so 0 and 1 both run at the next tick's end,
				// and 40 runs at the end of the 40th tick.
				work.setValue(work.getValue() - 1);
				if (work.getValue() <= 0)
					actions.add(work);
			});
			// Actions run only after the walk, so work they queue starts counting on the next
			// tick.
			actions.forEach(e -> e.getKey().run());
			workQueue.removeAll(actions);
		}
	}
}
