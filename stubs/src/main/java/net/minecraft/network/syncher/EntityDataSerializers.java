// Stand-in for Minecraft's EntityDataSerializers: the value types that synched data holds (no network here, so no encoding).
package net.minecraft.network.syncher;

public final class EntityDataSerializers<T> {
	public static final EntityDataSerializers<Boolean> BOOLEAN = new EntityDataSerializers<>();
	public static final EntityDataSerializers<Float> FLOAT = new EntityDataSerializers<>();
}
