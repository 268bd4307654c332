// Stand-in for Minecraft's Ingredient: accepts stacks of any of its items.
package net.minecraft.world.item.crafting;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class Ingredient implements Predicate<ItemStack> {
	private final List<Item> items;

	private Ingredient(List<Item> items) {
		this.items = items;
	}

	public static Ingredient of(Item... items) {
		return new Ingredient(List.of(items));
	}

	@Override
	public boolean test(ItemStack stack) {
		return this.items.stream().anyMatch(stack::is);
	}
}
