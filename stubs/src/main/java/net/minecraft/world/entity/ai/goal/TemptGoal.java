// Stand-in for Minecraft's TemptGoal: follows the nearest player within tempt range holding an item it wants.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import java.util.function.Predicate;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class TemptGoal extends Goal {
	private final PathfinderMob mob;
	private final double speedModifier;
	private final Predicate<ItemStack> items;
	private Player player;

	/**
	 * canScare is ignored here, unlike Minecraft, where it lets sudden player movement end the
	 * tempting.
	 */
	public TemptGoal(PathfinderMob mob, double speedModifier, Predicate<ItemStack> items, boolean canScare) {
		this.mob = mob;
		this.speedModifier = speedModifier;
		this.items = items;
		setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
	}

	@Override
	public boolean canUse() {
		this.player = this.mob.level().getNearestEntity(Player.class, this.mob,
				this.mob.getAttributeValue(Attributes.TEMPT_RANGE),
				player -> this.items.test(player.getItemInHand(InteractionHand.MAIN_HAND))
						|| this.items.test(player.getItemInHand(InteractionHand.OFF_HAND)));
		return this.player != null;
	}

	/**
	 * This only stops navigation, where Minecraft also starts a cooldown before tempting again.
	 */
	@Override
	public void stop() {
		this.mob.getNavigation().stop();
	}

	@Override
	public void tick() {
		this.mob.getLookControl().setLookAt(this.player, 30.0f, 30.0f);
		if (this.mob.distanceToSqr(this.player) < 6.25) {
			this.mob.getNavigation().stop();
		} else {
			this.mob.getNavigation().moveTo(this.player, this.speedModifier);
		}
	}
}
