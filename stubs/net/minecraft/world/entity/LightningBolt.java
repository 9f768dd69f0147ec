// Stand-in for Minecraft's LightningBolt: an entity that is gone after two ticks.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class LightningBolt extends Entity {
	private int life = 2;

	public LightningBolt(Level level) {
		super(level);
	}

	public void tick() {
		removed = --life < 0;
	}
}
