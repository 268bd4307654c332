/*
 * Checks what loading the mod registers: the red panda type and its spawn egg in the built-in
 * registries, its starting attributes, the jungle spawn additions, the egg's place in the
 * spawn-egg tab, and what the egg does when used on a block. ModLoader.load() runs once in
 * @BeforeAll, so the static fields on SydaTraMod and the registries, biome additions and tab
 * listeners that each test reads are filled before any test starts. Each test builds its own
 * level, biomes or tab output, so registered state is all the tests share.
 */
package com.sydatra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import com.sydatra.entity.RedPandaEntity;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTabOutput;
import net.fabricmc.loader.ModLoader;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SydaTraModTest {
	@BeforeAll
	static void loadMod() throws Exception {
		// Runs once for the whole class because the registries, spawn list and tab events it fills
		// are static and read by every test.
		ModLoader.load();
	}

	@Test
	void registersTheRedPandaWithItsAttributesAndItsEgg() {
		// Looks the type up by its id, sydatra:red_panda, so the test also fails if the type was
		// registered under another id while the static field still exists.
		EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.fromNamespaceAndPath("sydatra", "red_panda"));
		assertSame(SydaTraMod.RED_PANDA, type);
		// Packing category, width and height into one list compares all three in one assertion;
		// 0.6 by 0.7 is the hitbox width and height.
		assertEquals(List.of(MobCategory.CREATURE, 0.6f, 0.7f), List.of(type.getCategory(), type.getWidth(), type.getHeight()));
		assertSame(SydaTraMod.RED_PANDA_SPAWN_EGG, BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath("sydatra", "red_panda_spawn_egg")));
		// create returns a RedPandaEntity without adding it to the level, so nothing here ticks.
		RedPandaEntity panda = SydaTraMod.RED_PANDA.create(new ServerLevel(0));
		// Current health is checked apart from the MAX_HEALTH attribute because they are separate
		// values; 20 shows the entity starts full.
		assertEquals(20.0f, panda.getHealth());
		// Each attribute is mapped through getAttributeValue in this order, so the expected list
		// reads max health 20, movement speed 0.25, follow range 16 and tempt range 10.
		assertEquals(List.of(20.0, 0.25, 16.0, 10.0), List.of(Attributes.MAX_HEALTH, Attributes.MOVEMENT_SPEED,
				Attributes.FOLLOW_RANGE, Attributes.TEMPT_RANGE).stream().map(panda::getAttributeValue).toList());
	}

	@Test
	void junglesGainOneRedPandaSpawnAndPlainsNone() {
		// Biomes are built from a key alone, so each starts with an empty spawn list unless the
		// test adds to it.
		Biome jungle = new Biome(Biomes.JUNGLE);
		Biome bambooJungle = new Biome(Biomes.BAMBOO_JUNGLE);
		Biome plains = new Biome(Biomes.PLAINS);
		Biome jungleWithPandas = new Biome(Biomes.JUNGLE);
		// This jungle already lists a red panda spawn of weight 9, to check that an existing entry
		// blocks the addition instead of getting a duplicate beside it.
		Biome.Spawn existing = new Biome.Spawn(MobCategory.CREATURE, SydaTraMod.RED_PANDA, 9, 1, 1);
		jungleWithPandas.spawns.add(existing);
		// apply appends every registered addition whose selector accepts the biome to that biome's
		// spawns list.
		List.of(jungle, bambooJungle, plains, jungleWithPandas).forEach(BiomeModifications::apply);
		// The expected addition is the creature category with weight 5 and groups of 1 to 2
		// pandas.
		List<Biome.Spawn> added = List.of(new Biome.Spawn(MobCategory.CREATURE, SydaTraMod.RED_PANDA, 5, 1, 2));
		assertEquals(added, jungle.spawns);
		assertEquals(added, bambooJungle.spawns);
		assertEquals(List.of(), plains.spawns);
		// Only the weight-9 entry remains: a biome that already spawns red pandas gets no second
		// entry.
		assertEquals(List.of(existing), jungleWithPandas.spawns);
	}

	@Test
	void theEggStandsFirstInTheSpawnEggsTab() {
		// The output is backed by a mutable ArrayList because prepend inserts at index 0; a bare
		// List.of would throw UnsupportedOperationException there.
		FabricCreativeModeTabOutput output = new FabricCreativeModeTabOutput(new ArrayList<>(List.of(Items.EGG)));
		// modifyOutputEvent caches one event per tab key, so this returns the event the mod
		// registered its listener on for minecraft:spawn_eggs and runs that listener.
		CreativeModeTabEvents.modifyOutputEvent(ResourceKey.create(Registries.CREATIVE_MODE_TAB,
				Identifier.withDefaultNamespace("spawn_eggs"))).invoke(output);
		// The red panda egg lands before the existing Items.EGG, so the mod prepends rather than
		// appends.
		assertEquals(List.of(SydaTraMod.RED_PANDA_SPAWN_EGG, Items.EGG), output.items);
	}

	@Test
	void theEggSpawnsAPandaOnTheBlockOnTheServerAndIsUsedUpOutsideCreative() {
		ServerLevel level = new ServerLevel(0);
		Player player = new Player(level);
		ItemStack eggs = new ItemStack(SydaTraMod.RED_PANDA_SPAWN_EGG, 2);
		player.setItemInHand(InteractionHand.MAIN_HAND, eggs);
		// Using the egg on block (3, 63, -2) should put the panda centred on the block above: x 3
		// + 0.5 = 3.5, y 63 + 1 = 64, z -2 + 0.5 = -1.5.
		BlockPos block = new BlockPos(3, 63, -2);
		SydaTraMod.RED_PANDA_SPAWN_EGG.useOn(new UseOnContext(level, player, InteractionHand.MAIN_HAND, block));
		// The box spans -8 to 8 horizontally and 56 to 72 vertically, enclosing both the clicked
		// block and the spot above it.
		AABB around = new AABB(-8, 56, -8, 8, 72, 8);
		List<RedPandaEntity> pandas = level.getEntitiesOfClass(RedPandaEntity.class, around, panda -> true);
		assertEquals(List.of(3.5, 64.0, -1.5), List.of(pandas.get(0).getX(), pandas.get(0).getY(), pandas.get(0).getZ()));
		// Outside creative the use consumes one of the two eggs.
		assertEquals(1, eggs.getCount());
		// Pick-block on the spawned panda gives back its spawn egg.
		assertTrue(pandas.get(0).getPickResult().is(SydaTraMod.RED_PANDA_SPAWN_EGG));

		// instabuild is the creative flag: the second use still spawns a panda, giving 2, but the
		// stack stays at 1.
		player.getAbilities().instabuild = true;
		SydaTraMod.RED_PANDA_SPAWN_EGG.useOn(new UseOnContext(level, player, InteractionHand.MAIN_HAND, block));
		assertEquals(2, level.getEntitiesOfClass(RedPandaEntity.class, around, panda -> true).size());
		assertEquals(1, eggs.getCount());

		// On this level, which the test treats as the client side, the egg must spawn nothing;
		// only the server-side use adds a panda.
		Level client = new Level(true, 0);
		SydaTraMod.RED_PANDA_SPAWN_EGG.useOn(new UseOnContext(client, new Player(client), InteractionHand.MAIN_HAND, block));
		assertTrue(client.getEntitiesOfClass(RedPandaEntity.class, around, panda -> true).isEmpty());
	}
}
