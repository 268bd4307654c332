// Stand-in for Fabric API's BiomeSelectors: predicates over a biome's key and its spawn entries.
package net.fabricmc.fabric.api.biome.v1;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.biome.Biome;

public final class BiomeSelectors {
	@SafeVarargs
	public static Predicate<Biome> includeByKey(ResourceKey<Biome>... keys) {
		List<ResourceKey<Biome>> included = List.of(keys);
		return biome -> included.contains(biome.key);
	}

	/**
	 * Fabric API selectors test a BiomeSelectionContext; these read the Biome itself.
	 */
	public static Predicate<Biome> spawnsOneOf(EntityType<?>... types) {
		List<EntityType<?>> wanted = List.of(types);
		return biome -> biome.spawns.stream().anyMatch(spawn -> wanted.contains(spawn.type()));
	}
}
