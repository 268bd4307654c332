// Stand-in for Minecraft's Registry: entries by identifier, in the order registered.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.Identifier;

public class Registry<T> {
	private final Map<Identifier, T> entries = new LinkedHashMap<>();

	public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
		// Duplicate ids overwrite here; Minecraft's registry throws instead.
		registry.entries.put(id, value);
		return value;
	}

	public T getValue(Identifier id) {
		return this.entries.get(id);
	}

	public Set<Identifier> keySet() {
		return this.entries.keySet();
	}
}
