// Stand-in for Minecraft's ModelPart: a posed part with named children (no cubes: nothing is drawn).
package net.minecraft.client.model.geom;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ModelPart {
	public float x;
	public float y;
	public float z;
	public float xRot;
	public float yRot;
	public float zRot;
	private final PartPose initialPose;
	private final Map<String, ModelPart> children;

	public ModelPart(Map<String, ModelPart> children, PartPose initialPose) {
		this.children = children;
		this.initialPose = initialPose;
		resetPose();
	}

	/**
	 * An unknown name gives null here, unlike Minecraft, which throws NoSuchElementException.
	 */
	public ModelPart getChild(String name) {
		return this.children.get(name);
	}

	public void setPos(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void resetPose() {
		setPos(this.initialPose.x(), this.initialPose.y(), this.initialPose.z());
		this.xRot = this.initialPose.xRot();
		this.yRot = this.initialPose.yRot();
		this.zRot = this.initialPose.zRot();
	}

	public List<ModelPart> getAllParts() {
		List<ModelPart> parts = new ArrayList<>(List.of(this));
		this.children.values().forEach(child -> parts.addAll(child.getAllParts()));
		return parts;
	}
}
