// Stand-in for the Bukkit API (org.bukkit.scheduler.BukkitRunnable): a task that can schedule and cancel itself.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
	private BukkitScheduler.Task task;

	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		task = Bukkit.getServer().getScheduler().schedule(this, delay, period);
	}

	public void cancel() {
		// Before runTaskTimer this throws NullPointerException; Bukkit throws
		// IllegalStateException.
		task.cancelled = true;
	}
}
