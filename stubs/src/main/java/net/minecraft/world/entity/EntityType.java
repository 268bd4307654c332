// Stand-in for Minecraft's EntityType: a factory, a category and a size; it creates its entity for a level.
package net.minecraft.world.entity;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.animal.fox.Fox;
import net.minecraft.world.entity.animal.wolf.Wolf;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
	public static final EntityType<Wolf> WOLF = vanilla("wolf", Builder.of(Wolf::new, MobCategory.CREATURE).sized(0.6f, 0.85f));
	public static final EntityType<Fox> FOX = vanilla("fox", Builder.of(Fox::new, MobCategory.CREATURE).sized(0.6f, 0.7f));
	public static final EntityType<Monster> ZOMBIE = vanilla("zombie", Builder.of(Monster::new, MobCategory.MONSTER).sized(0.6f, 1.95f));
	public static final EntityType<Player> PLAYER = vanilla("player",
			Builder.<Player>of((type, level) -> new Player(level), MobCategory.MISC).sized(0.6f, 1.8f));

	/**
	 * The type reads size and factory from its builder, so sizing that builder again later changes
	 * the type; Minecraft copies them at build.
	 */
	private final Builder<T> builder;
	private final ResourceKey<EntityType<?>> key;

	private EntityType(Builder<T> builder, ResourceKey<EntityType<?>> key) {
		this.builder = builder;
		this.key = key;
	}

	private static <T extends Entity> EntityType<T> vanilla(String name, Builder<T> builder) {
		return builder.build(ResourceKey.create(Registries.ENTITY_TYPE, Identifier.withDefaultNamespace(name)));
	}

	/**
	 * No feature-flag check here; Minecraft's create returns null for a type that is not enabled
	 * in the level.
	 */
	public T create(Level level) {
		return this.builder.factory.create(this, level);
	}

	public MobCategory getCategory() {
		return this.builder.category;
	}

	public float getWidth() {
		return this.builder.width;
	}

	public float getHeight() {
		return this.builder.height;
	}

	public boolean is(TagKey<EntityType<?>> tag) {
		return tag.values().contains(this);
	}

	@Override
	public String toString() {
		return this.key.location().toString();
	}

	public interface EntityFactory<T extends Entity> {
		T create(EntityType<T> type, Level level);
	}

	public static class Builder<T extends Entity> {
		private final EntityFactory<T> factory;
		private final MobCategory category;
		private float width;
		private float height;

		private Builder(EntityFactory<T> factory, MobCategory category) {
			this.factory = factory;
			this.category = category;
		}

		public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) {
			return new Builder<>(factory, category);
		}

		public Builder<T> sized(float width, float height) {
			this.width = width;
			this.height = height;
			return this;
		}

		public EntityType<T> build(ResourceKey<EntityType<?>> key) {
			return new EntityType<>(this, key);
		}
	}
}
