// Stand-in for the Bukkit API (org.bukkit.scheduler.BukkitScheduler): runs delayed and repeating tasks by ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	static final class Task {
		final Runnable runnable;
		final long period;
		long due;
		boolean cancelled;

		Task(Runnable runnable, long due, long period) {
			this.runnable = runnable;
			this.due = due;
			this.period = period;
		}
	}

	private final List<Task> tasks = new ArrayList<Task>();
	private long tick;

	Task schedule(Runnable runnable, long delay, long period) {
		Task task = new Task(runnable, tick + Math.max(delay, 1), period);
		tasks.add(task);
		return task;
	}

	public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable runnable, long delay) {
		schedule(runnable, delay, 0);
	}

	/** Runs the given number of ticks: each task falls due delay ticks after it was scheduled, then every period. */
	public void tick(long ticks) {
		for (long i = 0; i < ticks; i++) {
			tick++;
			for (Task task : new ArrayList<Task>(tasks)) {
				if (!task.cancelled && task.due <= tick) {
					task.runnable.run();
					task.due += task.period;
					task.cancelled |= task.period <= 0;
				}
			}
			tasks.removeIf(task -> task.cancelled);
		}
	}
}
