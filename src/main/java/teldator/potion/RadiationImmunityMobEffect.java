/*
 * Beneficial mob effect that passes the constant -6750208 to its parent; m_6584_ returns true for
 * every duration and amplifier.
 */
package teldator.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class RadiationImmunityMobEffect extends MobEffect {
	public RadiationImmunityMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -6750208);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}
