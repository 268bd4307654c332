// Stand-in for Minecraft's EntityRendererProvider: makes a renderer; its context bakes the registered layers.
package net.minecraft.client.renderer.entity;

import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.world.entity.AgeableMob;

public interface EntityRendererProvider<T extends AgeableMob> {
	AgeableMobRenderer<T, ?, ?> create(Context context);

	record Context(Map<ModelLayerLocation, Supplier<LayerDefinition>> layers) {
		public ModelPart bakeLayer(ModelLayerLocation location) {
			// An unregistered layer throws NullPointerException here; Minecraft throws
			// IllegalArgumentException.
			return this.layers.get(location).get().bakeRoot();
		}
	}
}
