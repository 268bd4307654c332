// Stand-in for Minecraft's FloatGoal: holds the jump while in water (no swimming physics here).
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.Mob;

public class FloatGoal extends Goal {
	private final Mob mob;

	public FloatGoal(Mob mob) {
		this.mob = mob;
		setFlags(EnumSet.of(Flag.JUMP));
	}

	@Override
	public boolean canUse() {
		return this.mob.isInWater();
	}
}
