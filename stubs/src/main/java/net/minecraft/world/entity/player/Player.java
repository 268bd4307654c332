// Stand-in for Minecraft's Player: abilities (creative), spectator, and the items in its hands.
package net.minecraft.world.entity.player;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
	public boolean spectator;
	private final Abilities abilities = new Abilities();
	private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);

	public Player(Level level) {
		super(EntityType.PLAYER, level);
	}

	public Abilities getAbilities() {
		return this.abilities;
	}

	/**
	 * This reads only the instabuild ability, where Minecraft asks the game mode.
	 */
	public boolean isCreative() {
		return this.abilities.instabuild;
	}

	@Override
	public boolean isSpectator() {
		return this.spectator;
	}

	public ItemStack getItemInHand(InteractionHand hand) {
		return this.hands.getOrDefault(hand, ItemStack.EMPTY);
	}

	public void setItemInHand(InteractionHand hand, ItemStack stack) {
		this.hands.put(hand, stack);
	}

	public static class Abilities {
		public boolean instabuild;
	}
}
