/*
 * Carries two flags, copied from the entity each frame, that select the model pose and the
 * texture.
 */
package com.sydatra.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

@Environment(EnvType.CLIENT)
public class RedPandaRenderState extends LivingEntityRenderState {
	public boolean sleeping;
	public boolean threatening;
}
