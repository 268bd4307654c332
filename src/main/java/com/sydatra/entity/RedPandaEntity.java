/*
 * Defines a red panda animal whose behaviour runs off three synced values (sleeping, the yaw it
 * fell asleep with, threatening) and several tick countdowns kept on the entity. The goals
 * registered in registerGoals read and write that state. The sleep goal sets sleeping, the
 * threaten goal sets threatening and a target, and the tempt, look, flee and panic goals stand
 * aside while either flag is set. tick counts the timers down, pins the stored yaw while asleep,
 * and wakes the panda on noise, water or contact. wakeUpStartled also arms the countdown that
 * StartledFleeGoal needs. Trust is a set of player UUIDs filled by egg gifts in mobInteract and
 * inherited by offspring; isEntityThreatening never treats a trusted player as a threat.
 */
package com.sydatra.entity;

import com.sydatra.SydaTraMod;

import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.EntityTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowParentGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.fox.Fox;
import net.minecraft.world.entity.animal.wolf.Wolf;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.phys.Vec3;

/**
 * Red Panda Entity
 * Sleeps outside dusk and dawn, sooner in dark spots
 * Breeds with bamboo; offering eggs can earn a player's trust
 */
public class RedPandaEntity extends Animal {
    /**
     * Bamboo serves both as the breeding food checked by isFood and as the lure handed to
     * RedPandaTemptGoal.
     */
    private static final Ingredient BREEDING_INGREDIENT = Ingredient.of(Items.BAMBOO);

    /**
     * Written only through setSleeping; being synced lets client-side code such as tick's rotation
     * lock see the state too.
     */
    private static final EntityDataAccessor<Boolean> SLEEPING = SynchedEntityData
            .defineId(RedPandaEntity.class, EntityDataSerializers.BOOLEAN);

    /**
     * Captured when sleep begins, then written back to every rotation in tick so a sleeping panda
     * cannot turn.
     */
    private static final EntityDataAccessor<Float> SLEEP_YAW = SynchedEntityData
            .defineId(RedPandaEntity.class, EntityDataSerializers.FLOAT);

    /**
     * Read by every deferring goal, by aiStep to halt navigation, and by getAmbientSound to pick
     * the aggro sound.
     */
    private static final EntityDataAccessor<Boolean> THREATENING = SynchedEntityData
            .defineId(RedPandaEntity.class, EntityDataSerializers.BOOLEAN);

    /**
     * Stores UUIDs, so a check needs only the player's id; repeated gifts or trust inherited from
     * both parents collapse into one entry in the HashSet.
     */
    private Set<UUID> trustedPlayers = new HashSet<>();
    /**
     * Minimum sleep left, in ticks; it is re-armed to 60..159 by every setSleeping(true), and
     * canWakeUp stays false until it reaches zero.
     */
    private int sleepTimer = 0;
    /**
     * Counts up only while asleep on the server; it is reset to zero after each snore and on every
     * tick the panda is awake.
     */
    private int snoreTimer = 0;
    /**
     * While positive, RedPandaSleepGoal.canUse refuses, so the panda cannot fall asleep.
     */
    private int stayAwakeTimer = 0;
    /**
     * Package-private so RedPandaThreatenGoal can overwrite it directly; while it is positive,
     * tick will not clear the threatening flag.
     */
    int threateningTimer = 0;
    /**
     * While positive, isStartled is true, which is the condition StartledFleeGoal needs.
     */
    private int startledTimer = 0;
    /**
     * Unsynced reference; it is cleared by the threaten goal's stop, by an egg gift from the
     * target, or by taking damage.
     */
    private LivingEntity threatTarget = null;

    public RedPandaEntity(EntityType<? extends Animal> entityType, Level world) {
        super(entityType, world);
        // 25% chance to be a "night owl" that stays awake
        if (this.random.nextInt(4) == 0) {
            this.stayAwakeTimer = 200 + this.random.nextInt(400); // Stay awake for 10-30 seconds
        }
    }

    /**
     * Create entity attributes (static method for registration)
     */
    public static AttributeSupplier.Builder createRedPandaAttributes() {
        // The builder is fed to attribute registration; TEMPT_RANGE is the attribute vanilla
        // TemptGoal reads for how far away a bamboo holder is noticed.
        return Mob.createMobAttributes()
            .add(Attributes.MAX_HEALTH, 20.0)
            .add(Attributes.MOVEMENT_SPEED, 0.25)
            .add(Attributes.FOLLOW_RANGE, 16.0)
            .add(Attributes.TEMPT_RANGE, 10.0);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        // The parent's keys are defined first; each of the three accessors here needs a default,
        // or reading it through entityData fails.
        super.defineSynchedData(builder);
        builder.define(SLEEPING, false);
        builder.define(SLEEP_YAW, 0.0f);
        builder.define(THREATENING, false);
    }

    @Override
    protected void registerGoals() {
        // When goals need the same flags, the lower number wins, so startled fleeing (1) beats
        // threatening (3), and threatening beats panic (4) and fleeing (8); those goals also check
        // isThreatening themselves.
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new StartledFleeGoal(this)); // Run away when startled
        // This goal sets no flags, so it does not exclude other goals; the panda stays still
        // because of its tick and aiStep.
        this.goalSelector.addGoal(2, new RedPandaSleepGoal(this)); // Very high priority - sleep when conditions met
        this.goalSelector.addGoal(3, new RedPandaThreatenGoal(this)); // High priority - threaten dangerous entities
        this.goalSelector.addGoal(4, new RedPandaEscapeDangerGoal(this, 1.25)); // Run away from threats
        this.goalSelector.addGoal(5, new BreedGoal(this, 1.0)); // Can breed like a normal animal
        this.goalSelector.addGoal(6, new RedPandaTemptGoal(this, 1.2, BREEDING_INGREDIENT));
        this.goalSelector.addGoal(7, new FollowParentGoal(this, 1.1));
        // The three flee goals share priority 8 and accept every entity of their class; radius and
        // speeds shrink from monsters (10 blocks) to foxes (6 blocks).
        this.goalSelector.addGoal(8, new RedPandaFleeGoal<>(this, Monster.class, 10.0f, 1.4, 1.6, entity -> true));
        this.goalSelector.addGoal(8, new RedPandaFleeGoal<>(this, Wolf.class, 8.0f, 1.5, 1.7, entity -> true));
        this.goalSelector.addGoal(8, new RedPandaFleeGoal<>(this, Fox.class, 6.0f, 1.3, 1.5, entity -> true));
        this.goalSelector.addGoal(9, new RedPandaLookAtGoal(this, Player.class, 6.0f));
        this.goalSelector.addGoal(10, new WaterAvoidingRandomStrollGoal(this, 0.6));
        this.goalSelector.addGoal(11, new RandomStrollGoal(this, 0.6));
        this.goalSelector.addGoal(12, new RedPandaLookAroundGoal(this));
    }

    /** Check if a player UUID is trusted */
    public boolean isTrusted(UUID playerUUID) {
        return this.trustedPlayers.contains(playerUUID);
    }

    /** Check if a player is trusted */
    public boolean isTrusted(Player player) {
        return this.trustedPlayers.contains(player.getUUID());
    }

    /** Add a trusted player by UUID */
    public void addTrustedPlayer(UUID playerUUID) {
        this.trustedPlayers.add(playerUUID);
    }

    /** Add a trusted player */
    public void addTrustedPlayer(Player player) {
        this.trustedPlayers.add(player.getUUID());
    }
    
    /** Copy trusted players from parent to offspring */
    public void copyTrustFrom(RedPandaEntity parent) {
        // Adds rather than replaces, so calling it once per parent gives the union of both trust
        // sets.
        this.trustedPlayers.addAll(parent.trustedPlayers);
    }

    /** Check if the red panda is threatening another entity */
    public boolean isThreatening() {
        return this.entityData.get(THREATENING);
    }

    /** Set the threatening state */
    public void setThreatening(boolean threatening) {
        // Writes the flag even when it is already true; the countdown is armed only if it has run
        // out, so a running one is not extended.
        this.entityData.set(THREATENING, threatening);
        if (threatening && this.threateningTimer <= 0) {
            // 40 + nextInt(40) gives 40..79 ticks, e.g. a roll of 15 gives 55.
            this.threateningTimer = 40 + this.random.nextInt(40);
        }
    }

    /** Get the current threat target */
    public LivingEntity getThreatTarget() {
        return this.threatTarget;
    }

    /** Set the threat target */
    public void setThreatTarget(LivingEntity target) {
        this.threatTarget = target;
    }

    /** Check if an entity should be threatened */
    public boolean isEntityThreatening(Entity entity) {
        // Predicate for the threaten goal's entity search; the checks run in order and the first
        // match decides.
        if (entity == null)
            return false;

        if (entity instanceof Player player) {
            if (player.isCreative() || player.isSpectator())
                return false;
            if (isTrusted(player))
                return false;
            // Only untrusted survival players inside 5 blocks count, since 25 is 5 squared; a
            // player at distSq 30 returns false.
            return this.distanceToSqr(player) < 25.0;
        }

        double distSq = this.distanceToSqr(entity);
        // Nothing beyond 8 blocks (64 is 8 squared) counts, which matches the 8-block box the
        // threaten goal searches.
        if (distSq > 64.0)
            return false;

        // Wolves and foxes only count when close
        if (entity.getType() == EntityType.WOLF || entity.getType() == EntityType.FOX) {
            // A wolf or fox between 6 and 8 blocks away returns false here; only inside 6 blocks
            // (36 is 6 squared) does it count.
            return distSq < 36.0; // Very close = definite threat
        }

        // Monsters
        if (entity instanceof Monster) {
            // Every Monster inside 8 blocks counts, whatever its size or target.
            return true; // Any hostile mob is a threat
        }

        // Large aggressive mobs
        if (entity instanceof Mob mob) {
            // Check if it's part of raiders
            if (mob.typeHolder().is(EntityTypeTags.RAIDERS)) {
                // Raiders count at any distance up to 8 blocks, even with no target.
                return true;
            }
            // Large mobs that are aggressive
            if ((mob.getBbHeight() > 1.2f || mob.getBbWidth() > 0.8f) && mob.getTarget() != null) {
                // Needs a box taller than 1.2 or wider than 0.8 plus a current target; such a mob
                // at distSq 50 is just outside 7 blocks and returns false.
                return distSq < 49.0; // 7 blocks
            }
        }

        // Every other entity, including passive mobs and small mobs with no target, is ignored.
        return false;
    }

    /** Check if sleeping */
    public boolean isSleepingState() {
        return this.entityData.get(SLEEPING);
    }

    /** Set sleeping state */
    public void setSleeping(boolean sleeping) {
        // Yaw is captured only on the change from awake to asleep, so repeated setSleeping(true)
        // calls keep the original heading.
        if (sleeping && !isSleepingState()) {
            this.entityData.set(SLEEP_YAW, this.getYRot());
        }
        this.entityData.set(SLEEPING, sleeping);
        if (sleeping) {
            // Each true call re-arms the minimum sleep of 60..159 ticks, during which canWakeUp is
            // false.
            this.sleepTimer = 60 + this.random.nextInt(100);
        }
    }

    /** Get sleep yaw */
    public float getSleepYaw() {
        return this.entityData.get(SLEEP_YAW);
    }

    /** Wake up the red panda */
    public void wakeUp() {
        setSleeping(false);
        // Blocks the sleep goal for 100..299 ticks, so waking by hand, by contact or by chance is
        // not undone at once.
        this.stayAwakeTimer = 100 + this.random.nextInt(200);
    }

    /** Wake up due to a startle - makes the red panda flee */
    public void wakeUpStartled() {
        // Used for sudden waking from noise, water or damage; unlike wakeUp it also arms
        // startledTimer so StartledFleeGoal can take over.
        setSleeping(false);
        this.stayAwakeTimer = 200 + this.random.nextInt(200); // Stay awake more
        this.startledTimer = 60 + this.random.nextInt(40); // Flee for 3-5 seconds
        this.playSound(SoundEvents.FOX_SCREECH, 0.5F, 1.2F);
    }

    /** Check if the red panda is currently startled (should flee) */
    public boolean isStartled() {
        return this.startledTimer > 0;
    }

    /** Check if can wake up */
    public boolean canWakeUp() {
        return this.sleepTimer <= 0;
    }

    /** Check if wants to stay awake */
    public boolean wantsToStayAwake() {
        return this.stayAwakeTimer > 0;
    }

    /** Check if a player is too close to sleep */
    public boolean isPlayerTooClose() {
        // A 4-block box around the panda; sneaking and spectating players are left out. The sleep
        // goal uses this to refuse sleep and, once canWakeUp, to end it.
        List<Player> nearbyPlayers = this.level().getEntitiesOfClass(Player.class,
                this.getBoundingBox().inflate(4.0),
                player -> !player.isShiftKeyDown() && !player.isSpectator());
        return !nearbyPlayers.isEmpty();
    }

    /** Check if item makes red panda trust player */
    public boolean isTrustItem(ItemStack stack) {
        // Only eggs earn trust; bamboo goes through the breeding path instead.
        return stack.is(Items.EGG);
    }

    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        ItemStack itemStack = player.getItemInHand(hand);

        // Any hand interaction with a sleeping panda only wakes it and returns SUCCESS before item
        // handling, so no egg or bamboo is taken.
        if (isSleepingState()) {
            if (!this.level().isClientSide()) {
                wakeUp();
            }
            return InteractionResult.SUCCESS;
        }

        // Players who offer eggs become trusted (sometimes)
        if (isTrustItem(itemStack)) {
            if (!this.level().isClientSide()) {
                // instabuild is the creative ability; outside creative the egg is used up even
                // when the gift is rejected.
                if (!player.getAbilities().instabuild) {
                    itemStack.shrink(1);
                }
                // Only sometimes accept the gift (1 in 3 chance)
                if (!isTrusted(player)) {
                    // One roll in three grants trust; trusted players then fail
                    // isEntityThreatening.
                    if (this.random.nextInt(3) == 0) {
                        addTrustedPlayer(player);
                        ((ServerLevel) this.level()).sendParticles(
                                ParticleTypes.HEART,
                                this.getX(), this.getY() + 0.5, this.getZ(),
                                5, 0.5, 0.5, 0.5, 0.0);
                        this.playSound(SoundEvents.FOX_EAT, 1.0F, 1.0F);
                    } else {
                        // Reject the gift
                        ((ServerLevel) this.level()).sendParticles(
                                ParticleTypes.SMOKE,
                                this.getX(), this.getY() + 0.5, this.getZ(),
                                3, 0.3, 0.3, 0.3, 0.0);
                    }
                } else {
                    // Already trusted, accept gift
                    ((ServerLevel) this.level()).sendParticles(
                            ParticleTypes.HEART,
                            this.getX(), this.getY() + 0.5, this.getZ(),
                            2, 0.3, 0.3, 0.3, 0.0);
                }

                // Reference comparison: an egg from the current threat target ends the display,
                // whether or not trust was granted.
                if (isThreatening() && threatTarget == player) {
                    setThreatening(false);
                    threatTarget = null;
                    this.threateningTimer = 0;
                }
            }
            return InteractionResult.SUCCESS;
        }

        // Anything else goes to the parent, which covers feeding bamboo through isFood.
        return super.mobInteract(player, hand);
    }

    @Override
    public void tick() {
        super.tick();

        // These countdowns run on both sides but are not synced; the goals that read them run on
        // the server.
        if (this.sleepTimer > 0) this.sleepTimer--;
        if (this.stayAwakeTimer > 0) this.stayAwakeTimer--;
        if (this.threateningTimer > 0) this.threateningTimer--;
        if (this.startledTimer > 0) this.startledTimer--;

        // Reset threatening if timer expired and target is gone
        if (!this.level().isClientSide() && this.threateningTimer <= 0 && isThreatening() && this.threatTarget == null) {
            // While the threaten goal runs it keeps threateningTimer positive, so this clears only
            // a flag left set with no target once the countdown is spent.
            setThreatening(false);
        }

        // Lock rotation while sleeping
        if (isSleepingState()) {
            // Runs every tick on both sides, so movement code cannot turn a sleeping panda away
            // from the yaw it stored.
            float yaw = getSleepYaw();
            this.setYRot(yaw);
            this.setYHeadRot(yaw);
            this.setXRot(0);
            this.setYBodyRot(yaw);
        }

        // Look at threat target if threatening
        if (isThreatening() && this.threatTarget != null && this.threatTarget.isAlive()) {
            // Keeps looking at the target on every entity tick, not only when the threaten goal
            // ticks.
            this.getLookControl().setLookAt(this.threatTarget, 90.0F, 90.0F);
        }

        // Snoring
        if (isSleepingState() && !this.level().isClientSide()) {
            this.snoreTimer++;
            // The threshold is rerolled every tick, so a snore plays at the first tick the counter
            // meets a fresh roll of 60..99; at a count of 99 it always plays.
            if (this.snoreTimer >= 60 + this.random.nextInt(40)) {
                this.playSound(SoundEvents.FOX_SLEEP, 0.4F, 1.0F);
                this.snoreTimer = 0;
            }

            // Small chance to wake up on their own (very small)
            if (canWakeUp() && this.random.nextInt(1200) == 0) {
                wakeUp();
            }
        } else {
            this.snoreTimer = 0;
        }

        // Wake up if player makes noise nearby (not sneaking slowly)
        if (isSleepingState() && canWakeUp() && !this.level().isClientSide()) {
            List<Player> noisyPlayers = this.level().getEntitiesOfClass(Player.class,
                    this.getBoundingBox().inflate(8.0),
                    player -> !player.isSpectator() && (player.isSprinting() || player.swinging));
            if (!noisyPlayers.isEmpty()) {
                wakeUpStartled();
            }
        }

        // Wake up if in water
        if (isSleepingState() && this.isInWater()) {
            // Not gated on canWakeUp or side, so water ends sleep at once with a startled flee.
            wakeUpStartled();
        }

        // Wake up if bumped by a living entity
        if (isSleepingState() && !this.level().isClientSide()) {
            // getEntities leaves out this panda; a 0.2 inflation means near contact, and any
            // living non-spectator, another panda included, wakes it regardless of sleepTimer.
            List<Entity> collidingEntities = this.level().getEntities(this,
                    this.getBoundingBox().inflate(0.2),
                    entity -> entity instanceof LivingEntity && !entity.isSpectator());

            if (!collidingEntities.isEmpty()) {
                wakeUp();
            }
        }
    }

    @Override
    public void push(Entity entity) {
        // Being pushed in a collision wakes a sleeping panda before the push is applied.
        if (isSleepingState() && !this.level().isClientSide()) {
            wakeUp();
        }
        super.push(entity);
    }

    @Override
    public void aiStep() {
        if (isSleepingState()) {
            // Vertical velocity is kept so gravity still works; only horizontal drift is
            // cancelled.
            setDeltaMovement(new Vec3(0, this.getDeltaMovement().y, 0));
        }

        // Don't move while threatening
        if (isThreatening()) {
            // Navigation is stopped before every AI step, so no path made while threatening can
            // move the panda.
            getNavigation().stop();
        }

        super.aiStep();
    }

    /** Check if it's their active time (dusk or dawn) */
    public boolean isActiveTime() {
        if (this.level() instanceof ServerLevel serverWorld) {
            // On the client this always returns false. The day is 24000 ticks, so taking the
            // modulus folds clock times from later days onto the same cycle.
            long timeOfDay = serverWorld.getDefaultClockTime() % 24000;

            // Dusk is 11000..12999 and dawn wraps around midnight: 23500 and 500 are active, while
            // 6000 is not.
            boolean isDusk = timeOfDay >= 11000 && timeOfDay < 13000;
            boolean isDawn = timeOfDay >= 22000 || timeOfDay < 1000;

            // Active at dusk and dawn
            return isDusk || isDawn;
        }
        return false;
    }

    /** Check if in a dark spot */
    public boolean isInDarkSpot() {
        BlockPos pos = this.blockPosition();
        int skyLight = this.level().getLightEngine().getLayerListener(LightLayer.SKY).getLightValue(pos);
        int blockLight = this.level().getLightEngine().getLayerListener(LightLayer.BLOCK).getLightValue(pos);
        // Both light values run 0..15; shade with sky 8 and block 0 counts as dark, but a nearby
        // torch raising block light to 7 or more does not.
        return skyLight < 10 && blockLight < 7;
    }

    @Override
    public boolean isFood(ItemStack stack) {
        return BREEDING_INGREDIENT.test(stack);
    }

    @Override
    public RedPandaEntity getBreedOffspring(ServerLevel world, AgeableMob other) {
        // The constructor runs here too, so a baby may roll the one in four night-owl timer.
        RedPandaEntity baby = new RedPandaEntity(SydaTraMod.RED_PANDA, world);
        
        // Copy trust from parent
        baby.copyTrustFrom(this);
        // The mate is typed as AgeableMob; only a red panda mate adds its trust set.
        if (other instanceof RedPandaEntity otherPanda) {
            baby.copyTrustFrom(otherPanda);
        }
        
        return baby;
    }

    @Override
    protected SoundEvent getAmbientSound() {
        if (isSleepingState()) {
            // A null ambient sound means no idle sound while asleep.
            return null;
        }
        if (isThreatening()) {
            return SoundEvents.FOX_AGGRO;
        }
        return SoundEvents.FOX_AMBIENT;
    }

    @Override
    public boolean hurtServer(ServerLevel world, DamageSource source, float amount) {
        // The threat is cancelled only when the damage actually landed.
        boolean damaged = super.hurtServer(world, source, amount);
        if (damaged && isThreatening()) {
            setThreatening(false);
            threatTarget = null;
            this.threateningTimer = 0;
        }
        return damaged;
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource damageSource) {
        if (isSleepingState()) {
            // Looking up the hurt sound has a side effect: a sleeping panda that is hurt wakes
            // startled and flees.
            wakeUpStartled();
        }
        return SoundEvents.FOX_HURT;
    }

    @Override
    protected SoundEvent getDeathSound() {
        return SoundEvents.FOX_DEATH;
    }

    @Override
    protected float getSoundVolume() {
        // Quieter than the default 1.0 for ambient, hurt and death sounds; explicit playSound
        // calls pass their own volume.
        return 0.4F;
    }

    @Override
    public boolean canBreatheUnderwater() {
        return false;
    }

    @Override
    public int getMaxAirSupply() {
        // Gives 300 ticks of air underwater.
        return 300;
    }

    /** Get pick result for creative mode */
    @Override
    public ItemStack getPickResult() {
        return new ItemStack(SydaTraMod.RED_PANDA_SPAWN_EGG);
    }

    // ============================================================
    // CUSTOM GOALS
    // ============================================================

    /** Goal for threatening/intimidating entities before fleeing */
    public static class RedPandaThreatenGoal extends Goal {
        private final RedPandaEntity redPanda;
        private LivingEntity target;
        private int threatenDuration = 0;
        private int maxThreatenDuration = 0;
        /**
         * Sets both the least time canContinueToUse will hold on and the base of the random
         * maximum.
         */
        private static final int MIN_THREATEN_DURATION = 100; // 5 seconds minimum

        public RedPandaThreatenGoal(RedPandaEntity redPanda) {
            this.redPanda = redPanda;
            // Claiming LOOK and MOVE keeps lower-priority goals that need either flag from running
            // while the display lasts.
            this.setFlags(EnumSet.of(Goal.Flag.LOOK, Goal.Flag.MOVE));
        }

        @Override
        public boolean canUse() {
            // Sleeping pandas, babies and pandas already threatening never start a new threat.
            if (this.redPanda.isSleepingState())
                return false;
            // Only fully grown pandas threaten
            if (this.redPanda.isBaby())
                return false;
            // Don't start new threat if already threatening
            if (this.redPanda.isThreatening())
                return false;

            // Find nearby threat
            List<LivingEntity> nearbyEntities = this.redPanda.level().getEntitiesOfClass(LivingEntity.class,
                    this.redPanda.getBoundingBox().inflate(8.0),
                    entity -> this.redPanda.isEntityThreatening(entity));

            if (!nearbyEntities.isEmpty()) {
                // Picks the nearest match; with equal distances the earlier list entry is kept.
                this.target = nearbyEntities.get(0);
                double closestDist = this.redPanda.distanceToSqr(this.target);
                for (LivingEntity entity : nearbyEntities) {
                    double dist = this.redPanda.distanceToSqr(entity);
                    if (dist < closestDist) {
                        closestDist = dist;
                        this.target = entity;
                    }
                }
                return true;
            }
            return false;
        }

        @Override
        public boolean canContinueToUse() {
            // Must threaten for at least MIN_THREATEN_DURATION
            if (this.threatenDuration < MIN_THREATEN_DURATION)
                return true;

            if (this.target == null)
                return false;
            if (!this.target.isAlive())
                return false;
            // 100 is 10 blocks squared; a target that retreats past that ends the goal once the
            // minimum has passed.
            if (this.redPanda.distanceToSqr(this.target) > 100.0)
                return false;
            // Stop after threaten duration is exceeded
            return this.threatenDuration < this.maxThreatenDuration;
        }

        @Override
        public void start() {
            this.redPanda.setThreatening(true);
            this.redPanda.setThreatTarget(this.target);
            this.redPanda.getNavigation().stop();
            // Threaten 5-10 seconds before backing down
            this.maxThreatenDuration = MIN_THREATEN_DURATION + this.redPanda.getRandom().nextInt(100);
            this.threatenDuration = 0;
            // The 20-tick margin keeps tick's expiry check from clearing the flag while the goal
            // is still running.
            this.redPanda.threateningTimer = this.maxThreatenDuration + 20;
            this.redPanda.playSound(SoundEvents.FOX_AGGRO, 0.6F, 1.2F);
        }

        @Override
        public void stop() {
            // Clearing the flag here also lets the panic, flee, tempt and look goals run again.
            this.redPanda.setThreatening(false);
            this.redPanda.setThreatTarget(null);
            this.target = null;
            this.threatenDuration = 0;
            this.maxThreatenDuration = 0;
        }

        @Override
        public void tick() {
            this.threatenDuration++;
            if (this.target != null && this.target.isAlive()) {
                this.redPanda.getLookControl().setLookAt(this.target, 90.0F, 90.0F);
                this.redPanda.getNavigation().stop();
                // Update threatening timer to keep threat display active
                this.redPanda.threateningTimer = this.maxThreatenDuration - this.threatenDuration + 20;
            }
        }
    }

    /** Custom escape goal that defers to threatening behavior */
    public static class RedPandaEscapeDangerGoal extends PanicGoal {
        /**
         * Refuses to start or continue while the threatening flag is set, so panic never cuts into
         * the display.
         */
        private final RedPandaEntity redPanda;

        public RedPandaEscapeDangerGoal(RedPandaEntity redPanda, double speed) {
            super(redPanda, speed);
            this.redPanda = redPanda;
        }

        @Override
        public boolean canUse() {
            if (this.redPanda.isThreatening())
                return false;
            return super.canUse();
        }

        @Override
        public boolean canContinueToUse() {
            // Stop fleeing if now threatening
            if (this.redPanda.isThreatening())
                return false;
            return super.canContinueToUse();
        }
    }

    /** Avoid goal that defers to threatening behavior */
    public static class RedPandaFleeGoal<T extends LivingEntity> extends AvoidEntityGoal<T> {
        /**
         * Same deferral as the panic goal: no fleeing starts or continues while threatening.
         */
        private final RedPandaEntity redPanda;

        public RedPandaFleeGoal(RedPandaEntity redPanda, Class<T> fleeFromType, float distance,
                double walkSpeed, double sprintSpeed, Predicate<LivingEntity> avoidPredicate) {
            super(redPanda, fleeFromType, distance, walkSpeed, sprintSpeed, avoidPredicate);
            this.redPanda = redPanda;
        }

        @Override
        public boolean canUse() {
            // Don't flee if threatening
            if (this.redPanda.isThreatening())
                return false;
            return super.canUse();
        }

        @Override
        public boolean canContinueToUse() {
            // Stop fleeing if now threatening
            if (this.redPanda.isThreatening())
                return false;
            return super.canContinueToUse();
        }
    }

    public static class RedPandaSleepGoal extends Goal {
        private final RedPandaEntity redPanda;

        public RedPandaSleepGoal(RedPandaEntity redPanda) {
            this.redPanda = redPanda;
        }

        @Override
        public boolean canUse() {
            // These checks run in order; each makes sleep impossible for this check, before any
            // random roll.
            if (this.redPanda.isLeashed())
                return false;
            if (this.redPanda.isActiveTime())
                return false;
            if (this.redPanda.wantsToStayAwake())
                return false;
            if (this.redPanda.isInLove())
                return false;
            if (!this.redPanda.onGround())
                return false;
            if (this.redPanda.isPlayerTooClose())
                return false;
            // Don't sleep if threatening
            if (this.redPanda.isThreatening())
                return false;

            // Sleep faster in dark spots
            if (!this.redPanda.isInDarkSpot()) {
                // In the open this is a 1 in 300 chance per check.
                return this.redPanda.getRandom().nextInt(300) == 0; // Less frequent
            }
            // In dark spots it is 1 in 40 per check, about 7.5 times as likely.
            return this.redPanda.getRandom().nextInt(40) == 0; // More frequent in dark
        }

        @Override
        public boolean canContinueToUse() {
            if (this.redPanda.isLeashed())
                return false;
            // Dawn, dusk or a nearby player end sleep only after the minimum sleep time has
            // passed.
            if (this.redPanda.isActiveTime() && this.redPanda.canWakeUp())
                return false;
            if (this.redPanda.canWakeUp() && this.redPanda.isPlayerTooClose())
                return false;
            // If wakeUp or wakeUpStartled already cleared the flag, this returns false and the
            // goal stops.
            return this.redPanda.isSleepingState();
        }

        @Override
        public void start() {
            this.redPanda.setSleeping(true);
            this.redPanda.getNavigation().stop();
        }

        @Override
        public void stop() {
            // Unlike wakeUp, this sets no stay-awake time; when dawn, dusk or a player ends sleep,
            // only the checks in canUse hold off the next nap.
            this.redPanda.setSleeping(false);
        }

        @Override
        public void tick() {
            // Repeats the stop every tick so that no path started by another goal can move the
            // sleeping panda.
            this.redPanda.getNavigation().stop();
            this.redPanda.setDeltaMovement(new Vec3(0, this.redPanda.getDeltaMovement().y, 0));
        }
    }

    public static class RedPandaTemptGoal extends TemptGoal {
        private final RedPandaEntity redPanda;

        public RedPandaTemptGoal(RedPandaEntity redPanda, double speed, Ingredient food) {
            // The ingredient's test is passed as the item predicate, so only bamboo tempts.
            super(redPanda, speed, food::test, false);
            this.redPanda = redPanda;
        }

        @Override
        public boolean canUse() {
            // Sleeping or threatening pandas will not start or keep following a bamboo holder.
            if (this.redPanda.isSleepingState())
                return false;
            if (this.redPanda.isThreatening())
                return false;
            return super.canUse();
        }

        @Override
        public boolean canContinueToUse() {
            if (this.redPanda.isSleepingState())
                return false;
            if (this.redPanda.isThreatening())
                return false;
            return super.canContinueToUse();
        }
    }

    public static class RedPandaLookAtGoal extends LookAtPlayerGoal {
        private final RedPandaEntity redPanda;

        public RedPandaLookAtGoal(RedPandaEntity redPanda, Class<? extends LivingEntity> targetType,
                float lookDistance) {
            // 0.02 is the chance per check to start looking at a player within the given distance.
            super(redPanda, targetType, lookDistance, 0.02F);
            this.redPanda = redPanda;
        }

        @Override
        public boolean canUse() {
            // Keeps it from turning toward players while asleep or during a threat display.
            if (this.redPanda.isSleepingState())
                return false;
            if (this.redPanda.isThreatening())
                return false;
            return super.canUse();
        }
    }

    public static class RedPandaLookAroundGoal extends RandomLookAroundGoal {
        private final RedPandaEntity redPanda;

        public RedPandaLookAroundGoal(RedPandaEntity redPanda) {
            super(redPanda);
            this.redPanda = redPanda;
        }

        @Override
        public boolean canUse() {
            // Random head turns are blocked while asleep or threatening, so they cannot fight the
            // yaw lock or the stare at the target.
            if (this.redPanda.isSleepingState())
                return false;
            if (this.redPanda.isThreatening())
                return false;
            return super.canUse();
        }
    }

    /** Goal for running away when startled */
    public static class StartledFleeGoal extends Goal {
        private final RedPandaEntity redPanda;
        private double targetX;
        private double targetY;
        private double targetZ;

        public StartledFleeGoal(RedPandaEntity redPanda) {
            this.redPanda = redPanda;
            // Claims only MOVE, so look goals may still run while fleeing.
            this.setFlags(EnumSet.of(Goal.Flag.MOVE));
        }

        @Override
        public boolean canUse() {
            // findRandomLocation stores its chosen point as a side effect; start relies on it
            // having just run.
            return this.redPanda.isStartled() && findRandomLocation();
        }

        private boolean findRandomLocation() {
            for (int i = 0; i < 10; i++) {
                // Offsets are uniform in plus or minus 8 blocks on x and z; y stays at the current
                // height.
                double x = this.redPanda.getX() + (this.redPanda.getRandom().nextDouble() - 0.5) * 16.0;
                double z = this.redPanda.getZ() + (this.redPanda.getRandom().nextDouble() - 0.5) * 16.0;
                double y = this.redPanda.getY();
                // Tries up to 10 points and takes the first one navigation can build a path to
                // within 1 block; if none works, canUse fails.
                if (this.redPanda.getNavigation().createPath(x, y, z, 1) != null) {
                    this.targetX = x;
                    this.targetY = y;
                    this.targetZ = z;
                    return true;
                }
            }
            return false;
        }

        @Override
        public void start() {
            // 1.8 is the fastest speed the panda uses anywhere in this class.
            this.redPanda.getNavigation().moveTo(this.targetX, this.targetY, this.targetZ, 1.8);
        }

        @Override
        public boolean canContinueToUse() {
            // Ends when the startle countdown runs out or the path is finished, whichever comes
            // first.
            return this.redPanda.isStartled() && !this.redPanda.getNavigation().isDone();
        }

        @Override
        public void stop() {
            this.redPanda.getNavigation().stop();
        }
    }
}
