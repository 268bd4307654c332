// Stand-in for Minecraft's LookAtPlayerGoal: now and then looks at the nearest entity of a class within a distance.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class LookAtPlayerGoal extends Goal {
	private final Mob mob;
	private final Class<? extends LivingEntity> lookAtType;
	private final float lookDistance;
	private final float probability;
	private LivingEntity lookAt;

	public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance, float probability) {
		this.mob = mob;
		this.lookAtType = lookAtType;
		this.lookDistance = lookDistance;
		this.probability = probability;
		setFlags(EnumSet.of(Flag.LOOK));
	}

	@Override
	public boolean canUse() {
		if (this.mob.getRandom().nextFloat() >= this.probability) {
			return false;
		}
		this.lookAt = this.mob.level().getNearestEntity(this.lookAtType, this.mob, this.lookDistance, entity -> true);
		return this.lookAt != null;
	}

	@Override
	public boolean canContinueToUse() {
		// No look timer here; Minecraft also stops after 40 to 79 ticks.
		return this.lookAt.isAlive() && this.mob.distanceToSqr(this.lookAt) <= this.lookDistance * this.lookDistance;
	}

	@Override
	public void tick() {
		this.mob.getLookControl().setLookAt(this.lookAt, 10.0f, 10.0f);
	}
}
