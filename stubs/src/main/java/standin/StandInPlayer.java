// Stand-in for a Minecraft server's player: a name, granted permissions, 36 slots, a place and a look, and the
// inventory open in front of it; what the player is shown is printed on the stand-in server's console.
package standin;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class StandInPlayer implements Player {
	private final StandInServer server;
	private final String name;
	private final Set<String> permissions = new HashSet<String>();
	private final PlayerInventory inventory = new PlayerInventory();
	private Location location;
	/** The inventory open in front of this player, null when none is. */
	Inventory open;

	StandInPlayer(StandInServer server, String name) {
		this.server = server;
		this.name = name;
		look(0, 0);
	}

	/** Prints a line of what this player is shown. */
	public void show(String text) {
		server.print("[" + name + "] " + text);
	}

	void grant(String permission) {
		permissions.add(permission);
	}

	void look(float yaw, float pitch) {
		location = new Location(getWorld(), 0.5, 64, 0.5, yaw, pitch);
	}

	@Override
	public void sendMessage(String message) {
		show(message);
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	@Override
	public PlayerInventory getInventory() {
		return inventory;
	}

	@Override
	public ItemStack getItemInHand() {
		ItemStack item = inventory.getItem(inventory.getHeldItemSlot());
		return item == null ? new ItemStack(Material.AIR) : item;
	}

	@Override
	public Location getLocation() {
		return location;
	}

	@Override
	public Location getEyeLocation() {
		return new Location(getWorld(), location.getX(), location.getY() + 1.62, location.getZ(), location.getYaw(),
				location.getPitch());
	}

	@Override
	public World getWorld() {
		return server.world;
	}

	@Override
	public void playSound(Location at, Sound sound, float volume, float pitch) {
		show("hears " + sound);
	}

	@Override
	public void openInventory(Inventory inventory) {
		closeInventory();
		open = inventory;
		show("opens " + inventory.getName());
	}

	@Override
	public void closeInventory() {
		if (open != null) {
			show("closes " + open.getName());
			open = null;
		}
	}

	@Override
	public void updateInventory() {
	}
}
