// Stand-in for Minecraft's RandomStrollGoal: now and then walks to a random point within 10 blocks.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public class RandomStrollGoal extends Goal {
	protected final PathfinderMob mob;
	private final double speedModifier;
	private final double range;
	private Vec3 wanted;

	public RandomStrollGoal(PathfinderMob mob, double speedModifier) {
		this(mob, speedModifier, 10.0);
	}

	RandomStrollGoal(PathfinderMob mob, double speedModifier, double range) {
		this.mob = mob;
		this.speedModifier = speedModifier;
		this.range = range;
		setFlags(EnumSet.of(Flag.MOVE));
	}

	protected boolean wantsToMove() {
		return this.mob.getRandom().nextInt(120) == 0;
	}

	@Override
	public boolean canUse() {
		if (!wantsToMove()) {
			return false;
		}
		// Only x and z vary and the height stays the mob's own, unlike Minecraft, whose stroll
		// target also varies in height.
		double x = this.mob.getX() + (this.mob.getRandom().nextDouble() * 2 - 1) * this.range;
		double z = this.mob.getZ() + (this.mob.getRandom().nextDouble() * 2 - 1) * this.range;
		this.wanted = this.mob.getNavigation().createPath(x, this.mob.getY(), z, 0);
		return this.wanted != null;
	}

	@Override
	public boolean canContinueToUse() {
		return !this.mob.getNavigation().isDone();
	}

	@Override
	public void start() {
		this.mob.getNavigation().moveTo(this.wanted.x, this.wanted.y, this.wanted.z, this.speedModifier);
	}
}
