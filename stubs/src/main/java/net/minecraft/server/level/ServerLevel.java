// Stand-in for Minecraft's ServerLevel: the clock, the particles sent, and the world tick.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
	public final List<Particles> particles = new ArrayList<>();
	private long clockTime;

	public ServerLevel(long seed) {
		super(false, seed);
	}

	public long getDefaultClockTime() {
		return this.clockTime;
	}

	public void setDefaultClockTime(long time) {
		this.clockTime = time;
	}

	/**
	 * Keeps only type and count; Minecraft also sends position, spread and speed to nearby
	 * players.
	 */
	public void sendParticles(Identifier type, double x, double y, double z, int count,
			double xDist, double yDist, double zDist, double speed) {
		this.particles.add(new Particles(type, count));
	}

	public void tick() {
		this.clockTime++;
		this.entities.removeIf(Entity::isRemoved);
		for (Entity entity : List.copyOf(this.entities)) {
			if (!entity.isRemoved()) {
				entity.tick();
			}
		}
	}

	public record Particles(Identifier type, int count) {
	}
}
