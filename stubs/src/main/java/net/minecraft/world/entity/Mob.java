// Stand-in for Minecraft's Mob: goals, navigation and look control run from aiStep on the server side; ambient sounds, target, leash.
package net.minecraft.world.entity;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Mob extends LivingEntity {
	protected final GoalSelector goalSelector = new GoalSelector();
	private final PathNavigation navigation = new PathNavigation();
	private final LookControl lookControl = new LookControl();
	private LivingEntity target;
	private Entity leashHolder;
	private int ambientSoundTime;

	protected Mob(EntityType<? extends Mob> type, Level level) {
		super(type, level);
		if (!level.isClientSide()) {
			registerGoals();
		}
	}

	public static AttributeSupplier.Builder createMobAttributes() {
		return new AttributeSupplier.Builder();
	}

	protected void registerGoals() {
	}

	public PathNavigation getNavigation() {
		return this.navigation;
	}

	public LookControl getLookControl() {
		return this.lookControl;
	}

	public LivingEntity getTarget() {
		return this.target;
	}

	public void setTarget(LivingEntity target) {
		this.target = target;
	}

	public boolean isLeashed() {
		return this.leashHolder != null;
	}

	public void setLeashedTo(Entity holder) {
		this.leashHolder = holder;
	}

	public InteractionResult mobInteract(Player player, InteractionHand hand) {
		return InteractionResult.PASS;
	}

	protected SoundEvent getAmbientSound() {
		return null;
	}

	@Override
	public void tick() {
		super.tick();
		if (!level().isClientSide() && isAlive() && this.random.nextInt(1000) < this.ambientSoundTime++) {
			this.ambientSoundTime = -80;
			playSound(getAmbientSound(), getSoundVolume(), 1.0f);
		}
	}

	@Override
	public void aiStep() {
		super.aiStep();
		if (!level().isClientSide()) {
			this.goalSelector.tick();
			this.navigation.tick();
		}
	}

	private float yawTowards(double x, double z) {
		return (float) Math.toDegrees(Math.atan2(z - getZ(), x - getX())) - 90.0f;
	}

	// Flat open ground: every point has a straight path, walked at the movement speed times the modifier.
	public class PathNavigation {
		private Vec3 target;
		private double speedModifier;

		public Vec3 createPath(double x, double y, double z, int accuracy) {
			return new Vec3(x, getY(), z);
		}

		public boolean moveTo(double x, double y, double z, double speedModifier) {
			this.target = createPath(x, y, z, 0);
			this.speedModifier = speedModifier;
			return true;
		}

		public boolean moveTo(Entity entity, double speedModifier) {
			return moveTo(entity.getX(), entity.getY(), entity.getZ(), speedModifier);
		}

		public void setSpeedModifier(double speedModifier) {
			this.speedModifier = speedModifier;
		}

		public void stop() {
			this.target = null;
		}

		public boolean isDone() {
			return this.target == null;
		}

		private void tick() {
			if (this.target == null) {
				return;
			}
			double dx = this.target.x - getX();
			double dz = this.target.z - getZ();
			double distance = Math.hypot(dx, dz);
			double step = getAttributeValue(Attributes.MOVEMENT_SPEED) * this.speedModifier;
			if (distance <= step) {
				setPos(this.target.x, getY(), this.target.z);
				this.target = null;
				return;
			}
			// Yaw and body yaw snap to the heading each step; Minecraft's move control turns by at
			// most 90 degrees a tick.
			setYRot(yawTowards(this.target.x, this.target.z));
			setYBodyRot(getYRot());
			setPos(getX() + dx / distance * step, getY(), getZ() + dz / distance * step);
		}
	}

	public class LookControl {
		/**
		 * The limits are ignored and only head yaw is set, at once; Minecraft turns the head
		 * gradually within them and sets pitch too.
		 */
		public void setLookAt(Entity entity, float maxYRot, float maxXRot) {
			setYHeadRot(yawTowards(entity.getX(), entity.getZ()));
		}
	}
}
