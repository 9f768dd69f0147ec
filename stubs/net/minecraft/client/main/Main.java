// Stand-in for Minecraft's client start, as the example: one player in single player, commands typed on standard input.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.stream.Collectors;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.registries.ForgeRegistries;

public class Main {
	/**
	 * Unlike Minecraft's Main, which parses launch options and opens the game window, this one
	 * ignores its arguments and runs a console loop over commands typed on standard input.
	 */
	public static void main(String[] args) throws Exception {
		Minecraft minecraft = Minecraft.boot(new HashMap<>());
		Player player = minecraft.join();
		BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread input = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
				for (String line; (line = in.readLine()) != null;)
					lines.add(line);
			} catch (IOException ignored) {
			}
		});
		input.setDaemon(true);
		input.start();
		System.out.println("Loaded " + minecraft.mod.getClass().getName() + "; type commands as the player, at op level 4");
		for (long tick = 1; input.isAlive() || !lines.isEmpty(); tick++) {
			long next = System.currentTimeMillis() + 50;
			for (String line; (line = lines.poll()) != null;) {
				if (line.isBlank())
					continue;
				try {
					minecraft.server.dispatcher.execute(line.strip().replaceFirst("^/", ""),
							new CommandSourceStack((ServerLevel) player.m_9236_(), 4));
				} catch (CommandSyntaxException e) {
					System.out.println("Error: " + e.getMessage());
				}
			}
			minecraft.tick();
			if (tick % 20 == 0)
				System.out.printf("[%ds] pos %.1f %.1f %.1f | health %.1f | effects %s | overlay %s%n", tick / 20, player.m_20185_(), player.m_20186_(), player.m_20189_(),
						player.health, player.effects.values().stream().map(e -> ForgeRegistries.MOB_EFFECTS.getKey(e.effect) + " " + e.duration).collect(Collectors.toList()),
						minecraft.hud.stream().map(GuiGraphics.Text::text).collect(Collectors.toList()));
			Thread.sleep(Math.max(0, next - System.currentTimeMillis()));
		}
	}
}
