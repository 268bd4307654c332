package com.sydatra;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.Biomes;

public class WildlifeSpawnRules {

	/**
	 * The negate() clause skips biomes that already list the red panda. Calling this twice
	 * therefore adds no duplicate spawn entry.
	 */
	public static void register() {
		// Add red pandas to bamboo jungle and standard jungle natural spawns
		BiomeModifications.addSpawn(
				BiomeSelectors.includeByKey(Biomes.BAMBOO_JUNGLE, Biomes.JUNGLE)
						.and(BiomeSelectors.spawnsOneOf(SydaTraMod.RED_PANDA).negate()),
				MobCategory.CREATURE,
				SydaTraMod.RED_PANDA,
				5, // weight
				1, // min group
				2 // max group
		);
	}
}
