// Stand-in for Minecraft's ParticleTypes: particle kinds, named by identifier.
package net.minecraft.core.particles;

import net.minecraft.resources.Identifier;

public final class ParticleTypes {
	public static final Identifier HEART = Identifier.withDefaultNamespace("heart");
	public static final Identifier SMOKE = Identifier.withDefaultNamespace("smoke");
}
