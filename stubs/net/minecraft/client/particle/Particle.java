// Stand-in for Minecraft's Particle: a client-side point that moves, ages and dies; nothing is rendered.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.RandomSource;

public abstract class Particle {
	public final ClientLevel level;
	public final RandomSource f_107223_ = RandomSource.m_216327_();
	public double x, y, z, f_107215_, f_107216_, f_107217_;
	public float width = 0.6f, height = 1.8f, f_107226_, f_107231_, f_107204_;
	public int f_107224_, f_107225_;
	public boolean f_107219_ = true, f_107220_;

	protected Particle(ClientLevel level, double x, double y, double z) {
		this.level = level;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void m_107250_(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public void m_5989_() {
		if (f_107224_++ >= f_107225_) {
			f_107220_ = true;
			return;
		}
		f_107216_ -= 0.04 * f_107226_;
		// The position changes with no collision check, unlike Minecraft's Particle, which moves
		// through move() and stops at blocks.
		x += f_107215_;
		y += f_107216_;
		z += f_107217_;
		f_107215_ *= 0.98;
		f_107216_ *= 0.98;
		f_107217_ *= 0.98;
	}

	public abstract int m_6355_(float partialTick);

	public abstract ParticleRenderType m_7556_();
}
