// Stand-in for Minecraft's Registries: the keys that name each registry.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.biome.Biome;

public final class Registries {
	public static final ResourceKey<Registry<EntityType<?>>> ENTITY_TYPE = root("entity_type");
	public static final ResourceKey<Registry<Item>> ITEM = root("item");
	public static final ResourceKey<Registry<CreativeModeTab>> CREATIVE_MODE_TAB = root("creative_mode_tab");
	public static final ResourceKey<Registry<Biome>> BIOME = root("worldgen/biome");

	private static <T> ResourceKey<Registry<T>> root(String name) {
		return new ResourceKey<>(Identifier.withDefaultNamespace("root"), Identifier.withDefaultNamespace(name));
	}
}
