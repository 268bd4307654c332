// Stand-in for Minecraft's GoalSelector: goals by priority; a goal runs unless a running goal of higher priority holds one of its flags.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class GoalSelector {
	private final List<WrappedGoal> goals = new ArrayList<>();
	private final Map<Goal.Flag, WrappedGoal> locks = new EnumMap<>(Goal.Flag.class);

	public void addGoal(int priority, Goal goal) {
		this.goals.add(new WrappedGoal(priority, goal));
		this.goals.sort(Comparator.comparingInt(wrapped -> wrapped.priority));
	}

	/**
	 * Picks goals on every call; Minecraft's mob does so every other tick.
	 */
	public void tick() {
		for (WrappedGoal wrapped : this.goals) {
			if (wrapped.running && !wrapped.goal.canContinueToUse()) {
				stop(wrapped);
			}
		}
		for (WrappedGoal wrapped : this.goals) {
			if (!wrapped.running && wrapped.goal.getFlags().stream().allMatch(flag -> isFree(flag, wrapped)) && wrapped.goal.canUse()) {
				for (Goal.Flag flag : wrapped.goal.getFlags()) {
					if (this.locks.containsKey(flag)) {
						stop(this.locks.get(flag));
					}
					this.locks.put(flag, wrapped);
				}
				wrapped.running = true;
				wrapped.goal.start();
			}
		}
		for (WrappedGoal wrapped : this.goals) {
			if (wrapped.running) {
				wrapped.goal.tick();
			}
		}
	}

	private boolean isFree(Goal.Flag flag, WrappedGoal wanting) {
		WrappedGoal holder = this.locks.get(flag);
		// Ignores isInterruptable, which Minecraft also requires before a lower-numbered priority
		// may take a held flag.
		return holder == null || holder.priority > wanting.priority;
	}

	private void stop(WrappedGoal wrapped) {
		wrapped.running = false;
		wrapped.goal.stop();
		wrapped.goal.getFlags().forEach(flag -> this.locks.remove(flag, wrapped));
	}

	private static final class WrappedGoal {
		private final int priority;
		private final Goal goal;
		private boolean running;

		private WrappedGoal(int priority, Goal goal) {
			this.priority = priority;
			this.goal = goal;
		}
	}
}
