// Stand-in for Minecraft's Item: an item kind, named by its key.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;

public class Item {
	private final ResourceKey<Item> id;

	/**
	 * The stub takes a missing id without a check, while Minecraft's constructor throws.
	 */
	public Item(Properties properties) {
		this.id = properties.id;
	}

	public InteractionResult useOn(UseOnContext context) {
		return InteractionResult.PASS;
	}

	@Override
	public String toString() {
		return this.id.location().toString();
	}

	public static class Properties {
		private ResourceKey<Item> id;

		public Properties setId(ResourceKey<Item> id) {
			this.id = id;
			return this;
		}
	}
}
