/*
 * Adult red panda model: it names its layer, builds larger geometry for the seven parts the base
 * class looks up, and supplies both a sleeping pose and a threatening pose. The threatening pose
 * moves pivots with setPos as well as setting rotations. Those moves are undone only because the
 * base class resets the pose every frame.
 */
package com.sydatra.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.Identifier;

@Environment(EnvType.CLIENT)
public class RedPandaModel extends AbstractRedPandaModel {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
			Identifier.fromNamespaceAndPath("sydatra", "red_panda"), "main");

	public RedPandaModel(ModelPart root) {
		super(root);
	}

	@Override
	protected void applyThreateningPose(RedPandaRenderState state) {
		// Bind pose: about -22.5°
		this.head.setPos(0.0f, 8.5f, 2.125f);
		this.head.xRot = -0.3927f;
		this.head.yRot = 0.0f;
		this.head.zRot = 0.0f;

		// With xRot 0, the body box, which the layer lays flat by 90°, stands upright. It spans y
		// 10 to 21 here, and the head box spans 6.5 to 12.5.
		this.body.setPos(0.0f, 15.5f, 2.5f);
		this.body.xRot = 0.0f;
		this.body.yRot = 0.0f;
		this.body.zRot = 0.0f;

		// Arms reach up-forward from body.
		float waveAmount = (float) Math.sin(state.ageInTicks * 0.3f) * 0.15f;
		// waveAmount swings ±0.15 rad around a 1.9199 rad (110°) roll. The left leg takes the
		// negated roll so the two arms mirror each other; at sin = 1 the right leg is at 2.0699
		// and the left at -2.0699.
		this.rightFrontLeg.setPos(-2.0f, 12.5f, 2.0f);
		this.rightFrontLeg.xRot = 0.0f;
		this.rightFrontLeg.yRot = 0.0f;
		this.rightFrontLeg.zRot = 1.9199f + waveAmount;

		this.leftFrontLeg.setPos(2.0f, 12.5f, 2.0f);
		this.leftFrontLeg.xRot = 0.0f;
		this.leftFrontLeg.yRot = 0.0f;
		this.leftFrontLeg.zRot = -1.9199f - waveAmount;

		// Hind legs behind the body
		this.rightHindLeg.xRot = 0.0f;
		// The hind legs get no setPos, so they keep the pivots from the layer.
		this.rightHindLeg.yRot = 0.0f;
		this.rightHindLeg.zRot = 0.0f;

		this.leftHindLeg.xRot = 0.0f;
		this.leftHindLeg.yRot = 0.0f;
		this.leftHindLeg.zRot = 0.0f;

		// Tail same bind angle as head
		this.tail.xRot = -0.3927f;
		this.tail.yRot = 0.0f;
		this.tail.zRot = 0.0f;
	}

	@Override
	protected void applySleepingPose(RedPandaRenderState state) {
		// The head yaws -22.5°, less than the baby's -35°.
		this.head.yRot = -22.5f * DEG_TO_RAD;
		this.head.xRot = 0.0f;
		this.head.zRot = 0.0f;

		// All legs ~87.5° from natural, angled inward slightly
		this.rightHindLeg.xRot = -12.5f * DEG_TO_RAD;
		// Only the right legs get this 5° yaw; the left legs keep 0.
		this.rightHindLeg.yRot = 5f * DEG_TO_RAD;
		this.rightHindLeg.zRot = 87.5f * DEG_TO_RAD;

		this.leftHindLeg.xRot = -12.5f * DEG_TO_RAD;
		this.leftHindLeg.yRot = 0.0f;
		this.leftHindLeg.zRot = -87.5f * DEG_TO_RAD;

		this.rightFrontLeg.xRot = -12.5f * DEG_TO_RAD;
		this.rightFrontLeg.yRot = 5f * DEG_TO_RAD;
		this.rightFrontLeg.zRot = 87.5f * DEG_TO_RAD;

		this.leftFrontLeg.xRot = -12.5f * DEG_TO_RAD;
		this.leftFrontLeg.yRot = 0.0f;
		this.leftFrontLeg.zRot = -87.5f * DEG_TO_RAD;

		// Tail wrapped around, tip near head
		this.tail.yRot = 60f * DEG_TO_RAD;
		this.tail.xRot = 0.0f;
		this.tail.zRot = 0.0f;
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.getRoot();

		// Two 2×3×1 boxes at x -5 and 3 flank the 8×6×4 block, and a 4×2×1 box juts forward at z
		// -5.125. The first small box has a mirrored texture, which mirror(false) then switches
		// off.
		partdefinition.addOrReplaceChild(
				"head",
				CubeListBuilder.create()
						.texOffs(3, 7)
						.addBox(-4.0f, -2.0f, -4.125f, 8.0f, 6.0f, 4.0f, CubeDeformation.NONE)
						.texOffs(15, 1).mirror()
						.addBox(-5.0f, -3.0f, -3.125f, 2.0f, 3.0f, 1.0f, CubeDeformation.NONE).mirror(false)
						.texOffs(8, 1)
						.addBox(3.0f, -3.0f, -3.125f, 2.0f, 3.0f, 1.0f, CubeDeformation.NONE)
						.texOffs(8, 20)
						.addBox(-2.0f, 1.0f, -5.125f, 4.0f, 2.0f, 1.0f, CubeDeformation.NONE),
				PartPose.offset(0.0f, 16.5f, -5.875f));

		// Pitched 90° (1.5708 rad) so the 11-unit box lies along Z. The threatening pose zeroes
		// this pitch to stand it up.
		partdefinition.addOrReplaceChild(
				"body",
				CubeListBuilder.create()
						.texOffs(24, 15)
						.addBox(-3.0f, -5.5f, -3.0f, 6.0f, 11.0f, 6.0f, CubeDeformation.NONE),
				PartPose.offsetAndRotation(0.0f, 18.5f, -0.5f, 1.5708f, 0.0f, 0.0f));

		// A pivot at 19.5 plus a box spanning -0.5 to 4.5 puts each leg's foot at y 24, the
		// model's ground line.
		partdefinition.addOrReplaceChild(
				"right_hind_leg",
				CubeListBuilder.create()
						.texOffs(13, 24)
						.addBox(-2.0f, -0.5f, -1.0f, 2.0f, 5.0f, 2.0f, CubeDeformation.NONE),
				PartPose.offset(-2.0f, 19.5f, 3.0f));

		partdefinition.addOrReplaceChild(
				"left_hind_leg",
				CubeListBuilder.create()
						.texOffs(4, 24)
						.addBox(0.0f, -0.5f, -1.0f, 2.0f, 5.0f, 2.0f, CubeDeformation.NONE),
				PartPose.offset(2.0f, 19.5f, 3.0f));

		partdefinition.addOrReplaceChild(
				"right_front_leg",
				CubeListBuilder.create()
						.texOffs(13, 24)
						.addBox(-2.0f, -0.5f, -1.0f, 2.0f, 5.0f, 2.0f, CubeDeformation.NONE),
				PartPose.offset(-2.0f, 19.5f, -4.0f));

		partdefinition.addOrReplaceChild(
				"left_front_leg",
				CubeListBuilder.create()
						.texOffs(4, 24)
						.addBox(0.0f, -0.5f, -1.0f, 2.0f, 5.0f, 2.0f, CubeDeformation.NONE),
				PartPose.offset(2.0f, 19.5f, -4.0f));

		// Relative to the root, the 11-unit tail box runs back from z 3.5 to 14.5.
		partdefinition.addOrReplaceChild(
				"tail",
				CubeListBuilder.create()
						.texOffs(0, 33)
						.addBox(-2.0f, -2.0f, -0.5f, 4.0f, 4.0f, 11.0f, CubeDeformation.NONE),
				PartPose.offset(0.0f, 18.5f, 4.0f));

		// The texture is 48×48, the same size as the baby layer.
		return LayerDefinition.create(meshdefinition, 48, 48);
	}
}
