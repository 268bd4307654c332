// Stand-in for Minecraft's LivingEntity: attributes, health and hurt, head and body turn, walk animation, motion and pushing.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class LivingEntity extends Entity {
	public float yHeadRot;
	public float yBodyRot;
	public float walkAnimationPos;
	public float walkAnimationSpeed;
	public boolean swinging;
	private final AttributeSupplier.Builder attributes;
	private float health;
	private DamageSource lastDamageSource;
	private int lastDamageTick;

	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
		this.attributes = AttributeSupplier.DEFAULTS.getOrDefault(type, new AttributeSupplier.Builder());
		this.health = (float) getAttributeValue(Attributes.MAX_HEALTH);
	}

	public double getAttributeValue(Attributes attribute) {
		return this.attributes.getValue(attribute);
	}

	public float getHealth() {
		return this.health;
	}

	@Override
	public boolean isAlive() {
		return super.isAlive() && this.health > 0;
	}

	// The last damage, for 40 ticks after it was taken.
	public DamageSource getLastDamageSource() {
		return this.tickCount - this.lastDamageTick > 40 ? null : this.lastDamageSource;
	}

	/**
	 * No invulnerability ticks or armour: every hit takes the full amount, whereas Minecraft,
	 * shortly after a hit, applies only damage above the last.
	 */
	public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
		if (!isAlive()) {
			return false;
		}
		this.health -= amount;
		this.lastDamageSource = source;
		this.lastDamageTick = this.tickCount;
		if (this.health > 0) {
			playSound(getHurtSound(source), getSoundVolume(), 1.0f);
		} else {
			playSound(getDeathSound(), getSoundVolume(), 1.0f);
			// Removed at once, while Minecraft keeps the dead entity for a 20-tick death
			// animation.
			discard();
		}
		return true;
	}

	protected SoundEvent getHurtSound(DamageSource source) {
		return null;
	}

	protected SoundEvent getDeathSound() {
		return null;
	}

	protected float getSoundVolume() {
		return 1.0f;
	}

	public boolean canBreatheUnderwater() {
		return false;
	}

	public void setYHeadRot(float yHeadRot) {
		this.yHeadRot = yHeadRot;
	}

	public void setYBodyRot(float yBodyRot) {
		this.yBodyRot = yBodyRot;
	}

	@Override
	public void tick() {
		double x = getX();
		double z = getZ();
		super.tick();
		aiStep();
		float moved = (float) Math.hypot(getX() - x, getZ() - z);
		this.walkAnimationSpeed += (Math.min(moved * 4.0f, 1.0f) - this.walkAnimationSpeed) * 0.4f;
		this.walkAnimationPos += this.walkAnimationSpeed;
	}

	// Moves by its motion, which fades, and pushes the living entities it touches.
	public void aiStep() {
		Vec3 motion = getDeltaMovement();
		setPos(getX() + motion.x, getY() + motion.y, getZ() + motion.z);
		setDeltaMovement(motion.scale(0.6));
		for (Entity other : level().getEntities(this, getBoundingBox(), entity -> entity instanceof LivingEntity)) {
			other.push(this);
		}
	}
}
