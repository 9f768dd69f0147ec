/*
 * Harmful mob effect, given for 60 ticks by PlayerUpdateTickProcedure; m_6584_ returns true for
 * every duration and amplifier.
 */
package teldator.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class RadiationMobEffect extends MobEffect {
	public RadiationMobEffect() {
		super(MobEffectCategory.HARMFUL, -6684928);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}
