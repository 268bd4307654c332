// Stand-in for Minecraft's Goal: one behaviour that the goal selector starts, ticks and stops.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

public abstract class Goal {
	private EnumSet<Flag> flags = EnumSet.noneOf(Flag.class);

	public abstract boolean canUse();

	public boolean canContinueToUse() {
		return canUse();
	}

	public void start() {
	}

	public void stop() {
	}

	public void tick() {
	}

	public void setFlags(EnumSet<Flag> flags) {
		this.flags = flags;
	}

	EnumSet<Flag> getFlags() {
		return this.flags;
	}

	public enum Flag {
		MOVE,
		LOOK,
		JUMP
	}
}
