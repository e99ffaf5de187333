// Stand-in for a Minecraft server, doing the host's part for plug-ins: it loads each jar of plugins/ by its
// plugin.yml, hands the plug-in its commands and the events it registered for, runs the scheduler, and is driven
// by lines typed on its console (see README.md). Its world is flat: STONE below y=64, AIR from y=64 up.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import me.joseph.particle.api.ParticleAPI;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server {
	final World world = (x, y, z) -> () -> y < 64 ? Material.STONE : Material.AIR;
	private final File folder;
	private final PrintStream out;
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final Map<String, StandInPlayer> players = new LinkedHashMap<String, StandInPlayer>();
	private final Map<String, JavaPlugin> commands = new HashMap<String, JavaPlugin>();
	private final CommandSender console = this::print;

	public StandInServer(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
	}

	public static void main(String[] args) throws IOException {
		StandInServer server = new StandInServer(new File("."),
				new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		server.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null && server.line(line)) {
		}
		server.stop();
	}

	void print(String line) {
		out.println(line);
	}

	/** Becomes Bukkit's server, registers the ParticleAPI stand-in, then loads and enables each jar of plugins/. */
	public void start() {
		Bukkit.setServer(this);
		ParticleAPI particleApi = new ParticleAPI();
		particleApi.init("ParticleAPI", new File(folder, "plugins/ParticleAPI"));
		pluginManager.addPlugin(particleApi);
		File plugins = new File(folder, "plugins");
		plugins.mkdirs();
		for (File jar : plugins.listFiles((dir, name) -> name.endsWith(".jar"))) {
			try {
				load(jar);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@SuppressWarnings("unchecked")
	private void load(File jar) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		String name = (String) description.get("name");
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor()
				.newInstance();
		plugin.init(name, new File(folder, "plugins/" + name));
		pluginManager.addPlugin(plugin);
		Map<String, Object> pluginCommands = (Map<String, Object>) description.get("commands");
		if (pluginCommands != null) {
			for (String command : pluginCommands.keySet()) {
				commands.put(command, plugin);
			}
		}
		plugin.onEnable();
	}

	public void stop() {
		for (JavaPlugin plugin : pluginManager.getPlugins()) {
			plugin.onDisable();
		}
	}

	/** Runs one line typed on the console; false when it stops the server. */
	public boolean line(String line) {
		String[] words = line.trim().split(" +");
		try {
			switch (words[0]) {
			case "":
				break;
			case "stop":
				return false;
			case "join":
				players.put(words[1], new StandInPlayer(this, words[1]));
				call(new PlayerJoinEvent(player(words[1])));
				break;
			case "perm":
				player(words[1]).grant(words[2]);
				break;
			case "cmd":
				command(player(words[1]), line.trim().split(" +", 3)[2]);
				break;
			case "hold":
				player(words[1]).getInventory().setHeldItemSlot(Integer.parseInt(words[2]));
				break;
			case "look":
				player(words[1]).look(Float.parseFloat(words[2]), Float.parseFloat(words[3]));
				break;
			case "right":
				if (words.length > 2 && words[2].equals("block")) {
					place(player(words[1]));
				} else {
					call(new PlayerInteractEvent(player(words[1]), Action.RIGHT_CLICK_AIR));
				}
				break;
			case "left":
				call(new PlayerInteractEvent(player(words[1]), Action.LEFT_CLICK_AIR));
				break;
			case "click":
				StandInPlayer clicker = player(words[1]);
				Inventory clicked = clicker.open == null ? clicker.getInventory() : clicker.open;
				int slot = Integer.parseInt(words[2]);
				if ((slot < 0 && slot != InventoryClickEvent.OUTSIDE) || slot >= clicked.getSize()) {
					throw new IllegalArgumentException("No slot " + slot + " in " + clicked.getName());
				}
				call(new InventoryClickEvent(clicker, clicked, slot));
				break;
			case "drop":
				drop(player(words[1]));
				break;
			case "inv":
				list(player(words[1]).getInventory());
				break;
			case "view":
				StandInPlayer viewer = player(words[1]);
				if (viewer.open == null) {
					viewer.show("has no inventory open");
				} else {
					viewer.show("has " + viewer.open.getName() + " open");
					list(viewer.open);
				}
				break;
			case "wait":
				scheduler.tick(Long.parseLong(words[1]));
				break;
			default:
				command(console, line.trim());
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		return true;
	}

	private StandInPlayer player(String name) {
		StandInPlayer player = players.get(name);
		if (player == null) {
			throw new IllegalArgumentException("No player " + name);
		}
		return player;
	}

	private void command(CommandSender sender, String text) {
		String[] words = text.split(" +");
		JavaPlugin plugin = commands.get(words[0].toLowerCase());
		if (plugin == null) {
			sender.sendMessage("Unknown command: " + words[0]);
		} else {
			plugin.onCommand(sender, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	/** Fires the event at every registered handler; says when it ended cancelled. */
	private boolean call(Event event) {
		pluginManager.callEvent(event);
		if (event.isCancelled()) {
			print(event.getClass().getSimpleName() + " cancelled");
		}
		return event.isCancelled();
	}

	private void drop(StandInPlayer player) {
		PlayerInventory inventory = player.getInventory();
		ItemStack item = inventory.getItem(inventory.getHeldItemSlot());
		if (item != null && !call(new PlayerDropItemEvent(player))) {
			inventory.setItem(inventory.getHeldItemSlot(), null);
			player.show("drops " + item.getType());
		}
	}

	/** Right-clicks the block under the player's feet; unless cancelled, a held CHEST is placed on it. */
	private void place(StandInPlayer player) {
		PlayerInventory inventory = player.getInventory();
		if (!call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK)) && player.getItemInHand().getType() == Material.CHEST) {
			inventory.setItem(inventory.getHeldItemSlot(), null);
			player.show("places CHEST");
		}
	}

	private void list(Inventory inventory) {
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			ItemStack item = inventory.getItem(slot);
			if (item != null) {
				ItemMeta meta = item.getItemMeta();
				print("slot " + slot + ": " + item.getType() + (meta.hasDisplayName() ? " \"" + meta.getDisplayName() + "\"" : "")
						+ (meta.getLore().isEmpty() ? "" : " " + meta.getLore()));
			}
		}
	}

	@Override
	public PluginManager getPluginManager() {
		return pluginManager;
	}

	@Override
	public CommandSender getConsoleSender() {
		return console;
	}

	@Override
	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	@Override
	public Collection<? extends Player> getOnlinePlayers() {
		return players.values();
	}

	@Override
	public Player getPlayer(String name) {
		// An exact, case-sensitive lookup, unlike Bukkit's getPlayer, which also matches an online
		// name that begins with the given one, ignoring case.
		return players.get(name);
	}
}
