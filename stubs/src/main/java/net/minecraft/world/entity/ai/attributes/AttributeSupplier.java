// Stand-in for Minecraft's AttributeSupplier: attribute values, and the defaults that each living type starts with.
package net.minecraft.world.entity.ai.attributes;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;

public class AttributeSupplier {
	public static final Map<EntityType<?>, Builder> DEFAULTS = new HashMap<>();

	public static class Builder {
		private final Map<Attributes, Double> values = new EnumMap<>(Attributes.class);

		public Builder add(Attributes attribute, double value) {
			this.values.put(attribute, value);
			return this;
		}

		public double getValue(Attributes attribute) {
			return this.values.getOrDefault(attribute, attribute.defaultValue);
		}
	}
}
