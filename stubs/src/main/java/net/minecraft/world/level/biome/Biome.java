// Stand-in for Minecraft's Biome: its key and its natural spawn entries.
package net.minecraft.world.level.biome;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

public class Biome {
	public final ResourceKey<Biome> key;
	public final List<Spawn> spawns = new ArrayList<>();

	public Biome(ResourceKey<Biome> key) {
		this.key = key;
	}

	public record Spawn(MobCategory category, EntityType<?> type, int weight, int minCount, int maxCount) {
	}
}
