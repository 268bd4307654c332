// Stand-in for Minecraft's Items: the vanilla items that the mod names.
package net.minecraft.world.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Items {
	public static final Item EGG = item("egg");
	public static final Item BAMBOO = item("bamboo");

	private static Item item(String name) {
		return new Item(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name))));
	}
}
