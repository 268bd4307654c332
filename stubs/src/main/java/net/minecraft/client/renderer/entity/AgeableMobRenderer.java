// Stand-in for Minecraft's AgeableMobRenderer: the host's render step picks the model by age, sets up rotations and poses the model; nothing is drawn.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.AgeableMob;

public abstract class AgeableMobRenderer<T extends AgeableMob, S extends LivingEntityRenderState, M extends EntityModel<? super S>> {
	private final M adultModel;
	private final M babyModel;

	/**
	 * Context and shadow radius are ignored; Minecraft uses the radius for the entity's shadow.
	 */
	protected AgeableMobRenderer(EntityRendererProvider.Context context, M adultModel, M babyModel, float shadowRadius) {
		this.adultModel = adultModel;
		this.babyModel = babyModel;
	}

	public abstract S createRenderState();

	public abstract Identifier getTextureLocation(S state);

	/**
	 * Rotations are copied, not blended by partialTick as in Minecraft; here partialTick only adds
	 * to the age.
	 */
	public void extractRenderState(T entity, S state, float partialTick) {
		state.ageInTicks = entity.tickCount + partialTick;
		state.bodyRot = entity.yBodyRot;
		state.yRot = entity.yHeadRot - entity.yBodyRot;
		state.xRot = entity.getXRot();
		state.walkAnimationPos = entity.walkAnimationPos;
		state.walkAnimationSpeed = entity.walkAnimationSpeed;
		state.isBaby = entity.isBaby();
	}

	// The body's turn is not kept: nothing is drawn.
	protected void setupRotations(S state, PoseStack poseStack, float animationProgress, float bodyYaw) {
	}

	public Frame<M> render(T entity, float partialTick) {
		S state = createRenderState();
		extractRenderState(entity, state, partialTick);
		PoseStack poseStack = new PoseStack();
		setupRotations(state, poseStack, state.ageInTicks, state.bodyRot);
		M model = state.isBaby ? this.babyModel : this.adultModel;
		model.setupAnim(state);
		return new Frame<>(getTextureLocation(state), model, poseStack);
	}

	public record Frame<M>(Identifier texture, M model, PoseStack poseStack) {
	}
}
