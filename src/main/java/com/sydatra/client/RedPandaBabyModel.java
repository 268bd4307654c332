/*
 * Baby red panda model: it names its layer, defines geometry for the seven parts the base class
 * looks up, and poses them for sleep. It has no threatening pose of its own, so a threatening baby
 * keeps the reset pose. Its awake animation comes from the base class.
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
public class RedPandaBabyModel extends AbstractRedPandaModel {
	/**
	 * Renderers bake this layer, so it must be registered with createBodyLayer before use.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
			Identifier.fromNamespaceAndPath("sydatra", "red_panda_baby"), "main");

	public RedPandaBabyModel(ModelPart root) {
		super(root);
	}

	@Override
	protected void applySleepingPose(RedPandaRenderState state) {
		this.head.yRot = -35f * DEG_TO_RAD;
		this.head.xRot = 0.0f;
		this.head.zRot = 0.0f;

		// The legs roll 75° outward, positive on the right and negative on the left, so they splay
		// to either side. The hind and front pitches differ slightly.
		this.rightHindLeg.xRot = 22.5f * DEG_TO_RAD;
		this.rightHindLeg.yRot = 0.0f;
		this.rightHindLeg.zRot = 75f * DEG_TO_RAD;

		this.leftHindLeg.xRot = 12.5f * DEG_TO_RAD;
		this.leftHindLeg.yRot = 0.0f;
		this.leftHindLeg.zRot = -75f * DEG_TO_RAD;

		this.rightFrontLeg.xRot = 15f * DEG_TO_RAD;
		this.rightFrontLeg.yRot = 0.0f;
		this.rightFrontLeg.zRot = 75f * DEG_TO_RAD;

		this.leftFrontLeg.xRot = 30f * DEG_TO_RAD;
		this.leftFrontLeg.yRot = 0.0f;
		this.leftFrontLeg.zRot = -75f * DEG_TO_RAD;

		this.tail.yRot = 23.5f * DEG_TO_RAD;
		this.tail.xRot = 0.0f;
		this.tail.zRot = 0.0f;
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.getRoot();

		// Two 2×3×1 boxes sit on either side above the 6×4×2 block, and a 4×2×1 box juts forward.
		// mirror() flips the texture of the first box, and mirror(false) keeps that flip from
		// carrying onto the boxes after it.
		partdefinition.addOrReplaceChild(
				"head",
				CubeListBuilder.create()
						.texOffs(7, 9)
						.addBox(-3.0f, -2.0f, -2.125f, 6.0f, 4.0f, 2.0f, CubeDeformation.NONE)
						.texOffs(15, 1).mirror()
						.addBox(-4.0f, -3.0f, -0.125f, 2.0f, 3.0f, 1.0f, CubeDeformation.NONE).mirror(false)
						.texOffs(8, 1)
						.addBox(2.0f, -3.0f, -0.125f, 2.0f, 3.0f, 1.0f, CubeDeformation.NONE)
						.texOffs(8, 20)
						.addBox(-2.0f, 0.0f, -3.125f, 4.0f, 2.0f, 1.0f, CubeDeformation.NONE),
				PartPose.offset(0.0f, 18.5f, -5.875f));

		// The 1.5708 rad (90°) pitch lays the 8-unit-tall box along the Z axis, so the body runs
		// front to back.
		partdefinition.addOrReplaceChild(
				"body",
				CubeListBuilder.create()
						.texOffs(24, 20)
						.addBox(-2.0f, -4.0f, -2.0f, 4.0f, 8.0f, 4.0f, CubeDeformation.NONE),
				PartPose.offsetAndRotation(0.0f, 19.5f, -2.0f, 1.5708f, 0.0f, 0.0f));

		// Each leg box spans y -0.5 to 2.5 from a pivot at 21.5, so its bottom reaches 24, the
		// ground line of entity model space. The right legs share one texture region and the left
		// legs share another.
		partdefinition.addOrReplaceChild(
				"right_hind_leg",
				CubeListBuilder.create()
						.texOffs(13, 26)
						.addBox(-2.0f, -0.5f, -1.0f, 2.0f, 3.0f, 2.0f, CubeDeformation.NONE),
				PartPose.offset(-1.0f, 21.5f, 0.0f));

		partdefinition.addOrReplaceChild(
				"left_hind_leg",
				CubeListBuilder.create()
						.texOffs(4, 26)
						.addBox(0.0f, -0.5f, -1.0f, 2.0f, 3.0f, 2.0f, CubeDeformation.NONE),
				PartPose.offset(1.0f, 21.5f, 0.0f));

		partdefinition.addOrReplaceChild(
				"right_front_leg",
				CubeListBuilder.create()
						.texOffs(13, 26)
						.addBox(-2.0f, -0.5f, -1.0f, 2.0f, 3.0f, 2.0f, CubeDeformation.NONE),
				PartPose.offset(-1.0f, 21.5f, -4.0f));

		partdefinition.addOrReplaceChild(
				"left_front_leg",
				CubeListBuilder.create()
						.texOffs(4, 26)
						.addBox(0.0f, -0.5f, -1.0f, 2.0f, 3.0f, 2.0f, CubeDeformation.NONE),
				PartPose.offset(1.0f, 21.5f, -4.0f));

		partdefinition.addOrReplaceChild(
				"tail",
				CubeListBuilder.create()
						.texOffs(8, 39)
						.addBox(-1.0f, -1.5f, -1.0f, 2.0f, 2.0f, 5.0f, CubeDeformation.NONE),
				PartPose.offset(0.0f, 20.0f, 2.5f));

		// The texture is 48×48, and every texOffs above must fall inside it.
		return LayerDefinition.create(meshdefinition, 48, 48);
	}
}
