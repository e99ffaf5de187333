// Stand-in for the Bukkit API (org.bukkit.event.Event): an event that listeners may cancel.
package org.bukkit.event;

public abstract class Event {
	/**
	 * Any event can be cancelled here; Bukkit needs Cancellable.
	 */
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
