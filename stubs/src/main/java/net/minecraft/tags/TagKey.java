// Stand-in for Minecraft's TagKey: a named tag and the values that the host's data put in it.
package net.minecraft.tags;

import java.util.Set;

import net.minecraft.resources.Identifier;

public record TagKey<T>(Identifier location, Set<T> values) {
}
