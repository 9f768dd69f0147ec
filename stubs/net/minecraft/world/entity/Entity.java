// Stand-in for Minecraft's Entity: a position, a motion and a facing in a level.
package net.minecraft.world.entity;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
	public EntityType<?> type;
	public final Level level;
	public double x, y, z, vx, vy, vz;
	public float yRot;
	public boolean removed;

	public Entity(Level level) {
		this.level = level;
	}

	public Level m_9236_() {
		return level;
	}

	public double m_20185_() {
		return x;
	}

	public double m_20186_() {
		return y;
	}

	public double m_20189_() {
		return z;
	}

	/**
	 * This ignores partialTicks and gives the current position, while Minecraft's Entity
	 * interpolates from the previous tick's position.
	 */
	public Vec3 m_20318_(float partialTicks) {
		return new Vec3(x, y, z);
	}

	public void m_20219_(Vec3 pos) {
		x = pos.m_7096_();
		y = pos.m_7098_();
		z = pos.m_7094_();
	}

	public void m_146922_(float yRot) {
		this.yRot = yRot;
	}

	public void m_20334_(double vx, double vy, double vz) {
		this.vx = vx;
		this.vy = vy;
		this.vz = vz;
	}

	public boolean m_6469_(DamageSource source, float amount) {
		return false;
	}

	public void tick() {
	}
}
