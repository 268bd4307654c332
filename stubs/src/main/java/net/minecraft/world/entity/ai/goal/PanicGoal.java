// Stand-in for Minecraft's PanicGoal: hurt a moment ago, it runs to a random point within 5 blocks.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class PanicGoal extends RandomStrollGoal {
	public PanicGoal(PathfinderMob mob, double speedModifier) {
		super(mob, speedModifier, 5.0);
	}

	@Override
	protected boolean wantsToMove() {
		return this.mob.getLastDamageSource() != null;
	}
}
