/*
 * Checks the client side of a booted single-player game driven by the set_storm command: ring
 * particles, lightmap tint, the warning overlay and the client copy of the map data. Each test
 * boots an empty save and joins one player. run executes a command at permission 4 and then ticks
 * once, so that server changes reach the client.
 */
package teldator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import teldator.client.particle.ToxicParticle;
import teldator.network.ToxicStormModVariables.MapVariables;

class StormClientTest {
	Minecraft minecraft;
	ServerLevel overworld;

	@BeforeEach
	void start() throws Exception {
		minecraft = Minecraft.boot(new HashMap<>());
		overworld = minecraft.server.m_129880_(Level.f_46428_);
		minecraft.join();
	}

	void run(String line) throws Exception {
		minecraft.server.dispatcher.execute(line, new CommandSourceStack(overworld, 4));
		minecraft.tick();
	}

	@Test
	void stormRingParticlesLiveSpinAndStepThroughNineFrames() throws Exception {
		// The arguments are active, X, Z, size, speed, events and start delay; size is stored
		// halved.
		run("set_storm true 0 0 40 0 false 0");
		List<Particle> ring = List.copyOf(minecraft.particleEngine.particles);
		assertEquals(20, ring.size());
		assertTrue(ring.stream().allMatch(p -> p instanceof ToxicParticle && p.f_107225_ >= 15 && p.f_107225_ <= 24));
		ToxicParticle particle = (ToxicParticle) ring.get(0);
		float spin = Float.MAX_VALUE;
		while (!particle.f_107220_) {
			// The frame steps every three ticks of age: ages 0 to 2 show toxic_1, and age 24 shows
			// toxic_9.
			assertEquals("teldator:toxic_" + (particle.f_107224_ / 3 + 1), particle.sprite.name().toString());
			// Roll minus previous roll must fall each tick, so the spin slows; starting from
			// Float.MAX_VALUE lets the first tick pass.
			assertTrue(particle.f_107231_ - particle.f_107204_ < spin);
			spin = particle.f_107231_ - particle.f_107204_;
			minecraft.tick();
		}
	}

	int pixel(int sky, int block) {
		return minecraft.lightmap[sky * 16 + block];
	}

	@Test
	void lightmapTurnsGreenOutsideTheStormAndLessSoInside() throws Exception {
		run("set_storm true 100 0 20 0 false 0");
		// The player at spawn, 0, 0, is 100 blocks from a radius-10 storm, so full sky light turns
		// green. Sky 5, block 5 stays grey, since 5/15 of 255 is 85 (0x55).
		assertEquals(0x00C800, pixel(15, 0));
		assertEquals(0x555555, pixel(5, 5));
		run("set_storm true 50 0 200 0 false 0");
		// Inside a radius-100 storm at distance 50, red and blue scale by 1 - 50/400 to
		// round(223.125) = 223, and green goes to round(248.125) = 248.
		int fade = Math.round((1 - 50 / 400f) * 255);
		assertEquals(List.of(fade, Math.round((1 + 50 / 400f * (200 / 255f - 1)) * 255), fade), List.of(pixel(15, 0) >> 16, pixel(15, 0) >> 8 & 255, pixel(15, 0) & 255));
		run("set_storm false 100 0 20 0 false 0");
		assertEquals(0xFFFFFF, pixel(15, 0));
	}

	@Test
	void overlayDrawsTheWarningCentredWhileItsTimerRuns() throws Exception {
		MapVariables.get(overworld).WarningTimer = 2;
		MapVariables.get(overworld).WarningText = "Sandstorm!";
		minecraft.tick();
		assertEquals(1, minecraft.hud.size());
		assertEquals("Sandstorm!", minecraft.hud.get(0).text());
		assertEquals(minecraft.window.m_85445_() / 2, minecraft.hud.get(0).x() + minecraft.f_91062_.m_92895_("Sandstorm!") / 2);
		minecraft.tick();
		assertTrue(minecraft.hud.isEmpty());
	}

	@Test
	void clientCopyFollowsTheServer() throws Exception {
		MapVariables client = MapVariables.get(minecraft.f_91073_);
		assertEquals(List.of(0.0, 0.0, 200.0), List.of(client.storm_X, client.storm_Z, client.storm_size));
		run("set_storm true 30 40 100 0 true 0");
		// Fetched again because each sync replaces the client object.
		client = MapVariables.get(minecraft.f_91073_);
		assertEquals(List.of(30.0, 40.0, 50.0), List.of(client.storm_X, client.storm_Z, client.storm_size));
		assertTrue(client.storm_active);
		MapVariables.get(overworld).event_timer = 0;
		minecraft.tick();
		assertEquals(MapVariables.get(overworld).WarningText, MapVariables.get(minecraft.f_91073_).WarningText);
		assertFalse(MapVariables.get(minecraft.f_91073_).WarningText.isEmpty());
		MapVariables.get(overworld).storm_X = 77;
		// Reloading the saved map with a new client checks that 77 was saved and reaches the
		// client through the login sync.
		minecraft = Minecraft.boot(minecraft.server.saveAll());
		minecraft.join();
		assertEquals(77.0, MapVariables.get(minecraft.f_91073_).storm_X);
	}
}
