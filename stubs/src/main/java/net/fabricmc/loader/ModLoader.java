// Stand-in for Fabric Loader: reads fabric.mod.json from the classpath and starts its entrypoints; its main is the example, a short world.
package net.fabricmc.loader;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.client.renderer.entity.AgeableMobRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;

public final class ModLoader {
	private static boolean loaded;

	public static synchronized void load() throws Exception {
		if (loaded) {
			return;
		}
		loaded = true;
		JsonObject entrypoints;
		try (Reader reader = new InputStreamReader(ModLoader.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
			entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
		}
		// Unlike Fabric Loader, each entry must be a plain class-name string, with no object form
		// or member reference; a missing main or client array makes the loop throw; and client
		// entrypoints run even without a client environment.
		for (JsonElement name : entrypoints.getAsJsonArray("main")) {
			((ModInitializer) create(name)).onInitialize();
		}
		for (JsonElement name : entrypoints.getAsJsonArray("client")) {
			((ClientModInitializer) create(name)).onInitializeClient();
		}
	}

	private static Object create(JsonElement className) throws ReflectiveOperationException {
		return Class.forName(className.getAsString()).getDeclaredConstructor().newInstance();
	}

	@SuppressWarnings("unchecked")
	public static void main(String[] args) throws Exception {
		load();
		EntityType<AgeableMob> type = (EntityType<AgeableMob>) BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.fromNamespaceAndPath("sydatra", "red_panda"));
		Item egg = BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath("sydatra", "red_panda_spawn_egg"));
		System.out.printf("Registered %s (%s, %.1f x %.1f) and %s%n", type, type.getCategory(), type.getWidth(), type.getHeight(), egg);
		AgeableMobRenderer<AgeableMob, ?, ?> renderer = EntityRendererRegistry.createRenderer(type);
		System.out.println("Renderer: " + renderer.getClass().getSimpleName() + "; the story:");

		ServerLevel level = new ServerLevel(4);
		level.setDefaultClockTime(6000);
		level.setLight(LightLayer.SKY, 0);
		level.setLight(LightLayer.BLOCK, 0);
		Player player = new Player(level);
		player.setPos(0, 64, 0);
		level.addFreshEntity(player);
		ItemStack eggs = new ItemStack(egg);
		player.setItemInHand(InteractionHand.MAIN_HAND, eggs);
		egg.useOn(new UseOnContext(level, player, InteractionHand.MAIN_HAND, new BlockPos(3, 63, 0)));
		AgeableMob panda = level.getEntitiesOfClass(AgeableMob.class, player.getBoundingBox().inflate(8), mob -> true).get(0);
		System.out.printf("The player uses %s on block (3, 63, 0): %s at (%.1f, %.1f, %.1f); eggs left %d%n",
				egg, panda.getType(), panda.getX(), panda.getY(), panda.getZ(), eggs.getCount());
		System.out.println("Midday in a dark spot (sky light 0, block light 0); the player walks away");
		player.setPos(40, 64, 0);

		String shown = "";
		int startleAt = -1;
		double sleptX = 0;
		double sleptZ = 0;
		for (int tick = 1; tick <= 2000 && (startleAt < 0 || tick < startleAt + 60); tick++) {
			level.tick();
			for (Level.Sound sound : level.sounds) {
				System.out.printf("tick %d: sound %s%n", tick, sound.event().location());
			}
			level.sounds.clear();
			AgeableMobRenderer.Frame<?> frame = renderer.render(panda, 0.0f);
			String now = String.format("%s, %s, body offset %.2f", frame.texture().path(), frame.model().getClass().getSimpleName(), frame.poseStack().y);
			if (!now.equals(shown)) {
				System.out.printf("tick %d: renders %s at (%.1f, %.1f)%n", tick, now, panda.getX(), panda.getZ());
				shown = now;
				if (now.contains("sleeping") && startleAt < 0) {
					startleAt = tick + 165;
					sleptX = panda.getX();
					sleptZ = panda.getZ();
				}
			}
			if (tick == startleAt) {
				player.setSprinting(true);
				player.setPos(panda.getX() + 6, 64, panda.getZ());
				System.out.printf("tick %d: a sprinting player comes within 6 blocks%n", tick);
			}
		}
		System.out.printf("The panda ran to (%.1f, %.1f), %.1f blocks from where it slept%n",
				panda.getX(), panda.getZ(), Math.hypot(panda.getX() - sleptX, panda.getZ() - sleptZ));
	}
}
