/*
 * Registers the adult and baby layer definitions and the red panda renderer on the client. The
 * renderer's constructor bakes both layers, so both must be registered here.
 */
package com.sydatra.client;

import com.sydatra.SydaTraMod;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.ModelLayerRegistry;

@Environment(EnvType.CLIENT)
public class SydaTraClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		ModelLayerRegistry.registerModelLayer(RedPandaModel.LAYER_LOCATION, RedPandaModel::createBodyLayer);
		ModelLayerRegistry.registerModelLayer(RedPandaBabyModel.LAYER_LOCATION, RedPandaBabyModel::createBodyLayer);
		EntityRendererRegistry.register(SydaTraMod.RED_PANDA, RedPandaRenderer::new);
	}
}
