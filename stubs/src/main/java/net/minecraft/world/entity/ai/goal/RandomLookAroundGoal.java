// Stand-in for Minecraft's RandomLookAroundGoal: now and then turns its head to a random side.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.Mob;

public class RandomLookAroundGoal extends Goal {
	private final Mob mob;

	public RandomLookAroundGoal(Mob mob) {
		this.mob = mob;
		setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
	}

	@Override
	public boolean canUse() {
		return this.mob.getRandom().nextFloat() < 0.02f;
	}

	@Override
	public void start() {
		this.mob.setYHeadRot(this.mob.yBodyRot + (this.mob.getRandom().nextFloat() - 0.5f) * 180.0f);
	}
}
