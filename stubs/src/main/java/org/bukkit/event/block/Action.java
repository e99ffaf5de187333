// Stand-in for the Bukkit API (org.bukkit.event.block.Action): how a player clicked.
package org.bukkit.event.block;

public enum Action {
	/**
	 * Bukkit also has LEFT_CLICK_BLOCK and PHYSICAL.
	 */
	LEFT_CLICK_AIR, RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK
}
