// Stand-in for Minecraft's Attributes, each with its default value.
package net.minecraft.world.entity.ai.attributes;

public enum Attributes {
	MAX_HEALTH(20.0),
	MOVEMENT_SPEED(0.7),
	FOLLOW_RANGE(32.0),
	TEMPT_RANGE(10.0);

	final double defaultValue;

	Attributes(double defaultValue) {
		this.defaultValue = defaultValue;
	}
}
