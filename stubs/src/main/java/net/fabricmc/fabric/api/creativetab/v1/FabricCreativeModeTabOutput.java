// Stand-in for Fabric API's FabricCreativeModeTabOutput: the items a creative tab shows, in order.
package net.fabricmc.fabric.api.creativetab.v1;

import java.util.List;

import net.minecraft.world.item.Item;

public class FabricCreativeModeTabOutput {
	public final List<Item> items;

	public FabricCreativeModeTabOutput(List<Item> items) {
		this.items = items;
	}

	public void prepend(Item item) {
		this.items.add(0, item);
	}
}
