// Stand-in for Minecraft's CreativeModeTab: only its key is used; its items pass through the output event.
package net.minecraft.world.item;

public class CreativeModeTab {
}
