// Stand-in for Minecraft's Camera: the entity that the view follows.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;

public class Camera {
	public Entity entity;

	public Entity m_90592_() {
		return entity;
	}
}
