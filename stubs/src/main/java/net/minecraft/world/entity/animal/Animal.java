// Stand-in for Minecraft's Animal: fed its food it falls in love; two in love make a baby.
package net.minecraft.world.entity.animal;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Animal extends AgeableMob {
	private int inLove;

	protected Animal(EntityType<? extends Animal> type, Level level) {
		super(type, level);
	}

	public boolean isFood(ItemStack stack) {
		return false;
	}

	@Override
	public InteractionResult mobInteract(Player player, InteractionHand hand) {
		ItemStack stack = player.getItemInHand(hand);
		// A baby given food does not grow faster here, unlike Minecraft.
		if (isFood(stack) && getAge() == 0 && !isInLove()) {
			if (!player.getAbilities().instabuild) {
				stack.shrink(1);
			}
			this.inLove = 600;
			return InteractionResult.SUCCESS;
		}
		return super.mobInteract(player, hand);
	}

	public boolean isInLove() {
		return this.inLove > 0;
	}

	public boolean canMate(Animal other) {
		return other != this && other.getClass() == getClass() && isInLove() && other.isInLove();
	}

	public void spawnChildFromBreeding(ServerLevel level, Animal partner) {
		AgeableMob child = getBreedOffspring(level, partner);
		child.setAge(-24000);
		child.setPos(getX(), getY(), getZ());
		// No experience orbs spawn here, unlike breeding in Minecraft.
		level.addFreshEntity(child);
		for (Animal parent : List.of(this, partner)) {
			parent.setAge(6000);
			parent.inLove = 0;
		}
	}

	@Override
	public void aiStep() {
		super.aiStep();
		if (this.inLove > 0) {
			this.inLove--;
		}
	}
}
