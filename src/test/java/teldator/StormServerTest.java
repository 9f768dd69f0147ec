/*
 * Tests the storm's server logic in a booted single-player game with one joined player. data
 * returns the overworld's saved map data, which tests also write directly to force a state. tick
 * advances the whole game, server and client, by a number of ticks.
 */
package teldator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.brewing.BrewingRecipeRegistry;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import teldator.init.ToxicStormModMobEffects;
import teldator.init.ToxicStormModPotions;
import teldator.network.ToxicStormModVariables.MapVariables;

class StormServerTest {
	Minecraft minecraft;
	ServerLevel overworld;
	Player player;

	@BeforeEach
	void start() throws Exception {
		minecraft = Minecraft.boot(new HashMap<>());
		overworld = minecraft.server.m_129880_(Level.f_46428_);
		player = minecraft.join();
	}

	MapVariables data() {
		return MapVariables.get(overworld);
	}

	/**
	 * Unlike the client test's run, this does not tick, so what the assertions see comes from the
	 * command alone.
	 */
	void run(String line, int permission) throws CommandSyntaxException {
		minecraft.server.dispatcher.execute(line, new CommandSourceStack(overworld, permission));
	}

	void tick(int ticks) {
		for (int i = 0; i < ticks; i++)
			minecraft.tick();
	}

	@Test
	void setStormWritesTheMapDataWithinItsPermissionAndBounds() throws Exception {
		run("set_storm true 10 20 100 3 true 0", 1);
		// Size 100 is stored halved as 50, and with events on the test expects an event_timer of
		// 1000.
		assertEquals(List.of(10.0, 20.0, 50.0, 3.0, 1000.0), List.of(data().storm_X, data().storm_Z, data().storm_size, data().speed, data().event_timer));
		assertTrue(data().storm_active && data().events);
		// At permission 0 the command's requirement fails, so no node matches and the dispatcher
		// throws.
		assertThrows(CommandSyntaxException.class, () -> run("set_storm false 1 1 1 1 false 0", 0));
		// A negative speed or start delay is below its argument's minimum; none of these three
		// failures changes storm_X.
		assertThrows(CommandSyntaxException.class, () -> run("set_storm false 1 1 1 -1 false 0", 4));
		assertThrows(CommandSyntaxException.class, () -> run("set_storm false 1 1 1 1 false -1", 4));
		assertEquals(10.0, data().storm_X);
		run("set_storm false 7 8 10 0 false 0", 4);
		assertEquals(7.0, data().storm_X);
	}

	@Test
	void setStormWithStartInSwitchesTheStormOnLater() throws Exception {
		// A start delay of 2 is expected to take 40 ticks, 20 per unit; a delay of 0.01, under one
		// tick, still waits for the next tick.
		run("set_storm true 0 0 100 0 false 2", 4);
		tick(39);
		assertFalse(data().storm_active);
		tick(1);
		assertTrue(data().storm_active);
		run("set_storm true 0 0 100 0 false 0.01", 4);
		assertFalse(data().storm_active);
		tick(1);
		assertTrue(data().storm_active);
		run("set_storm true 0 0 100 0 false 1", 4);
		// A later set_storm false is expected to cancel the pending start, so the storm is still
		// off when its 20 ticks end.
		run("set_storm false 0 0 100 0 false 0", 4);
		tick(20);
		assertFalse(data().storm_active);
	}

	@Test
	void firstLoginCentresTheStormOnSpawnAndLaterLoginsKeepIt() throws Exception {
		// The first login in start is expected to centre a storm of size 200 on spawn, 0, 0, and
		// to set both start_second_day and set.
		assertEquals(List.of(0.0, 0.0, 200.0), List.of(data().storm_X, data().storm_Z, data().storm_size));
		assertTrue(data().start_second_day && data().set);
		run("set_storm false 30 40 100 1 false 0", 4);
		// A second login must keep the command's values rather than recentre the storm.
		minecraft.join();
		assertEquals(List.of(30.0, 40.0, 50.0), List.of(data().storm_X, data().storm_Z, data().storm_size));
	}

	@Test
	void armedStormStartsOnTheSecondDay() {
		// From dayTime 71999 the storm stays off for one tick and starts on the next, enabling
		// events and clearing start_second_day.
		overworld.dayTime = 71999;
		tick(1);
		assertFalse(data().storm_active);
		tick(1);
		assertTrue(data().storm_active && data().events && !data().start_second_day);
	}

	@Test
	void activeStormDrawsItsRingShrinksAndStrikesItsEdge() {
		data().storm_active = true;
		data().storm_size = 20;
		data().speed = 9;
		data().WarningTimer = 5;
		int sent = overworld.particlesSent;
		tick(1);
		assertEquals(20, overworld.particlesSent - sent);
		assertEquals(4, data().WarningTimer);
		// Speed 9 shrinks the size by 0.001 in one tick; speed 0, or a running size event, leaves
		// it unchanged.
		assertEquals(20 - 0.001, data().storm_size, 1e-6);
		data().speed = 0;
		tick(1);
		assertEquals(20 - 0.001, data().storm_size, 1e-6);
		data().speed = 9;
		data().event_type = "size";
		tick(1);
		assertEquals(20 - 0.001, data().storm_size, 1e-6);
		boolean struck = false;
		// Strikes are random, so the loop waits up to 600 ticks for a bolt within 1.5 blocks of
		// the radius-20 edge around 0, 0.
		for (int i = 0; i < 600 && !struck; i++) {
			tick(1);
			struck = overworld.entities.stream().anyMatch(e -> e instanceof LightningBolt && Math.abs(Math.hypot(e.x, e.z) - 20) < 1.5);
		}
		assertTrue(struck);
	}

	@Test
	void eachPickedEventShowsItsWarning() {
		Map<String, String> warnings = Map.of("move", "Storm is moving!", "explode", "Surface is exploding!", "size", "Storm is growing!", "raid", "Raid incoming!", "sandstorm",
				"Sandstorm!", "lightning", "Lightning storm!", "teleport", "Storm is going to teleport!", "magma", "Tntstorm!", "crack", "Earth is splitting!");
		Map<String, String> seen = new HashMap<>();
		data().storm_size = 0;
		data().events = true;
		// Resetting timer, type and duration before each tick makes that tick pick a fresh event;
		// the loop stops once all nine types have been seen.
		for (int i = 0; i < 1000 && seen.size() < 9; i++) {
			data().event_timer = 0;
			data().event_type = "";
			data().event_duration = 0;
			tick(1);
			assertEquals(400, data().WarningTimer);
			seen.put(data().event_type, data().WarningText);
		}
		assertEquals(warnings, seen);
	}

	long count(Class<?> type) {
		return overworld.entities.stream().filter(type::isInstance).count();
	}

	@Test
	void eventsApplyEachTickOfTheirDurationThenClear() {
		data().storm_size = 10;
		data().new_size = 30;
		data().vX = 0.5;
		data().vY = -0.5;
		// move adds vX to X and vY to Z each tick: two ticks of 0.5 and -0.5 from 0, 0 give 1 and
		// -1.
		startEvent("move", 2);
		assertEquals(List.of(1.0, -1.0), List.of(data().storm_X, data().storm_Z));
		tick(1);
		assertEquals("", data().event_type);
		startEvent("size", 1);
		// One tick of size takes storm_size from 10 to 10.1 with a new_size of 30.
		assertEquals(10.1, data().storm_size, 1e-9);
		startEvent("explode", 1);
		assertEquals(1, overworld.explosions.size());
		assertEquals(1, count(FallingBlockEntity.class));
		startEvent("sandstorm", 1);
		assertTrue(overworld.entities.stream().anyMatch(e -> e instanceof FallingBlockEntity f && f.state.m_60734_() == Blocks.f_49992_ && f.y == -35));
		startEvent("magma", 1);
		assertTrue(overworld.entities.stream().anyMatch(e -> e instanceof FallingBlockEntity f && f.state.m_60734_() == Blocks.f_50077_));
		startEvent("lightning", 1);
		assertTrue(count(LightningBolt.class) > 0);
		startEvent("raid", 1);
		assertTrue(overworld.entities.stream().anyMatch(e -> e.type != null && List.of(EntityType.f_20501_, EntityType.f_20524_, EntityType.f_20558_).contains(e.type)));
		data().crackX = 5.5;
		data().crackZ = 5.5;
		// Four ticks of crack at 5.5, 5.5 are expected to cut the column at block 5, 5 down
		// through y -63, leaving y -64.
		startEvent("crack", 4);
		assertEquals(List.of(Blocks.f_50016_, Blocks.f_50016_, Blocks.f_50016_, Blocks.f_50752_),
				List.of(-61, -62, -63, -64).stream().map(y -> overworld.m_8055_(new BlockPos(5, y, 5)).m_60734_()).toList());
		double x = data().storm_X;
		startEvent("teleport", 1);
		// teleport moves the storm only on the tick after its duration, and that tick also clears
		// the type.
		assertEquals(x, data().storm_X);
		tick(1);
		assertFalse(x == data().storm_X);
		assertEquals("", data().event_type);
	}

	void startEvent(String type, int duration) {
		data().event_type = type;
		data().event_duration = duration;
		tick(duration);
	}

	@Test
	void stormHurtsAndIrradiatesWhatStaysOutside() {
		LivingEntity zombie = EntityType.f_20501_.m_262496_(overworld, new BlockPos(0, -60, 5), null);
		data().storm_active = true;
		data().storm_X = 100;
		data().storm_size = 10;
		tick(1);
		// One tick outside takes 0.3 from both healths, 20 to 19.7, and gives the player 60 ticks
		// of radiation.
		assertEquals(List.of(19.7f, 19.7f), List.of(player.health, zombie.health));
		assertEquals(60, player.effects.get(ToxicStormModMobEffects.RADIATION.get()).duration);
		// During move and size events, zombie takes no storm damage while the player keeps losing
		// 0.3 a tick, going from 19.7 to 19.1 over these two ticks.
		for (String type : List.of("move", "size")) {
			data().event_type = type;
			tick(1);
			assertEquals(19.7f, zombie.health, 1e-4);
		}
		assertEquals(19.1f, player.health, 1e-4);
		player.m_7292_(new MobEffectInstance(ToxicStormModMobEffects.RADIATION_IMMUNITY.get(), 100, 0));
		tick(1);
		assertEquals(19.1f, player.health, 1e-4);
		data().storm_X = 0;
		tick(1);
		assertEquals(19.4f, zombie.health, 1e-4);
	}

	@Test
	void brewingGivesThePotionForItsPairOnly() {
		ItemStack output = BrewingRecipeRegistry.getOutput(new ItemStack(Items.f_42590_), new ItemStack(Items.f_42410_));
		assertEquals(Items.f_42589_, output.item);
		assertEquals(ToxicStormModPotions.RADIATION_IMMUNITY_POTION.get(), output.potion);
		assertEquals(ItemStack.f_41583_, BrewingRecipeRegistry.getOutput(new ItemStack(Items.f_42590_), new ItemStack(Items.f_42590_)));
	}

	@Test
	void storedSettingsSurviveSavingAndReloading() throws Exception {
		run("set_storm true 12 34 80 2 true 0", 4);
		// saveAll returns the save map that boot accepts, so this reloads the game from what was
		// written.
		minecraft = Minecraft.boot(minecraft.server.saveAll());
		overworld = minecraft.server.m_129880_(Level.f_46428_);
		assertEquals(List.of(12.0, 34.0, 40.0, 2.0), List.of(data().storm_X, data().storm_Z, data().storm_size, data().speed));
		assertTrue(data().storm_active && data().events && data().set);
	}
}
