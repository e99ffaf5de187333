// Stand-in for the Bukkit API (org.bukkit.entity.Player): a player on the server.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public interface Player extends CommandSender {
	String getName();

	boolean hasPermission(String name);

	PlayerInventory getInventory();

	ItemStack getItemInHand();

	Location getLocation();

	Location getEyeLocation();

	World getWorld();

	void playSound(Location location, Sound sound, float volume, float pitch);

	void openInventory(Inventory inventory);

	void closeInventory();

	void updateInventory();
}
