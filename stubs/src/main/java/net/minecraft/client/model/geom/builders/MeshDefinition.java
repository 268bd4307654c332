// Stand-in for Minecraft's MeshDefinition: the root part of a model.
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.PartPose;

public class MeshDefinition {
	private final PartDefinition root = new PartDefinition(PartPose.offset(0.0f, 0.0f, 0.0f));

	public PartDefinition getRoot() {
		return this.root;
	}
}
