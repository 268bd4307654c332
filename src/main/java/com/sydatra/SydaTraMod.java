/*
 * Registers the red panda entity type and its spawn egg item in the game registries when the class
 * loads. At mod initialization it gives the type its default attributes, adds the natural spawn
 * rules and puts the egg at the front of the vanilla spawn eggs creative tab. The type field is
 * declared before the egg field, so static initialization registers the type first.
 */
package com.sydatra;

import com.sydatra.entity.RedPandaEntity;
import com.sydatra.item.CustomSpawnEggItem;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTabOutput;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;

public class SydaTraMod implements ModInitializer {
	public static final String MOD_ID = "sydatra";

	/**
	 * The namespace and path match the id used to register the type below, and the builder needs
	 * this key to build the type.
	 */
	private static final ResourceKey<EntityType<?>> RED_PANDA_KEY = ResourceKey.create(
			Registries.ENTITY_TYPE,
			Identifier.fromNamespaceAndPath(MOD_ID, "red_panda"));
	private static final ResourceKey<Item> RED_PANDA_SPAWN_EGG_KEY = ResourceKey.create(
			Registries.ITEM,
			Identifier.fromNamespaceAndPath(MOD_ID, "red_panda_spawn_egg"));

	/**
	 * The hitbox is 0.6 blocks wide and 0.7 tall, and CREATURE is also the category the spawn
	 * rules use.
	 */
	public static final EntityType<RedPandaEntity> RED_PANDA = Registry.register(
			BuiltInRegistries.ENTITY_TYPE,
			Identifier.fromNamespaceAndPath(MOD_ID, "red_panda"),
			EntityType.Builder.of(RedPandaEntity::new, MobCategory.CREATURE)
					.sized(0.6f, 0.7f)
					.build(RED_PANDA_KEY));

	/**
	 * The supplier reads RED_PANDA only when the egg asks for it.
	 */
	public static final Item RED_PANDA_SPAWN_EGG = Registry.register(
			BuiltInRegistries.ITEM,
			Identifier.fromNamespaceAndPath(MOD_ID, "red_panda_spawn_egg"),
			new CustomSpawnEggItem(
					() -> RED_PANDA,
					new Item.Properties().setId(RED_PANDA_SPAWN_EGG_KEY)));

	@Override
	public void onInitialize() {
		// Pairs the type with the attribute set built by RedPandaEntity, which a living entity
		// needs before it can be created.
		FabricDefaultAttributeRegistry.register(RED_PANDA, RedPandaEntity.createRedPandaAttributes());
		WildlifeSpawnRules.register();

		ResourceKey<CreativeModeTab> spawnEggsTab = ResourceKey.create(
				Registries.CREATIVE_MODE_TAB,
				Identifier.withDefaultNamespace("spawn_eggs"));
		// prepend places the egg before the tab's existing entries.
		CreativeModeTabEvents.modifyOutputEvent(spawnEggsTab)
				.register((FabricCreativeModeTabOutput output) -> output.prepend(RED_PANDA_SPAWN_EGG));
	}
}
