// Stand-in for Minecraft's Biomes: the biome keys that the mod and its tests name.
package net.minecraft.world.level.biome;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Biomes {
	public static final ResourceKey<Biome> JUNGLE = key("jungle");
	public static final ResourceKey<Biome> BAMBOO_JUNGLE = key("bamboo_jungle");
	public static final ResourceKey<Biome> PLAINS = key("plains");

	private static ResourceKey<Biome> key(String name) {
		return ResourceKey.create(Registries.BIOME, Identifier.withDefaultNamespace(name));
	}
}
