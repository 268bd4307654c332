/*
 * Checks the red panda renderer the client registers: that the registry builds it with both model
 * layers baked, that each frame's texture and vertical offset follow age and sleep, and that the
 * model is posed for sleeping, rearing up and walking. JUnit makes a new instance per test method,
 * so each test gets its own level and panda from the fields, while @BeforeAll loads the mod once
 * so the renderer provider and model layers are registered. renderer() goes through
 * EntityRendererRegistry.createRenderer, whose context bakes the registered layers.
 */
package com.sydatra.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.List;

import com.sydatra.SydaTraMod;
import com.sydatra.entity.RedPandaEntity;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.loader.ModLoader;
import net.minecraft.client.renderer.entity.AgeableMobRenderer;
import net.minecraft.server.level.ServerLevel;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class RedPandaRendererTest {
	private final ServerLevel level = new ServerLevel(0);
	/**
	 * The panda is created but not added to the level, so frames read its flags without ticking;
	 * only the walk check adds it.
	 */
	private final RedPandaEntity panda = SydaTraMod.RED_PANDA.create(this.level);

	@BeforeAll
	static void loadMod() throws Exception {
		ModLoader.load();
	}

	private static RedPandaRenderer renderer() {
		// assertInstanceOf both checks the class and returns the cast renderer, so a provider that
		// builds another renderer fails the test here.
		return assertInstanceOf(RedPandaRenderer.class, EntityRendererRegistry.createRenderer(SydaTraMod.RED_PANDA));
	}

	@Test
	void theRendererComesFromTheRegistryWithBothLayersBaked() {
		RedPandaRenderer renderer = renderer();
		// At default age the adult model is used; age -1 makes the panda a baby and the frame
		// switches to the baby model, so both layers had to bake.
		assertInstanceOf(RedPandaModel.class, renderer.render(this.panda, 0.0f).model());
		this.panda.setAge(-1);
		assertInstanceOf(RedPandaBabyModel.class, renderer.render(this.panda, 0.0f).model());
	}

	@Test
	void textureAndBodyHeightFollowAgeAndSleep() {
		RedPandaRenderer renderer = renderer();
		// Index i encodes the case: i below 2 is an adult, otherwise a baby, and odd i is asleep.
		// So i = 3 is a sleeping baby, expecting red_panda_baby_sleeping and an offset of -0.15,
		// while a sleeping adult (i = 1) drops by -0.25.
		String[] textures = { "red_panda", "red_panda_sleeping", "red_panda_baby", "red_panda_baby_sleeping" };
		float[] offsets = { 0.0f, -0.25f, 0.0f, -0.15f };
		for (int i = 0; i < 4; i++) {
			this.panda.setAge(i < 2 ? 0 : -1);
			this.panda.setSleeping(i % 2 == 1);
			AgeableMobRenderer.Frame<AbstractRedPandaModel> frame = renderer.render(this.panda, 0.0f);
			assertEquals("textures/entity/" + textures[i] + ".png", frame.texture().path());
			// Also checks that the texture file exists under assets/sydatra on the test classpath,
			// so a path with no matching file fails.
			assertNotNull(getClass().getResource("/assets/sydatra/" + frame.texture().path()));
			// The frame's poseStack sums every translation applied for the frame, so y is the
			// whole vertical shift.
			assertEquals(offsets[i], frame.poseStack().y);
		}
	}

	@Test
	void posesTheSleepingCurlTheThreatStandAndTheWalkFromTheBakedPose() {
		RedPandaRenderer renderer = renderer();
		this.panda.setSleeping(true);
		AbstractRedPandaModel model = renderer.render(this.panda, 0.0f).model();
		// A sleeping panda turns its tail 60 degrees in yaw, compared in radians through the
		// model's conversion constant.
		assertEquals(60.0f * AbstractRedPandaModel.DEG_TO_RAD, model.tail.yRot);
		this.panda.setSleeping(false);
		this.panda.setThreatening(true);
		renderer.render(this.panda, 0.0f);
		// The model returned by the sleep frame is read again after the threat frame, so the
		// renderer must repose the same instance: head at y 8.5 tilted -0.3927 rad (about -22.5
		// degrees), body at y 15.5.
		assertEquals(List.of(8.5f, -0.3927f, 15.5f), List.of(model.head.y, model.head.xRot, model.body.y));
		this.panda.setThreatening(false);
		// Walking needs the panda in the level with a path; five ticks let the walk animation
		// build up so the legs swing.
		this.level.addFreshEntity(this.panda);
		this.panda.getNavigation().moveTo(10, 0, 0, 1.0);
		for (int i = 0; i < 5; i++) {
			this.level.tick();
		}
		renderer.render(this.panda, 0.0f);
		// The head is back at 16.5 rather than the threat frame's 8.5, so an earlier frame's pose
		// does not carry over.
		assertEquals(16.5f, model.head.y);
		assertNotEquals(0.0f, model.rightHindLeg.xRot);
		// The hind legs swing by equal and opposite angles, within 1e-5.
		assertEquals(-model.rightHindLeg.xRot, model.leftHindLeg.xRot, 1e-5f);
	}
}
