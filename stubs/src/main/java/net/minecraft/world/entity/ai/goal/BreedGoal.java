// Stand-in for Minecraft's BreedGoal: an animal in love walks to a partner of its kind in love nearby; after 3 s together they breed.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.animal.Animal;

public class BreedGoal extends Goal {
	private final Animal animal;
	private final double speedModifier;
	private Animal partner;
	private int loveTime;

	public BreedGoal(Animal animal, double speedModifier) {
		this.animal = animal;
		this.speedModifier = speedModifier;
		setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
	}

	@Override
	public boolean canUse() {
		this.partner = this.animal.isInLove()
				? this.animal.level().getNearestEntity(this.animal.getClass(), this.animal, 8.0, this.animal::canMate)
				: null;
		return this.partner != null;
	}

	@Override
	public boolean canContinueToUse() {
		return this.partner.isAlive() && this.partner.isInLove() && this.loveTime < 60;
	}

	@Override
	public void stop() {
		this.loveTime = 0;
	}

	@Override
	public void tick() {
		this.animal.getLookControl().setLookAt(this.partner, 10.0f, 10.0f);
		this.animal.getNavigation().moveTo(this.partner, this.speedModifier);
		// The stub counts a fixed 60 ticks, while Minecraft passes 60 through adjustedTickDelay.
		if (++this.loveTime >= 60 && this.animal.distanceToSqr(this.partner) < 9.0) {
			this.animal.spawnChildFromBreeding((ServerLevel) this.animal.level(), this.partner);
		}
	}
}
