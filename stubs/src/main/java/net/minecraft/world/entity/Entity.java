// Stand-in for Minecraft's Entity: position, size from its type, rotations, motion, flags and synched data, in a level.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
	public int tickCount;
	protected final RandomSource random;
	protected final SynchedEntityData entityData;
	private final EntityType<?> type;
	private final Level level;
	private final UUID uuid;
	private double x;
	private double y;
	private double z;
	private float yRot;
	private float xRot;
	private Vec3 deltaMovement = Vec3.ZERO;
	private boolean onGround = true;
	private boolean inWater;
	private boolean shiftKeyDown;
	private boolean sprinting;
	private boolean removed;

	public Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
		// Seeded from the level's random, while Minecraft creates each entity's random unseeded.
		this.random = RandomSource.create(level.random.nextLong());
		this.uuid = new UUID(this.random.nextLong(), this.random.nextLong());
		SynchedEntityData.Builder builder = new SynchedEntityData.Builder();
		defineSynchedData(builder);
		this.entityData = builder.build();
	}

	protected void defineSynchedData(SynchedEntityData.Builder builder) {
	}

	public void tick() {
		this.tickCount++;
	}

	public EntityType<?> getType() {
		return this.type;
	}

	public EntityType<?> typeHolder() {
		return this.type;
	}

	public Level level() {
		return this.level;
	}

	public RandomSource getRandom() {
		return this.random;
	}

	public UUID getUUID() {
		return this.uuid;
	}

	public double getX() {
		return this.x;
	}

	public double getY() {
		return this.y;
	}

	public double getZ() {
		return this.z;
	}

	public void setPos(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public BlockPos blockPosition() {
		return BlockPos.containing(this.x, this.y, this.z);
	}

	public float getBbWidth() {
		return this.type.getWidth();
	}

	public float getBbHeight() {
		return this.type.getHeight();
	}

	public AABB getBoundingBox() {
		double half = getBbWidth() / 2.0;
		return new AABB(this.x - half, this.y, this.z - half, this.x + half, this.y + getBbHeight(), this.z + half);
	}

	public double distanceToSqr(Entity other) {
		double dx = this.x - other.x;
		double dy = this.y - other.y;
		double dz = this.z - other.z;
		return dx * dx + dy * dy + dz * dz;
	}

	public float getYRot() {
		return this.yRot;
	}

	public void setYRot(float yRot) {
		this.yRot = yRot;
	}

	public float getXRot() {
		return this.xRot;
	}

	public void setXRot(float xRot) {
		this.xRot = xRot;
	}

	public Vec3 getDeltaMovement() {
		return this.deltaMovement;
	}

	public void setDeltaMovement(Vec3 deltaMovement) {
		this.deltaMovement = deltaMovement;
	}

	public boolean onGround() {
		return this.onGround;
	}

	public void setOnGround(boolean onGround) {
		this.onGround = onGround;
	}

	public boolean isInWater() {
		return this.inWater;
	}

	public void setInWater(boolean inWater) {
		this.inWater = inWater;
	}

	public boolean isShiftKeyDown() {
		return this.shiftKeyDown;
	}

	public void setShiftKeyDown(boolean shiftKeyDown) {
		this.shiftKeyDown = shiftKeyDown;
	}

	public boolean isSprinting() {
		return this.sprinting;
	}

	public void setSprinting(boolean sprinting) {
		this.sprinting = sprinting;
	}

	public boolean isSpectator() {
		return false;
	}

	public boolean isAlive() {
		return !this.removed;
	}

	public boolean isRemoved() {
		return this.removed;
	}

	public void discard() {
		this.removed = true;
	}

	// Another entity walked into this one: it is nudged away.
	public void push(Entity entity) {
		// Only this entity moves, by 0.05 of the raw offset, so farther touching entities push
		// harder; Minecraft moves both apart with a normalised, capped force.
		this.deltaMovement = this.deltaMovement.add((this.x - entity.x) * 0.05, 0, (this.z - entity.z) * 0.05);
	}

	/**
	 * Pitch is dropped, and the sound is only queued on the level's list, not played at the
	 * entity's position.
	 */
	public void playSound(SoundEvent sound, float volume, float pitch) {
		if (sound != null) {
			this.level.sounds.add(new Level.Sound(this, sound, volume));
		}
	}

	public ItemStack getPickResult() {
		return null;
	}

	public int getMaxAirSupply() {
		return 300;
	}
}
