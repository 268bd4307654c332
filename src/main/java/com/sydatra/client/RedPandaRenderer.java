/*
 * Client renderer for the red panda: AgeableMobRenderer picks the adult or baby model from the
 * baby flag. This class copies the sleeping and threatening flags into the render state, lowers
 * sleeping pandas, and picks one of four textures. Each frame, extractRenderState fills the state
 * before the rotations, model animation and texture lookup read it.
 */
package com.sydatra.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.sydatra.entity.RedPandaEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.renderer.entity.AgeableMobRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.Identifier;

@Environment(EnvType.CLIENT)
public class RedPandaRenderer extends AgeableMobRenderer<RedPandaEntity, RedPandaRenderState, AbstractRedPandaModel> {

	private static final Identifier ADULT_TEXTURE = Identifier.fromNamespaceAndPath("sydatra", "textures/entity/red_panda.png");
	private static final Identifier ADULT_SLEEPING_TEXTURE = Identifier.fromNamespaceAndPath("sydatra", "textures/entity/red_panda_sleeping.png");
	private static final Identifier BABY_TEXTURE = Identifier.fromNamespaceAndPath("sydatra", "textures/entity/red_panda_baby.png");
	private static final Identifier BABY_SLEEPING_TEXTURE = Identifier.fromNamespaceAndPath("sydatra", "textures/entity/red_panda_baby_sleeping.png");

	public RedPandaRenderer(EntityRendererProvider.Context context) {
		// Both layers are baked here, so they must already be registered. 0.4 is the shadow
		// radius.
		super(context,
				new RedPandaModel(context.bakeLayer(RedPandaModel.LAYER_LOCATION)),
				new RedPandaBabyModel(context.bakeLayer(RedPandaBabyModel.LAYER_LOCATION)),
				0.4f);
	}

	@Override
	public void extractRenderState(RedPandaEntity entity, RedPandaRenderState state, float tickDelta) {
		// super fills the shared fields first, such as isBaby and the walk values.
		super.extractRenderState(entity, state, tickDelta);
		state.sleeping = entity.isSleepingState();
		state.threatening = entity.isThreatening();
	}

	@Override
	protected void setupRotations(RedPandaRenderState state, PoseStack poseStack, float animationProgress, float bodyYaw) {
		super.setupRotations(state, poseStack, animationProgress, bodyYaw);
		if (state.sleeping) {
			// Sinks the model by 0.25 blocks for adults and 0.15 for babies, applied after the
			// base rotations.
			float sleepOffset = state.isBaby ? -0.15f : -0.25f;
			poseStack.translate(0.0f, sleepOffset, 0.0f);
		}
	}

	@Override
	public Identifier getTextureLocation(RedPandaRenderState state) {
		if (state.isBaby) {
			return state.sleeping ? BABY_SLEEPING_TEXTURE : BABY_TEXTURE;
		}
		return state.sleeping ? ADULT_SLEEPING_TEXTURE : ADULT_TEXTURE;
	}

	@Override
	public RedPandaRenderState createRenderState() {
		return new RedPandaRenderState();
	}
}
