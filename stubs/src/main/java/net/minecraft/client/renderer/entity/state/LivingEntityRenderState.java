// Stand-in for Minecraft's LivingEntityRenderState: what a frame takes from a living entity.
package net.minecraft.client.renderer.entity.state;

public class LivingEntityRenderState {
	public float ageInTicks;
	public float bodyRot;
	public float yRot;
	public float xRot;
	public float walkAnimationPos;
	public float walkAnimationSpeed;
	public boolean isBaby;
}
