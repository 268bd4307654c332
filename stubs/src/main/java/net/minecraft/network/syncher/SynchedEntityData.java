// Stand-in for Minecraft's SynchedEntityData: an entity's defined values by key.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
	private final Map<EntityDataAccessor<?>, Object> values;

	private SynchedEntityData(Map<EntityDataAccessor<?>, Object> values) {
		this.values = values;
	}

	/**
	 * Both arguments are ignored in this stub, while Minecraft numbers each key per owner class
	 * and keeps the serializer for encoding.
	 */
	public static <T> EntityDataAccessor<T> defineId(Class<? extends Entity> owner, EntityDataSerializers<T> serializer) {
		return new EntityDataAccessor<>();
	}

	@SuppressWarnings("unchecked")
	public <T> T get(EntityDataAccessor<T> accessor) {
		return (T) this.values.get(accessor);
	}

	public <T> void set(EntityDataAccessor<T> accessor, T value) {
		this.values.put(accessor, value);
	}

	public static class Builder {
		private final Map<EntityDataAccessor<?>, Object> values = new HashMap<>();

		public <T> Builder define(EntityDataAccessor<T> accessor, T value) {
			this.values.put(accessor, value);
			return this;
		}

		public SynchedEntityData build() {
			return new SynchedEntityData(this.values);
		}
	}
}
