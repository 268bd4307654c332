// Stand-in for Minecraft's AvoidEntityGoal: walks straight away from the nearest entity of a class within a distance, sprinting when it is within 7.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

public class AvoidEntityGoal<T extends LivingEntity> extends Goal {
	private final PathfinderMob mob;
	private final Class<T> avoidClass;
	private final float maxDistance;
	private final double walkSpeedModifier;
	private final double sprintSpeedModifier;
	private final Predicate<LivingEntity> avoidPredicate;
	private T toAvoid;

	public AvoidEntityGoal(PathfinderMob mob, Class<T> avoidClass, float maxDistance,
			double walkSpeedModifier, double sprintSpeedModifier, Predicate<LivingEntity> avoidPredicate) {
		this.mob = mob;
		this.avoidClass = avoidClass;
		this.maxDistance = maxDistance;
		this.walkSpeedModifier = walkSpeedModifier;
		this.sprintSpeedModifier = sprintSpeedModifier;
		this.avoidPredicate = avoidPredicate;
		setFlags(EnumSet.of(Flag.MOVE));
	}

	@Override
	public boolean canUse() {
		this.toAvoid = this.mob.level().getNearestEntity(this.avoidClass, this.mob, this.maxDistance, this.avoidPredicate);
		return this.toAvoid != null;
	}

	@Override
	public boolean canContinueToUse() {
		return !this.mob.getNavigation().isDone();
	}

	@Override
	public void start() {
		double dx = this.mob.getX() - this.toAvoid.getX();
		double dz = this.mob.getZ() - this.toAvoid.getZ();
		// The flee point lies maxDistance straight away from the threat, and a threat nearer than
		// 0.1 counts as 0.1 away; Minecraft picks a random spot up to 16 blocks off.
		double scale = this.maxDistance / Math.max(Math.hypot(dx, dz), 0.1);
		this.mob.getNavigation().moveTo(this.mob.getX() + dx * scale, this.mob.getY(), this.mob.getZ() + dz * scale,
				this.walkSpeedModifier);
	}

	@Override
	public void tick() {
		this.mob.getNavigation().setSpeedModifier(
				this.mob.distanceToSqr(this.toAvoid) < 49.0 ? this.sprintSpeedModifier : this.walkSpeedModifier);
	}
}
