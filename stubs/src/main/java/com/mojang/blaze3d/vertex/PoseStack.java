// Stand-in for Minecraft's PoseStack: the translation applied to a frame.
package com.mojang.blaze3d.vertex;

public class PoseStack {
	public float x;
	public float y;
	public float z;

	public void translate(float x, float y, float z) {
		this.x += x;
		this.y += y;
		this.z += z;
	}
}
