// Stand-in for Minecraft's FollowParentGoal: a baby walks toward the nearest adult of its kind within 8 blocks while 3 or more away.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.animal.Animal;

public class FollowParentGoal extends Goal {
	private final Animal animal;
	private final double speedModifier;
	private Animal parent;

	public FollowParentGoal(Animal animal, double speedModifier) {
		this.animal = animal;
		this.speedModifier = speedModifier;
	}

	@Override
	public boolean canUse() {
		this.parent = this.animal.isBaby()
				? this.animal.level().getNearestEntity(this.animal.getClass(), this.animal, 8.0, adult -> !adult.isBaby())
				: null;
		return this.parent != null && this.animal.distanceToSqr(this.parent) >= 9.0;
	}

	@Override
	public void tick() {
		this.animal.getNavigation().moveTo(this.parent, this.speedModifier);
	}
}
