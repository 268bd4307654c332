// Stand-in for Minecraft's SoundEvents: the fox sounds that the red panda borrows.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public final class SoundEvents {
	public static final SoundEvent FOX_AMBIENT = fox("ambient");
	public static final SoundEvent FOX_AGGRO = fox("aggro");
	public static final SoundEvent FOX_EAT = fox("eat");
	public static final SoundEvent FOX_SLEEP = fox("sleep");
	public static final SoundEvent FOX_SCREECH = fox("screech");
	public static final SoundEvent FOX_HURT = fox("hurt");
	public static final SoundEvent FOX_DEATH = fox("death");

	private static SoundEvent fox(String name) {
		return new SoundEvent(Identifier.withDefaultNamespace("entity.fox." + name));
	}
}
