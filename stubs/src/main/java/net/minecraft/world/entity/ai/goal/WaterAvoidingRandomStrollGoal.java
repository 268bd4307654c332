// Stand-in for Minecraft's WaterAvoidingRandomStrollGoal: strolls, but not from water.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class WaterAvoidingRandomStrollGoal extends RandomStrollGoal {
	public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speedModifier) {
		super(mob, speedModifier);
	}

	@Override
	protected boolean wantsToMove() {
		return !this.mob.isInWater() && super.wantsToMove();
	}
}
