/*
 * Shared base for the adult and baby red panda models. It looks up seven named parts from the
 * baked root. Each frame it resets them and applies one of three poses chosen from the render
 * state flags. Subclasses supply the sleeping pose and may supply a threatening pose. The awake
 * pose drives the head look and a diagonal walk cycle.
 */
package com.sydatra.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;

@Environment(EnvType.CLIENT)
public abstract class AbstractRedPandaModel extends EntityModel<RedPandaRenderState> {

	protected static final float DEG_TO_RAD = (float) (Math.PI / 180.0);

	protected final ModelPart head;
	protected final ModelPart body;
	protected final ModelPart rightHindLeg;
	protected final ModelPart leftHindLeg;
	protected final ModelPart rightFrontLeg;
	protected final ModelPart leftFrontLeg;
	protected final ModelPart tail;

	protected AbstractRedPandaModel(ModelPart root) {
		super(root);
		// Each of these names must exist as a child of the root in both subclasses' layer
		// definitions.
		this.head = root.getChild("head");
		this.body = root.getChild("body");
		this.rightHindLeg = root.getChild("right_hind_leg");
		this.leftHindLeg = root.getChild("left_hind_leg");
		this.rightFrontLeg = root.getChild("right_front_leg");
		this.leftFrontLeg = root.getChild("left_front_leg");
		this.tail = root.getChild("tail");
	}

	@Override
	public void setupAnim(RedPandaRenderState state) {
		super.setupAnim(state);
		// Clears the previous frame's rotations and positions, so moved pivots from a threatening
		// pose do not leak into the next pose. Sleeping wins when both flags are set.
		this.root().resetPose();
		if (state.sleeping) {
			applySleepingPose(state);
		} else if (state.threatening) {
			applyThreateningPose(state);
		} else {
			applyAwakePose(state);
		}
	}

	protected abstract void applySleepingPose(RedPandaRenderState state);

	protected void applyThreateningPose(RedPandaRenderState state) {
		// No-op by default — subclasses override
	}

	protected void applyAwakePose(RedPandaRenderState state) {
		this.head.xRot = state.xRot * DEG_TO_RAD;
		this.head.yRot = state.yRot * DEG_TO_RAD;

		float walkPos = state.walkAnimationPos;
		float walkSpeed = state.walkAnimationSpeed;

		// Right hind and left front swing in phase, and the other pair runs half a cycle (π)
		// behind. At walkPos 0 and walkSpeed 1, the first pair sits at 1.4 rad and the second at
		// -1.4.
		this.rightHindLeg.xRot = (float) Math.cos(walkPos * 0.6662f) * 1.4f * walkSpeed;
		this.leftHindLeg.xRot = (float) Math.cos(walkPos * 0.6662f + Math.PI) * 1.4f * walkSpeed;
		this.rightFrontLeg.xRot = (float) Math.cos(walkPos * 0.6662f + Math.PI) * 1.4f * walkSpeed;
		this.leftFrontLeg.xRot = (float) Math.cos(walkPos * 0.6662f) * 1.4f * walkSpeed;

		// Below this speed the tail is held straight; above it, it sways by up to 0.5 × walkSpeed
		// rad.
		if (walkSpeed > 0.01f) {
			this.tail.yRot = (float) Math.sin(state.ageInTicks * 0.5f) * 0.5f * walkSpeed;
		} else {
			this.tail.yRot = 0.0f;
		}
	}
}
