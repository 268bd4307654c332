// Stand-in for Fabric API's EntityRendererRegistry: renderer providers, and the game's making of a renderer from them.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.entity.AgeableMobRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;

public final class EntityRendererRegistry {
	private static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new HashMap<>();

	/**
	 * Only ageable mobs here; Fabric accepts any entity type.
	 */
	public static <E extends AgeableMob> void register(EntityType<? extends E> type, EntityRendererProvider<E> provider) {
		PROVIDERS.put(type, provider);
	}

	@SuppressWarnings("unchecked")
	public static <E extends AgeableMob> AgeableMobRenderer<E, ?, ?> createRenderer(EntityType<E> type) {
		EntityRendererProvider<E> provider = (EntityRendererProvider<E>) PROVIDERS.get(type);
		return provider.create(new EntityRendererProvider.Context(ModelLayerRegistry.LAYERS));
	}
}
