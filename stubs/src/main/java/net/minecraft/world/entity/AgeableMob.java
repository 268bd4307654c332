// Stand-in for Minecraft's AgeableMob: an age that counts toward 0; a baby while it is below 0.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public abstract class AgeableMob extends PathfinderMob {
	private int age;

	protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) {
		super(type, level);
	}

	public AgeableMob getBreedOffspring(ServerLevel level, AgeableMob partner) {
		return (AgeableMob) getType().create(level);
	}

	public int getAge() {
		return this.age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public boolean isBaby() {
		return this.age < 0;
	}

	@Override
	public void aiStep() {
		super.aiStep();
		this.age -= Integer.signum(this.age);
	}
}
