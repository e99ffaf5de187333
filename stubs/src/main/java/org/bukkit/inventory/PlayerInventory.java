// Stand-in for the Bukkit API (org.bukkit.inventory.PlayerInventory): a player's 36 slots and the held hotbar slot.
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {
	private int heldItemSlot;

	public PlayerInventory() {
		super(36, "container.inventory");
	}

	public int getHeldItemSlot() {
		return heldItemSlot;
	}

	/**
	 * Any slot accepted; Bukkit throws outside 0 to 8.
	 */
	public void setHeldItemSlot(int slot) {
		heldItemSlot = slot;
	}
}
