// Stand-in for Minecraft's ItemStack: an item and a count.
package net.minecraft.world.item;

public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(null, 0);

	private final Item item;
	private int count;

	public ItemStack(Item item) {
		this(item, 1);
	}

	public ItemStack(Item item, int count) {
		this.item = item;
		this.count = count;
	}

	public int getCount() {
		return this.count;
	}

	public boolean is(Item item) {
		return this.count > 0 && this.item == item;
	}

	public void shrink(int amount) {
		// The stub clamps the count at 0, while Minecraft's shrink lets the count go negative.
		this.count = Math.max(0, this.count - amount);
	}
}
