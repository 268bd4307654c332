// Stand-in for Fabric API's BiomeModifications: added spawns, applied by the host to each biome whose selector accepts it.
package net.fabricmc.fabric.api.biome.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.Biome;

public final class BiomeModifications {
	private static final List<Map.Entry<Predicate<Biome>, Biome.Spawn>> SPAWNS = new ArrayList<>();

	public static void addSpawn(Predicate<Biome> selector, MobCategory category, EntityType<?> type,
			int weight, int minGroupSize, int maxGroupSize) {
		SPAWNS.add(Map.entry(selector, new Biome.Spawn(category, type, weight, minGroupSize, maxGroupSize)));
	}

	/**
	 * Fabric API has no such method; tests call it to add each matching spawn to one biome.
	 */
	public static void apply(Biome biome) {
		for (Map.Entry<Predicate<Biome>, Biome.Spawn> spawn : SPAWNS) {
			if (spawn.getKey().test(biome)) {
				biome.spawns.add(spawn.getValue());
			}
		}
	}
}
