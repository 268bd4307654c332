/*
 * Drives the red panda's behaviour through ticks of a ServerLevel: sleeping by time and light,
 * what keeps it from sleeping or wakes it, rearing up at nearby players and monsters, trust won
 * with eggs, breeding with bamboo, being tempted, fleeing, and the volume of its sounds. Helpers
 * place each entity at y 64 on the z = 0 line and tick the level until a condition holds or a tick
 * budget runs out, so most checks wait on state rather than on exact timing. The level's sounds
 * and particles lists record what was emitted and are read afterwards.
 */
package com.sydatra.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import com.sydatra.SydaTraMod;

import net.fabricmc.loader.ModLoader;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

// Each world starts at dawn (clock 0), when red pandas are active and do not fall asleep.
class RedPandaEntityTest {
	private final ServerLevel level = new ServerLevel(3);

	@BeforeAll
	static void loadMod() throws Exception {
		ModLoader.load();
	}

	/**
	 * Sets the position before adding so the entity enters the level at its spot, and returns it
	 * with its own type.
	 */
	private <T extends Entity> T add(T entity, double x) {
		entity.setPos(x, 64, 0);
		this.level.addFreshEntity(entity);
		return entity;
	}

	private RedPandaEntity panda(double x) {
		return add(SydaTraMod.RED_PANDA.create(this.level), x);
	}

	private Player player(double x, boolean creative) {
		Player player = add(new Player(this.level), x);
		player.getAbilities().instabuild = creative;
		return player;
	}

	/**
	 * done is checked before each tick, so nothing ticks if it already holds and at most ticks
	 * ticks run; the last check gives the result, e.g. tickUntil(1000, panda::isSleepingState) is
	 * false if the panda never slept within 1000 ticks.
	 */
	private boolean tickUntil(int ticks, BooleanSupplier done) {
		for (int i = 0; i < ticks && !done.getAsBoolean(); i++) {
			this.level.tick();
		}
		return done.getAsBoolean();
	}

	private void tick(int ticks) {
		// A condition that never holds makes tickUntil run the full count.
		tickUntil(ticks, () -> false);
	}

	/**
	 * Sets the clock and lowers sky light to 9 and block light to 6, which these tests use as
	 * dark.
	 */
	private void darkAt(long time) {
		this.level.setDefaultClockTime(time);
		this.level.setLight(LightLayer.SKY, 9);
		this.level.setLight(LightLayer.BLOCK, 6);
	}


	@Test
	void fallsAsleepInTheDarkAtMiddayThenStaysPutWithItsYawAndSnoresSilently() {
		darkAt(6000);
		RedPandaEntity panda = panda(0);
		assertTrue(tickUntil(1000, panda::isSleepingState));
		double x = panda.getX();
		float yaw = panda.getYRot();
		// Turning it 90 degrees while asleep is undone over the next ticks, so a sleeper keeps its
		// yaw.
		panda.setYRot(yaw + 90);
		// Clearing the recorded sounds first means only the 100 ticks of sleep are checked.
		this.level.sounds.clear();
		tick(100);
		assertTrue(panda.isSleepingState());
		assertEquals(x, panda.getX());
		assertEquals(yaw, panda.getYRot());
		assertTrue(this.level.sounds.stream().anyMatch(sound -> sound.event() == SoundEvents.FOX_SLEEP));
		assertTrue(this.level.sounds.stream().noneMatch(sound -> sound.event() == SoundEvents.FOX_AMBIENT));
		// Moving the clock to 11000 must end the sleep within 100 ticks.
		this.level.setDefaultClockTime(11000);
		assertTrue(tickUntil(100, () -> !panda.isSleepingState()));
	}

	/**
	 * canUse is polled up to 400 times without ticking, so a check that passes on only some calls
	 * still counts as wanting to sleep, while 400 refusals count as not.
	 */
	private static boolean wantsToSleep(Goal sleep) {
		for (int i = 0; i < 400; i++) {
			if (sleep.canUse()) {
				return true;
			}
		}
		return false;
	}

	@Test
	void sleepWaitsOutDuskAStandingPlayerTheLeashAndTheAir() {
		darkAt(11000);
		RedPandaEntity panda = panda(0);
		// Building the goal directly lets canUse be queried apart from the panda's own goal list.
		Goal sleep = new RedPandaEntity.RedPandaSleepGoal(panda);
		tick(600);
		assertFalse(panda.isSleepingState());
		assertFalse(wantsToSleep(sleep));
		this.level.setDefaultClockTime(6000);
		assertTrue(wantsToSleep(sleep));
		Player player = player(0, true);
		player.setPos(panda.getX() + 2, 64, panda.getZ());
		// A creative player standing 2 blocks away at midday blocks sleep.
		assertFalse(wantsToSleep(sleep));
		// Shift is held so the player no longer counts as standing, leaving the leash as the thing
		// that blocks sleep.
		player.setShiftKeyDown(true);
		panda.setLeashedTo(player);
		assertFalse(wantsToSleep(sleep));
		panda.setLeashedTo(null);
		// With the leash removed, being off the ground blocks sleep.
		panda.setOnGround(false);
		assertFalse(wantsToSleep(sleep));
	}

	@Test
	void wakesWhenClickedOrTouchedAndRunsOffWhenASprintingPlayerStartlesIt() {
		darkAt(6000);
		RedPandaEntity panda = panda(0);
		Player player = player(300, false);
		panda.setSleeping(true);
		// A click from a player 300 blocks away wakes it and sets it to stay awake, yet it falls
		// asleep again within 1000 ticks.
		panda.mobInteract(player, InteractionHand.MAIN_HAND);
		assertFalse(panda.isSleepingState());
		assertTrue(panda.wantsToStayAwake());

		assertTrue(tickUntil(1000, panda::isSleepingState));
		Entity wolf = add(EntityType.WOLF.create(this.level), 0);
		// A wolf half a block away wakes it on the next tick.
		wolf.setPos(panda.getX() + 0.5, 64, panda.getZ());
		this.level.tick();
		assertFalse(panda.isSleepingState());
		wolf.discard();

		assertTrue(tickUntil(1000, panda::isSleepingState));
		// The test waits for canWakeUp first so the sprint check below does not run before the
		// sleeper can be startled.
		assertTrue(tickUntil(200, panda::canWakeUp));
		player.setSprinting(true);
		// A player sprinting 7 blocks away must startle it within 2 ticks.
		player.setPos(panda.getX() + 7, 64, panda.getZ());
		double x = panda.getX();
		double z = panda.getZ();
		assertTrue(tickUntil(2, panda::isStartled));
		tick(40);
		// A summed x and z distance over 1 block after 40 ticks shows it ran off.
		assertTrue(Math.abs(panda.getX() - x) + Math.abs(panda.getZ() - z) > 1);
	}

	@Test
	void waterAndHurtStartleASleeperAndSoDoesASwingingPlayer() {
		RedPandaEntity panda = panda(0);
		Player player = player(6, false);
		panda.setSleeping(true);
		// Being in water startles a sleeper on the next tick.
		panda.setInWater(true);
		this.level.tick();
		assertTrue(panda.isStartled());
		panda.setInWater(false);
		panda.setSleeping(true);
		// Damage also wakes it.
		panda.hurtServer(this.level, new DamageSource(), 1);
		assertFalse(panda.isSleepingState());
		// A second sleeper 100 blocks away keeps the first panda's state out of the swing check.
		RedPandaEntity sleeper = panda(100);
		sleeper.setSleeping(true);
		assertTrue(tickUntil(200, sleeper::canWakeUp));
		player.setPos(sleeper.getX() + 6, 64, sleeper.getZ());
		// A player 6 blocks away who is not swinging leaves it asleep.
		this.level.tick();
		assertTrue(sleeper.isSleepingState());
		player.swinging = true;
		this.level.tick();
		assertTrue(sleeper.isStartled());
	}

	@Test
	void anAdultRearsUpAtAMonsterUntilHurtAndABabyDoesNot() {
		RedPandaEntity adult = panda(0);
		RedPandaEntity baby = panda(-1);
		// Age -24000 makes this panda a baby, which must not rear up.
		baby.setAge(-24000);
		Entity zombie = add(EntityType.ZOMBIE.create(this.level), 6);
		tick(2);
		assertTrue(adult.isThreatening());
		assertSame(zombie, adult.getThreatTarget());
		// Facing the zombie at +x gives a head yaw of -90 degrees, Minecraft's yaw for east.
		assertEquals(-90.0f, adult.yHeadRot, 0.01f);
		// A finished navigation shows it stands still while rearing.
		assertTrue(adult.getNavigation().isDone());
		assertTrue(this.level.sounds.stream().anyMatch(sound -> sound.source() == adult && sound.event() == SoundEvents.FOX_AGGRO));
		assertFalse(baby.isThreatening());
		// It is still rearing 90 ticks later; only the hurt ends it.
		tick(90);
		assertTrue(adult.isThreatening());
		adult.hurtServer(this.level, new DamageSource(), 1);
		assertFalse(adult.isThreatening());
	}

	@Test
	void threatsAreNearUntrustedPlayersInSurvivalAndCloseMonstersWolvesAndFoxes() {
		RedPandaEntity panda = panda(0);
		Player creative = player(2, true);
		Player spectator = player(2, false);
		spectator.spectator = true;
		// The panda sits at x 0, so each x is the distance: players in survival count below 5 (4.9
		// yes, 5.1 no), zombies below 8, and foxes and wolves somewhere between 5.9 and 6.1. The
		// creative and spectator players 2 blocks away never count.
		assertTrue(panda.isEntityThreatening(player(4.9, false)));
		assertFalse(panda.isEntityThreatening(player(5.1, false)));
		assertFalse(panda.isEntityThreatening(creative));
		assertFalse(panda.isEntityThreatening(spectator));
		assertTrue(panda.isEntityThreatening(add(EntityType.ZOMBIE.create(this.level), 7.9)));
		assertFalse(panda.isEntityThreatening(add(EntityType.ZOMBIE.create(this.level), 8.1)));
		assertTrue(panda.isEntityThreatening(add(EntityType.FOX.create(this.level), 5.9)));
		assertFalse(panda.isEntityThreatening(add(EntityType.WOLF.create(this.level), 6.1)));
	}

	@Test
	void eggsWakeASleeperOrWinTrustOneTimeInThreeEndingTheDisplayAndCreativeKeepsThem() {
		RedPandaEntity panda = panda(0);
		Player player = player(3, false);
		ItemStack eggs = new ItemStack(Items.EGG, 16);
		player.setItemInHand(InteractionHand.MAIN_HAND, eggs);
		panda.setSleeping(true);
		// The first egg only wakes the sleeper and wins no trust.
		panda.mobInteract(player, InteractionHand.MAIN_HAND);
		assertFalse(panda.isSleepingState());
		tick(2);
		// After two ticks it rears at the egg holder, a survival player 3 blocks away.
		assertSame(player, panda.getThreatTarget());
		int gifts = 0;
		// Eggs are given until it trusts the player, capped at the 16 in the stack, and each gift
		// ends the display.
		while (!panda.isTrusted(player) && gifts < 16) {
			panda.mobInteract(player, InteractionHand.MAIN_HAND);
			gifts++;
			assertFalse(panda.isThreatening());
		}
		assertTrue(panda.isTrusted(player));
		assertEquals(16 - gifts, eggs.getCount());
		// Each failed gift makes smoke, so gifts - 1 puffs: trust on the third gift leaves 13 eggs
		// and 2 smoke.
		assertEquals(gifts - 1, this.level.particles.stream().filter(p -> p.type() == ParticleTypes.SMOKE).count());
		assertFalse(panda.isEntityThreatening(player));
		player.getAbilities().instabuild = true;
		panda.mobInteract(player, InteractionHand.MAIN_HAND);
		assertEquals(16 - gifts, eggs.getCount());
		// A creative gift keeps the egg count and ends with 2 heart particles.
		assertEquals(new ServerLevel.Particles(ParticleTypes.HEART, 2), this.level.particles.get(this.level.particles.size() - 1));
	}

	@Test
	void twoAdultsFedBambooBreedABabyThatTrustsBothParentsPlayers() {
		RedPandaEntity mother = panda(0);
		RedPandaEntity father = panda(3);
		Player motherFriend = player(40, false);
		Player fatherFriend = player(-40, false);
		// Each parent trusts a different player 40 blocks off in opposite directions, so the baby
		// must inherit both lists.
		mother.addTrustedPlayer(motherFriend);
		father.addTrustedPlayer(fatherFriend);
		// A creative feeder keeps the bamboo for the second parent.
		Player feeder = player(1, true);
		feeder.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.BAMBOO));
		mother.mobInteract(feeder, InteractionHand.MAIN_HAND);
		father.mobInteract(feeder, InteractionHand.MAIN_HAND);
		feeder.discard();
		// The search covers 10 blocks around the mother and filters on isBaby so the parents are
		// not counted.
		Supplier<List<RedPandaEntity>> babies = () -> this.level.getEntitiesOfClass(RedPandaEntity.class,
				mother.getBoundingBox().inflate(10), RedPandaEntity::isBaby);
		assertTrue(tickUntil(200, () -> !babies.get().isEmpty()));
		RedPandaEntity baby = babies.get().get(0);
		assertTrue(baby.isTrusted(motherFriend) && baby.isTrusted(fatherFriend));
	}

	@Test
	void aPlayerHoldingBambooTemptsIt() {
		RedPandaEntity panda = panda(0);
		Player player = player(9, true);
		player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Items.BAMBOO));
		tick(40);
		// Bamboo in the off hand alone draws it from 9 blocks to within 3 (squared distance 9) in
		// 40 ticks.
		assertTrue(panda.distanceToSqr(player) < 9);
	}

	@Test
	void fleesAMonsterOutsideItsThreatRangeAndPanicsWhenHurt() {
		RedPandaEntity panda = panda(0);
		// A zombie 9 blocks away is past the 8-block threat range, so the panda flees toward -x
		// instead of rearing.
		Entity zombie = add(EntityType.ZOMBIE.create(this.level), 9);
		tick(10);
		assertFalse(panda.isThreatening());
		assertTrue(panda.getX() < -2);
		zombie.discard();
		tick(40);
		double x = panda.getX();
		panda.hurtServer(this.level, new DamageSource(), 1);
		tick(10);
		// After the hit it moves over half a block in 10 ticks; z is measured from 0, its starting
		// line.
		assertTrue(Math.abs(panda.getX() - x) + Math.abs(panda.getZ()) > 0.5);
	}

	@Test
	void soundsPlayAtFourTenthsAndNoAmbientWhileAsleep() {
		RedPandaEntity awake = panda(0);
		RedPandaEntity asleep = panda(100);
		asleep.setSleeping(true);
		tick(100);
		// Its sounds play at volume 0.4, and the sleeper never plays the ambient one.
		assertTrue(this.level.sounds.contains(new Level.Sound(awake, SoundEvents.FOX_AMBIENT, 0.4f)));
		assertTrue(this.level.sounds.stream().noneMatch(sound -> sound.source() == asleep && sound.event() == SoundEvents.FOX_AMBIENT));
		awake.hurtServer(this.level, new DamageSource(), 1);
		assertTrue(this.level.sounds.contains(new Level.Sound(awake, SoundEvents.FOX_HURT, 0.4f)));
		// 100 damage is far above its 20 health, so it dies and plays the death sound.
		awake.hurtServer(this.level, new DamageSource(), 100);
		assertTrue(this.level.sounds.contains(new Level.Sound(awake, SoundEvents.FOX_DEATH, 0.4f)));
	}
}
