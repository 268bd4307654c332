// Stand-in for Minecraft's EntityTypeTags: the raiders tag, empty until the host's data fills it.
package net.minecraft.tags;

import java.util.HashSet;

import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityType;

public final class EntityTypeTags {
	public static final TagKey<EntityType<?>> RAIDERS = new TagKey<>(Identifier.withDefaultNamespace("raiders"), new HashSet<>());
}
