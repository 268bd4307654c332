// Stand-in for Minecraft's EntityModel: a baked part tree; each frame's setupAnim starts from the baked pose.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;

public abstract class EntityModel<S> {
	private final ModelPart root;

	protected EntityModel(ModelPart root) {
		this.root = root;
	}

	public final ModelPart root() {
		return this.root;
	}

	public void setupAnim(S state) {
		this.root.getAllParts().forEach(ModelPart::resetPose);
	}
}
