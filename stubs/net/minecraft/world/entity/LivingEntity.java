// Stand-in for Minecraft's LivingEntity: health and active effects, which run down each tick.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
	public float health = 20;
	public final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();

	public LivingEntity(Level level) {
		super(level);
	}

	public boolean m_21023_(MobEffect effect) {
		return effects.containsKey(effect);
	}

	/** Keeps whichever of the old and new instance lasts longer. */
	public boolean m_7292_(MobEffectInstance instance) {
		effects.merge(instance.effect, instance, (old, added) -> added.duration >= old.duration ? added : old);
		return true;
	}

	public boolean m_6469_(DamageSource source, float amount) {
		if (health <= 0)
			return false;
		health = Math.max(0, health - amount);
		return true;
	}

	public void tick() {
		// Only counts down; Minecraft also runs each effect's tick when due.
		effects.values().removeIf(e -> --e.duration <= 0);
	}
}
