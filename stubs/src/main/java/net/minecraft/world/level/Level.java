// Stand-in for Minecraft's Level: entities in a list, uniform light per layer, and the sounds played in it.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

public class Level {
	public final RandomSource random;
	public final List<Sound> sounds = new ArrayList<>();
	protected final List<Entity> entities = new ArrayList<>();
	private final boolean clientSide;
	private final Map<LightLayer, Integer> light = new EnumMap<>(LightLayer.class);

	public Level(boolean clientSide, long seed) {
		this.clientSide = clientSide;
		this.random = RandomSource.create(seed);
	}

	public boolean isClientSide() {
		return this.clientSide;
	}

	public boolean addFreshEntity(Entity entity) {
		return this.entities.add(entity);
	}

	/**
	 * This scans the whole entity list, where Minecraft searches only the sections the box
	 * touches.
	 */
	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> predicate) {
		return this.entities.stream()
				.filter(entity -> !entity.isRemoved() && type.isInstance(entity) && box.intersects(entity.getBoundingBox()))
				.map(type::cast)
				.filter(predicate)
				.toList();
	}

	public List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> predicate) {
		return getEntitiesOfClass(Entity.class, box, entity -> entity != except && predicate.test(entity));
	}

	public <T extends Entity> T getNearestEntity(Class<T> type, Entity around, double range, Predicate<? super T> predicate) {
		return getEntitiesOfClass(type, around.getBoundingBox().inflate(range),
				entity -> entity != around && around.distanceToSqr(entity) <= range * range && predicate.test(entity))
				.stream().min(Comparator.comparingDouble(around::distanceToSqr)).orElse(null);
	}

	public void setLight(LightLayer layer, int value) {
		this.light.put(layer, value);
	}

	/**
	 * Each position in a layer gives the value set for that layer, or 15 if none is set, unlike
	 * Minecraft, where light varies by block.
	 */
	public LightEngine getLightEngine() {
		return layer -> pos -> this.light.getOrDefault(layer, 15);
	}

	public interface LightEngine {
		LayerListener getLayerListener(LightLayer layer);
	}

	public interface LayerListener {
		int getLightValue(BlockPos pos);
	}

	public record Sound(Entity source, SoundEvent event, float volume) {
	}
}
