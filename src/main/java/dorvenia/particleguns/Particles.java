/*
 * A Bukkit plugin that hands out named items ("guns"). When a player right-clicks one, it traces a
 * straight line of particles from the player's eyes and plays a sound to everyone online. onEnable
 * seeds every setting into config.yml. A named chest, given on join or by the give command, opens
 * a 45-slot menu built by makeinv, and the click handlers turn a menu click into a named gun
 * placed in the configured effect slot. Each use handler recognises its gun by display name and
 * shares one pair of per-player maps with all other guns, so firing any gun blocks every gun until
 * a repeating task counts the entry down. All particles go through sendeffect, which relays them
 * to each online player via the ParticleAPI plugin.
 */
package dorvenia.particleguns;

import java.util.ArrayList;
import java.util.HashMap;

import me.joseph.particle.api.ParticleAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Particles extends JavaPlugin implements Listener{
	


	/**
	 * Seconds left before the player may fire again, keyed by Player. An entry exists only while a
	 * cooldown runs, and the use handlers test only whether the key is present. Every gun reads
	 * and writes this one map, so the cooldown is per player, not per gun.
	 */
	private HashMap<Player, Integer> cooldownTime;
	/**
	 * The repeating countdown task for each entry in cooldownTime. The task removes both entries
	 * together when its count reaches zero, which keeps the two maps in step.
	 */
	private HashMap<Player, BukkitRunnable> cooldownTask;
	
	
	/**
	 * Holds the object getConfig() returned at enable time and is used only in onEnable. After
	 * /particleguns reload, every other method reads the fresh object through getConfig() instead.
	 */
	FileConfiguration config;
	/**
	 * Listeners are registered first, then a default is declared for every setting. Item types are
	 * legacy numeric ids, later fed to ItemStack(int) and Material.getMaterial(int). Names and
	 * lore use & colour codes, which callers turn into § when they read them. Sounds must be exact
	 * Sound enum constant names.
	 */
	public void onEnable() {
		 getServer().getPluginManager().registerEvents(this,this);
		 Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "[ParticleGuns] "+ ChatColor.GREEN + "" + ChatColor.BOLD + "Enabled!");
		
		 
		// addDefault only registers in-memory fallbacks; nothing reaches disk until copyDefaults
		// and saveConfig at the end of this method.
		config = getConfig();
		 config.addDefault("remove-gun-name", "&cClick here to remove your gun");
		 config.addDefault("permission-message", "&cYou dont have enough permissions to use particle box");
		 // Read by onDropItem: when true, drops while the chest slot or the effect slot is
		 // selected are cancelled.
		 config.addDefault("cancel-drop-guns", true);
		 
		 // remove-gun-item, frame-item-type and each *-gun-item-type are numeric ids. The click
		 // handlers recognise menu items by comparing material against these same ids, so two keys
		 // holding the same id make their items indistinguishable to those handlers.
		 config.addDefault("remove-gun-item", 152);
		 config.addDefault("remove-gun-inv-location", 1);
		 config.addDefault("frame-item-type", 160);
		 config.addDefault("chest-name", "&eParticleGuns Selector");
		 config.addDefault("chest-selector-name", "&eParticleGuns Selector");
		 // Slot indices in the player's own inventory. The chest goes to inventory-chest-location,
		 // while every gun, and its removal, targets inventory-effect-location. onDropItem guards
		 // both indices by comparing them with the held slot.
		 config.addDefault("inventory-chest-location", 0);
		 config.addDefault("inventory-effect-location", 1);
		 // Read on each join; when true, the chest overwrites whatever is in the chest slot at
		 // login.
		 config.addDefault("give-box-on-join", true);
		 config.addDefault("wizard-gun-item-type", 280);
		 config.addDefault("wizard-gun-name", "&5Wizard Particles");
		 // For each gun, particle-amount is the count sent per point and particle-length is the
		 // number of one-block steps traced. particles-radius is passed as the speed argument of
		 // sendeffect, while the x, y, z offsets stay zero.
		 config.addDefault("wizard-particle-amount", 3);
		 config.addDefault("wizard-particle-length", 90);
		 config.addDefault("wizard-gun-access-lore", "&aYou have access for wizard gun");
		 config.addDefault("wizard-particles-radius", 0.1);
		 // Resolved with Sound.valueOf on every shot. A name not present in the running server's
		 // Sound enum throws; the handler's catch prints it after the cooldown has already
		 // started.
		 config.addDefault("wizard-gun-sound", "ENTITY_CHICKEN_EGG");
		 // Plain HashMaps suffice here because every put and remove happens on the main server
		 // thread, in event handlers or in tasks started with runTaskTimer, which runs
		 // synchronously.
		 cooldownTime = new HashMap<Player, Integer>();
			cooldownTask = new HashMap<Player, BukkitRunnable>();
		
		 config.addDefault("love-gun-item-type", 38);
		 config.addDefault("love-gun-name", "&cLove Particles");
		 config.addDefault("love-particle-amount", 3);
		 config.addDefault("love-particle-length", 90);
		 config.addDefault("love-gun-access-lore", "&aYou have access for love gun");
		 config.addDefault("love-particles-radius", 0.1);
		 config.addDefault("love-gun-sound", "ENTITY_CHICKEN_EGG");
		 
		 config.addDefault("flame-gun-item-type", 297);
		 config.addDefault("flame-gun-name", "&4Flame Particles");
		 config.addDefault("flame-particle-amount", 3);
		 config.addDefault("flame-particle-length", 90);
		 config.addDefault("flame-gun-access-lore", "&aYou have access for flame gun");
		 config.addDefault("flame-particles-radius", 0.1);
		 config.addDefault("flame-gun-sound", "BLOCK_FIRE_AMBIENT");
		 
		 config.addDefault("emerald-gun-item-type", 264);
		 config.addDefault("emerald-gun-name", "&aEmerald Particles");
		 config.addDefault("emerald-particle-amount", 3);
		 config.addDefault("emerald-particle-length", 90);
		 config.addDefault("emerald-gun-access-lore", "&aYou have access for emerald gun");
		 config.addDefault("emerald-particles-radius", 0.1);
		 config.addDefault("emerald-gun-sound", "BLOCK_FIRE_AMBIENT");
		 
		 config.addDefault("lava-gun-item-type", 369);
		 config.addDefault("lava-gun-name", "&cLava Particles");
		 config.addDefault("lava-particle-amount", 2);
		 config.addDefault("lava-particle-length", 90);
		 config.addDefault("lava-gun-access-lore", "&aYou have access for lava gun");
		 config.addDefault("lava-particles-radius", 0.1);
		 config.addDefault("lava-gun-sound", "BLOCK_LAVA_POP");
		 
		 config.addDefault("slime-gun-item-type", 341);
		 config.addDefault("slime-gun-name", "&aSlime Particles");
		 config.addDefault("slime-particle-amount", 2);
		 config.addDefault("slime-particle-length", 90);
		 config.addDefault("slime-gun-access-lore", "&aYou have access for slime gun");
		 config.addDefault("slime-particles-radius", 0.1);
		 config.addDefault("slime-gun-sound", "ENTITY_SLIME_SQUISH");
		 
		 config.addDefault("redstone-gun-item-type", 331);
		 config.addDefault("redstone-gun-name", "&cLaser Particles");
		 config.addDefault("redstone-gun-inv-location", 1);
		 config.addDefault("redstone-particle-amount", 2);
		 config.addDefault("redstone-particle-length", 90);
		 config.addDefault("redstone-gun-access-lore", "&aYou have access for redstone gun");
		 // The redstone gun defaults to zero spread, unlike the 0.1 used by every other gun.
		 config.addDefault("redstone-particles-radius", 0);
		 config.addDefault("redstone-gun-sound", "ENTITY_CHICKEN_EGG");
		 
		 config.addDefault("music-gun-item-type", 25);
		 config.addDefault("music-gun-name", "&dNotes Particles");
		 config.addDefault("music-particle-amount", 2);
		 config.addDefault("music-particle-length", 90);
		 config.addDefault("music-gun-access-lore", "&aYou have access for music gun");
		 config.addDefault("music-particles-radius", 0.1);
		 config.addDefault("music-gun-sound", "BLOCK_NOTE_PLING");
		 
		 config.addDefault("firework-gun-item-type", 401);
		 config.addDefault("firework-gun-name", "&fFirework Particles");
		 config.addDefault("firework-particle-amount", 2);
		 config.addDefault("firework-particle-length", 90);
		 config.addDefault("firework-gun-access-lore", "&aYou have access for firework gun");
		 config.addDefault("firework-particles-radius", 0.1);
		 config.addDefault("firework-gun-sound", "ENTITY_FIREWORK_LAUNCH");
		 
		 config.addDefault("water-gun-item-type", 326);
		 config.addDefault("water-gun-name", "&bWater Particles");
		 config.addDefault("water-particle-amount", 2);
		 config.addDefault("water-particle-length", 90);
		 config.addDefault("water-gun-access-lore", "&aYou have access for water gun");
		 config.addDefault("water-particles-radius", 0.1);
		 config.addDefault("water-gun-sound", "BLOCK_WATER_AMBIENT");
		 
		 config.addDefault("symbols-gun-item-type", 116);
		 config.addDefault("symbols-gun-name", "&cSymbols Particles");
		 config.addDefault("symbols-particle-amount", 2);
		 config.addDefault("symbols-particle-length", 90);
		 config.addDefault("symbols-gun-access-lore", "&aYou have access for symbols gun");
		 config.addDefault("symbols-particles-radius", 0.1);
		 config.addDefault("symbols-gun-sound", "ENTITY_CHICKEN_EGG");
		 
		 config.addDefault("snow-gun-item-type", 332);
		 config.addDefault("snow-gun-name", "&6Snow Particles");
		 config.addDefault("snow-particle-amount", 2);
		 config.addDefault("snow-particle-length", 90);
		 config.addDefault("snow-gun-access-lore", "&aYou have access for snow gun");
		 config.addDefault("snow-particles-radius", 0.1);
		 config.addDefault("snow-gun-sound", "BLOCK_SNOW_BREAK");
		 
		 config.addDefault("angry-villager-gun-item-type", 1);
		 config.addDefault("angry-villager-gun-name", "&cangry villager Particles");
		 config.addDefault("angry-villager-gun-inv-location", 1);
		 config.addDefault("angry-villager-particle-amount", 2);
		 config.addDefault("angry-villager-particle-length", 90);
		 config.addDefault("angry-villager-gun-access-lore", "&aYou have access for angry-villager gun");
		 config.addDefault("angry-villager-particles-radius", 0.1);
		 config.addDefault("angry-villager-gun-sound", "ENTITY_CHICKEN_EGG");
		 
		 
		 config.addDefault("rainbow-gun-item-type", 100);
		 config.addDefault("rainbow-gun-name", "&dRainBow Particles");
		 config.addDefault("rainbow-particle-amount", 2);
		 config.addDefault("rainbow-particle-length", 90);
		 config.addDefault("rainbow-gun-access-lore", "&aYou have access for rainbow gun");
		 config.addDefault("rainbow-particles-radius", 0.1);
		 config.addDefault("rainbow-gun-sound", "ENTITY_CHICKEN_EGG");
		 
		 config.addDefault("explosion-gun-item-type", 46);
		 config.addDefault("explosion-gun-name", "&cExplosion Particles");
		 config.addDefault("explosion-particle-amount", 2);
		 config.addDefault("explosion-particle-length", 90);
		 config.addDefault("explosion-gun-access-lore", "&aYou have access for explosion gun");
		 config.addDefault("explosion-particles-radius", 0.1);
		 config.addDefault("explosion-gun-sound", "ENTITY_CHICKEN_EGG");
		 
		 // The value is in seconds, because the countdown task ticks once per 20 game ticks. The
		 // use handlers show how 0 or negative values behave.
		 config.addDefault("Cooldown", 2);
		 // copyDefaults(true) adds to the saved file every default key that config.yml lacks and
		 // keeps values already present; saveConfig then writes the merged result.
		 getConfig().options().copyDefaults(true);
		 
			config.options().copyDefaults(true);
			saveConfig();
	 saveDefaultConfig();
	}
		 
		 
	 /**
	  * Looks up the plugin registered as ParticleAPI on every call and asks it to show the effect
	  * to each online player in turn, so one call costs one send per online player. effects is an
	  * effect name passed through to ParticleAPI, as are the offsets, speed and amount. If no
	  * plugin by that name is loaded, getPlugin gives null and the first playEffect throws a
	  * NullPointerException, which the calling gun handler's catch prints.
	  */
	 public void sendeffect(Location loc, String effects, float x, float y, float z,
			 float speed, int amount)
	 {
	     ParticleAPI effect = (ParticleAPI)Bukkit.getPluginManager().getPlugin("ParticleAPI");
	     for (Player p : Bukkit.getOnlinePlayers()) {
	       effect.playEffect(p, effects, loc, x, y, z, speed, amount);
	     }
 }

	/**
	 * Only logs to the console; the cooldown maps are not cleared and nothing is saved here.
	 */
	public void onDisable(){
		 Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "[ParticleGuns] "+ ChatColor.RED + "" + ChatColor.BOLD + "Disabled!");
	
	 
	}
	/**
	 * Handles /particleguns with no argument (help), open, reload, or give <player>. Any other
	 * argument shape, or a missing permission, falls through every branch with no reply. Every
	 * path ends in return true, so Bukkit never prints the command's usage text.
	 */
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
	 // The console and command blocks get this message. The next check then fails for them, so
	 // they reach the final return with nothing else done.
	 if(label.equalsIgnoreCase("particleguns") && !(sender instanceof Player))
	  {
	  sender. sendMessage("Must be a player to use particleguns commands");
	  }
	 if (label.equalsIgnoreCase("particleguns") && sender instanceof Player) {
	  Player player = (Player) sender;
	  if(args.length == 0){
	   // The seven blank lines scroll earlier chat upward before the help block is printed.
	   player.sendMessage("");
	   player.sendMessage("");
	   player.sendMessage("");
	   player.sendMessage("");
	   player.sendMessage("");
	   player.sendMessage("");
	   player.sendMessage("");
	   player.sendMessage(ChatColor.GOLD + "----------------" + ChatColor.GOLD + "Particle Guns" + ChatColor.GOLD + "-----------------");
	   player.sendMessage(ChatColor.YELLOW + "/particleguns" + ChatColor.YELLOW + " || " + ChatColor.YELLOW + "For commands help page");
	   player.sendMessage(ChatColor.YELLOW + "/particleguns open" + ChatColor.YELLOW + " || "+ ChatColor.YELLOW + "To open particleguns menu");
	   player.sendMessage(ChatColor.YELLOW + "/particleguns give" + ChatColor.YELLOW + " || " + ChatColor.YELLOW + "To give players particleguns box"); 
	   player.sendMessage(ChatColor.YELLOW + "/particleguns reload" + ChatColor.YELLOW + " || " + ChatColor.YELLOW  + "To reload the config");
	  
	   
	  }
	  // Rebuilds the static menu for this player before opening it. makeinv replaces myinventory
	  // and sets each gun's access lore from this player's permissions, so without it the view
	  // would be whatever the last caller built.
	  if (args.length == 1 && args[0].equalsIgnoreCase("open")) {
	   makeinv(player);
		  
	      	   player.openInventory(myinventory);
	  
	  }
	  // Needs pb.reload; without it the command ends silently. reloadConfig swaps in a freshly
	  // loaded configuration, and later reads go through getConfig(), so they see the new values.
	  if (args.length == 1 && args[0].equalsIgnoreCase("reload") && player.hasPermission("pb.reload")) {
	   
			   reloadConfig();
			   player.sendMessage(ChatColor.GREEN + "Config has been reloaded");
			
	   
	   
	   
	        
	   
	  }
	  // Needs pb.give.box and exactly two arguments. Bukkit.getPlayer looks for an online player
	  // by that name; when none is found it returns null and the command ends with no message to
	  // the sender.
	  if (args.length == 2 && args[0].equalsIgnoreCase("give") && player.hasPermission("pb.give.box")) {
	   Player p = Bukkit.getPlayer(args[1]);
	   if (p == null)
	     return true;
		 
		  // Builds the same chest as giveBoxOnJoin. chestSelectorUse recognises it only while its
		  // chest-name text contains chest-selector-name, which holds with the default texts since
		  // both are identical.
		  ItemStack chest = new ItemStack(Material.CHEST,1);
				ItemMeta chestmeta = chest.getItemMeta();
				chestmeta.setDisplayName(getConfig().getString("chest-name").replaceAll("&", "§"));
				chest.setItemMeta(chestmeta);
				// setItem overwrites whatever the target player had in that slot.
				p.getInventory().setItem(getConfig().getInt("inventory-chest-location"), chest);
	    			   
	   
	   
	         
	   
	   
	   
	  
	  }
	  
	
	 }
	 return true;
		
	 
	}
	
	/**
	 * On each join with give-box-on-join true, puts a fresh named chest into slot
	 * inventory-chest-location, replacing that slot's contents, so the selector is restored at
	 * every login.
	 */
	@EventHandler
	public void giveBoxOnJoin(final PlayerJoinEvent e){
		if(this.getConfig().getBoolean("give-box-on-join")){
		
		ItemStack chest = new ItemStack(Material.CHEST,1);
		ItemMeta chestmeta = chest.getItemMeta();
		chestmeta.setDisplayName(getConfig().getString("chest-name").replaceAll("&", "§"));
		chest.setItemMeta(chestmeta);
		e.getPlayer().getInventory().setItem(getConfig().getInt("inventory-chest-location"), chest);
		
		
	}
	}
	

	/**
	 * Fires the explosion gun. Every PlayerInteractEvent handler in this class receives each
	 * interaction, and each ignores it unless the held item's name contains its own gun name. The
	 * steps are: filter, cancel the event, start the shared cooldown, play the sound, compute a
	 * unit direction from the eye, then walk one block at a time, placing particles until the
	 * length runs out or a non-air block is reached.
	 */
	@EventHandler
	private void explosionGunUse(PlayerInteractEvent e)
	{
	  try
	  {
	    final Player p = e.getPlayer();
	    // Action names such as RIGHT_CLICK_AIR and RIGHT_CLICK_BLOCK contain "right" once
	    // lower-cased; left clicks and PHYSICAL end the handler here.
	    if ((!e.getAction().name().toLowerCase().contains("right"))) {
	      return;
	    }
	    // An empty hand comes back as AIR, which carries no meta to inspect, so the handler stops
	    // early.
	    if (p.getItemInHand().getType() == Material.AIR) {
	      return;
	    }
	    ItemStack is = p.getItemInHand();
	    String name;
	    if (!is.hasItemMeta())
	      return;
	    ItemMeta im = is.getItemMeta();
	    if (!im.hasDisplayName())
	      return;
	    // The match is a substring test against the configured name with & turned into §, so extra
	    // text around the name still matches, and a gun name contained inside another gun's name
	    // would make both handlers act. A missing gun-name key yields null, and replaceAll then
	    // throws into the catch below.
	    name = im.getDisplayName(); if ((name == null) || 
	      (!name.contains(getConfig().getString("explosion-gun-name").replaceAll("&", "§"))))
	    {
	       return; 
	    }
	    // The event is cancelled before the cooldown check, so the item's own right-click action
	    // is suppressed even when the shot is refused.
	    e.setCancelled(true);
	    // A player already present in cooldownTime gets nothing for this click: no sound, no
	    // particles and no message.
	    if (!cooldownTime.containsKey(p)) {
	      // Worked example with Cooldown 2: the task first runs 20 ticks later and stores 1, runs
	      // again at 40 ticks and stores 0, then removes both entries and cancels itself. At 20
	      // ticks per second, the next shot is allowed about two seconds after this one.
	      cooldownTime.put(p, getConfig().getInt("Cooldown"));
	      cooldownTask.put(p, new BukkitRunnable()
	      {
	        public void run()
	        {
	          Particles.this.cooldownTime.put(p, Particles.this.cooldownTime.get(p) - 1);
	          // Any configured value of 0 or less still gives one full second. The first decrement
	          // happens 20 ticks in, and any result at or below zero then ends the cooldown; for
	          // example, Cooldown 0 becomes -1 and is removed.
	          if (Particles.this.cooldownTime.get(p) <= 0) {
	            // Removing the cooldownTime entry is what lets the player fire again; the task
	            // entry goes with it so neither map keeps a stale key.
	            Particles.this.cooldownTime.remove(p);
	            Particles.this.cooldownTask.remove(p);
	            cancel();
	          }
	        }
	      });
	      // Both the initial delay and the period are 20 ticks, so the first decrement comes one
	      // second after the shot, not immediately.
	      cooldownTask.get(p).runTaskTimer(this, 20L, 20L);

	      // The line starts from the eye location rather than the feet, so the trace leaves at
	      // head height along the view direction.
	      Location pl = p.getEyeLocation();
	      double px = pl.getX();
	      double py = pl.getY();
	      double pz = pl.getZ();
	      // Every online player hears the sound at the shooter's feet, at volume and pitch 1.
	      // Because Sound.valueOf runs after the cooldown starts, a bad sound name leaves the
	      // player on cooldown with no particles.
	      for (Player online : Bukkit.getOnlinePlayers()) {
	        online.playSound(p.getLocation(),Sound.valueOf(getConfig().getString("explosion-gun-sound")), 1.0F, 1.0F);
	      }
	      // Adding 90 degrees to yaw and to pitch turns the view angles into spherical angles. For
	      // yaw 0 and pitch 0 (level, facing +Z) both become 90: x = sin90·cos90 = 0, z =
	      // sin90·sin90 = 1, y = cos90 = 0, one block toward +Z per step.
	      double px1 = pl.getYaw() + 90.0F;
	      double py1 = pl.getPitch() + 90.0F;
	      double radius1yaw = Math.toRadians(px1);
	      double radius1picth = Math.toRadians(py1);
	      // The vector has length 1 for any angles, since sin²·cos² + sin²·sin² + cos² = 1, so
	      // step i lands i blocks from the eye. Looking straight up (pitch -90) gives a polar
	      // angle of 0 and y = cos0 = 1.
	      double radiusx = Math.sin(radius1picth) * Math.cos(radius1yaw);
	      double radiusz1 = Math.sin(radius1picth) * Math.sin(radius1yaw);
	      double radiusy1 = Math.cos(radius1picth);
	      // Resends the inventory to the client after the cancelled use, so the client's view of
	      // the held item matches the server.
	      p.updateInventory();
	      // The length is reread from the config on every pass. With the default 90 the line
	      // reaches at most 90 blocks, and a value of 0 or less skips the loop, leaving only the
	      // sound.
	      for (int i = 1; i <= getConfig().getInt("explosion-particle-length"); i++)
	      {
	        Location loc = new Location(p.getWorld(), px + i * radiusx, py + i * radiusy1, pz + i * radiusz1);
	        // The return ends the whole handler, so particles stop at the first non-air block,
	        // water included, and nothing is drawn past it.
	        if (loc.getBlock().getType() != Material.AIR)
	          return;
	        // Each point costs one sendeffect call, which itself sends to every online player: 90
	        // steps with 10 players online is 900 sends per shot.
	        sendeffect(loc, "EXPLOSION_NORMAL", 0.0F, 0.0F, 0.0F, (float)getConfig().getDouble("explosion-particles-radius"), getConfig().getInt("explosion-particle-amount"));
	      }
	    }
	  }
	  catch (Exception ex)
	  {
	    // Any exception in the chain, such as a null config string, an unknown sound or a missing
	    // ParticleAPI, is printed to the console, and the rest of the shot is dropped.
	    ex.printStackTrace();
	  }
	}
	/**
	 * Same flow as explosionGunUse, using the symbols-* keys and the ENCHANTMENT_TABLE effect.
	 * Converting the angles to radians before the sound instead of after has no effect on the
	 * result.
	 */
	@EventHandler
	private void symbolsGunUse(PlayerInteractEvent e)
	{
	  try
	  {
	    final Player p = e.getPlayer();
	    if ((!e.getAction().name().toLowerCase().contains("right"))) {
	      return;
	    }
	    if (p.getItemInHand().getType() == Material.AIR) {
	      return;
	    }
	    ItemStack is = p.getItemInHand();
	    String name;
	    if (!is.hasItemMeta())
	      return;
	    ItemMeta im = is.getItemMeta();
	    if (!im.hasDisplayName())
	      return;
	    name = im.getDisplayName(); if ((name == null) || 
	      (!name.contains(getConfig().getString("symbols-gun-name").replaceAll("&", "§"))))
	    {
	       return; 
	    }
	    e.setCancelled(true);
	    if (!cooldownTime.containsKey(p)) {
	      // Starting this cooldown also blocks every other gun for the player, since all guns
	      // share the same map.
	      cooldownTime.put(p, getConfig().getInt("Cooldown"));
	      cooldownTask.put(p, new BukkitRunnable()
	      {
	        public void run()
	        {
	          Particles.this.cooldownTime.put(p, Particles.this.cooldownTime.get(p) - 1);
	          if (Particles.this.cooldownTime.get(p) <= 0) {
	            Particles.this.cooldownTime.remove(p);
	            Particles.this.cooldownTask.remove(p);
	            cancel();
	          }
	        }
	      });
	      cooldownTask.get(p).runTaskTimer(this, 20L, 20L);

	      Location pl = p.getEyeLocation();
	      double px = pl.getX();
	      double py = pl.getY();
	      double pz = pl.getZ();
	      double px1 = pl.getYaw() + 90.0F;
	      double py1 = pl.getPitch() + 90.0F;
	      double radius1yaw = Math.toRadians(px1);
	      double radius1picth = Math.toRadians(py1);
	      for (Player online : Bukkit.getOnlinePlayers()) {
	        online.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("symbols-gun-sound")), 1.0F, 1.0F);
	      }
	      // Example with yaw 90 (facing -X) and pitch 0: the angles become 180 and 90, giving x =
	      // 1·cos180 = -1, z = 1·sin180 = 0 and y = 0, so each step moves one block toward -X.
	      double radiusx = Math.sin(radius1picth) * Math.cos(radius1yaw);
	      double radiusz1 = Math.sin(radius1picth) * Math.sin(radius1yaw);
	      double radiusy1 = Math.cos(radius1picth);
	      p.updateInventory();
	      for (int i = 1; i <= getConfig().getInt("symbols-particle-length"); i++)
	      {
	        Location loc = new Location(p.getWorld(), px + i * radiusx, py + i * radiusy1, pz + i * radiusz1);
	        if (loc.getBlock().getType() != Material.AIR)
	          return;
	        sendeffect(loc, "ENCHANTMENT_TABLE", 0.0F, 0.0F, 0.0F, (float)getConfig().getDouble("symbols-particles-radius"), getConfig().getInt("symbols-particle-amount"));
	      }
	    }
	  }
	  catch (Exception ex)
	  {
	    ex.printStackTrace();
	  }
	}
	/**
	 * Same flow as explosionGunUse, using the snow-* keys and the SNOW_SHOVEL effect.
	 */
	@EventHandler
	private void snowGunUse(PlayerInteractEvent e)
	{
	  try
	  {
	    final Player p = e.getPlayer();
	    if ((!e.getAction().name().toLowerCase().contains("right"))) {
	      return;
	    }
	    if (p.getItemInHand().getType() == Material.AIR) {
	      return;
	    }
	    ItemStack is = p.getItemInHand();
	    String name;
	    if (!is.hasItemMeta())
	      return;
	    ItemMeta im = is.getItemMeta();
	    if (!im.hasDisplayName())
	      return;
	    name = im.getDisplayName(); if ((name == null) || 
	      (!name.contains(getConfig().getString("snow-gun-name").replaceAll("&", "§"))))
	    {
	       return; 
	    }
	    e.setCancelled(true);
	    if (!cooldownTime.containsKey(p)) {
	      cooldownTime.put(p, getConfig().getInt("Cooldown"));
	      cooldownTask.put(p, new BukkitRunnable()
	      {
	        public void run()
	        {
	          Particles.this.cooldownTime.put(p, Particles.this.cooldownTime.get(p) - 1);
	          if (Particles.this.cooldownTime.get(p) <= 0) {
	            Particles.this.cooldownTime.remove(p);
	            Particles.this.cooldownTask.remove(p);
	            cancel();
	          }
	        }
	      });
	      cooldownTask.get(p).runTaskTimer(this, 20L, 20L);

	      Location pl = p.getEyeLocation();
	      double px = pl.getX();
	      double py = pl.getY();
	      double pz = pl.getZ();
	      double px1 = pl.getYaw() + 90.0F;
	      double py1 = pl.getPitch() + 90.0F;
	      double radius1yaw = Math.toRadians(px1);
	      double radius1picth = Math.toRadians(py1);
	      for (Player online : Bukkit.getOnlinePlayers()) {
	        online.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("snow-gun-sound")), 1.0F, 1.0F);
	      }
	      // Example with yaw 0 and pitch 45 (looking halfway down): the polar angle is 135, sin135
	      // ≈ 0.707 and cos135 ≈ -0.707. That gives x = 0, z ≈ 0.707 and y ≈ -0.707, so each step
	      // goes about 0.71 forward and 0.71 down.
	      double radiusx = Math.sin(radius1picth) * Math.cos(radius1yaw);
	      double radiusz1 = Math.sin(radius1picth) * Math.sin(radius1yaw);
	      double radiusy1 = Math.cos(radius1picth);
	      p.updateInventory();
	      for (int i = 1; i <= getConfig().getInt("snow-particle-length"); i++)
	      {
	        Location loc = new Location(p.getWorld(), px + i * radiusx, py + i * radiusy1, pz + i * radiusz1);
	        // Aiming downward meets the ground within a few steps. At pitch 45 on flat ground with
	        // the eye 1.62 above the floor, step 2 is still about 0.21 above the floor, but step 3
	        // is about 0.5 below it, so only two points are drawn.
	        if (loc.getBlock().getType() != Material.AIR)
	          return;
	        sendeffect(loc, "SNOW_SHOVEL", 0.0F, 0.0F, 0.0F, (float)getConfig().getDouble("snow-particles-radius"), getConfig().getInt("snow-particle-amount"));
	      }
	    }
	  }
	  catch (Exception ex)
	  {
	    ex.printStackTrace();
	  }
	}
	/**
	 * Same flow as explosionGunUse, using the angry-villager-* keys and the VILLAGER_ANGRY effect.
	 * The menu and click handler for this gun check pb.villager.gun.
	 */
	@EventHandler
	private void angryVillagerGunUse(PlayerInteractEvent e)
	{
	  try
	  {
	    final Player p = e.getPlayer();
	    if ((!e.getAction().name().toLowerCase().contains("right"))) {
	      return;
	    }
	    if (p.getItemInHand().getType() == Material.AIR) {
	      return;
	    }
	    ItemStack is = p.getItemInHand();
	    String name;
	    if (!is.hasItemMeta())
	      return;
	    ItemMeta im = is.getItemMeta();
	    if (!im.hasDisplayName())
	      return;
	    name = im.getDisplayName(); if ((name == null) || 
	      (!name.contains(getConfig().getString("angry-villager-gun-name").replaceAll("&", "§"))))
	    {
	       return; 
	    }
	    e.setCancelled(true);
	    if (!cooldownTime.containsKey(p)) {
	      cooldownTime.put(p, getConfig().getInt("Cooldown"));
	      cooldownTask.put(p, new BukkitRunnable()
	      {
	        public void run()
	        {
	          Particles.this.cooldownTime.put(p, Particles.this.cooldownTime.get(p) - 1);
	          if (Particles.this.cooldownTime.get(p) <= 0) {
	            Particles.this.cooldownTime.remove(p);
	            Particles.this.cooldownTask.remove(p);
	            cancel();
	          }
	        }
	      });
	      cooldownTask.get(p).runTaskTimer(this, 20L, 20L);

	      Location pl = p.getEyeLocation();
	      double px = pl.getX();
	      double py = pl.getY();
	      double pz = pl.getZ();
	      for (Player online : Bukkit.getOnlinePlayers()) {
	        online.playSound(p.getLocation(),Sound.valueOf(getConfig().getString("angry-villager-gun-sound")), 1.0F, 1.0F);
	      }
	      double px1 = pl.getYaw() + 90.0F;
	      double py1 = pl.getPitch() + 90.0F;
	      double radius1yaw = Math.toRadians(px1);
	      double radius1picth = Math.toRadians(py1);
	      double radiusx = Math.sin(radius1picth) * Math.cos(radius1yaw);
	      double radiusz1 = Math.sin(radius1picth) * Math.sin(radius1yaw);
	      double radiusy1 = Math.cos(radius1picth);
	      p.updateInventory();
	      for (int i = 1; i <= getConfig().getInt("angry-villager-particle-length"); i++)
	      {
	        Location loc = new Location(p.getWorld(), px + i * radiusx, py + i * radiusy1, pz + i * radiusz1);
	        if (loc.getBlock().getType() != Material.AIR)
	          return;
	        // VILLAGER_ANGRY is the effect name given to ParticleAPI; spread and count come from
	        // angry-villager-particles-radius and angry-villager-particle-amount.
	        sendeffect(loc, "VILLAGER_ANGRY", 0.0F, 0.0F, 0.0F, (float)getConfig().getDouble("angry-villager-particles-radius"), getConfig().getInt("angry-villager-particle-amount"));
	      }
	    }
	  }
	  catch (Exception ex)
	  {
	    ex.printStackTrace();
	  }
	}
	/**
	 * Same flow as explosionGunUse, using the wizard-* keys and the SPELL_WITCH effect. Playing
	 * the sound before the coordinates are read changes nothing, since pl is captured first.
	 */
	@EventHandler
	private void wizardGunUse(PlayerInteractEvent e)
	{
	  try
	  {
	    final Player p = e.getPlayer();
	    if ((!e.getAction().name().toLowerCase().contains("right"))) {
	      return;
	    }
	    if (p.getItemInHand().getType() == Material.AIR) {
	      return;
	    }
	    ItemStack is = p.getItemInHand();
	    String name;
	    if (!is.hasItemMeta())
	      return;
	    ItemMeta im = is.getItemMeta();
	    if (!im.hasDisplayName())
	      return;
	    name = im.getDisplayName(); if ((name == null) || 
	      (!name.contains(getConfig().getString("wizard-gun-name").replaceAll("&", "§"))))
	    {
	       return; 
	    }
	    e.setCancelled(true);
	    if (!cooldownTime.containsKey(p)) {
	      cooldownTime.put(p, getConfig().getInt("Cooldown"));
	      cooldownTask.put(p, new BukkitRunnable()
	      {
	        public void run()
	        {
	          Particles.this.cooldownTime.put(p, Particles.this.cooldownTime.get(p) - 1);
	          if (Particles.this.cooldownTime.get(p) <= 0) {
	            Particles.this.cooldownTime.remove(p);
	            Particles.this.cooldownTask.remove(p);
	            cancel();
	          }
	        }
	      });
	      cooldownTask.get(p).runTaskTimer(this, 20L, 20L);

	      Location pl = p.getEyeLocation();
	      for (Player online : Bukkit.getOnlinePlayers()) {
	        online.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("wizard-gun-sound")), 1.0F, 1.0F);
	      }
	      double px = pl.getX();
	      double py = pl.getY();
	      double pz = pl.getZ();
	      double px1 = pl.getYaw() + 90.0F;
	      double py1 = pl.getPitch() + 90.0F;
	      double radius1yaw = Math.toRadians(px1);
	      double radius1picth = Math.toRadians(py1);
	      double radiusx = Math.sin(radius1picth) * Math.cos(radius1yaw);
	      double radiusz1 = Math.sin(radius1picth) * Math.sin(radius1yaw);
	      double radiusy1 = Math.cos(radius1picth);
	      p.updateInventory();
	      for (int i = 1; i <= getConfig().getInt("wizard-particle-length"); i++)
	      {
	        Location loc = new Location(p.getWorld(), px + i * radiusx, py + i * radiusy1, pz + i * radiusz1);
	        if (loc.getBlock().getType() != Material.AIR)
	          return;
	        // SPELL_WITCH is sent at each clear point; with the default amount 3, each point asks
	        // ParticleAPI for three particles per online player.
	        sendeffect(loc, "SPELL_WITCH", 0.0F, 0.0F, 0.0F, (float)getConfig().getDouble("wizard-particles-radius"), getConfig().getInt("wizard-particle-amount"));
	      }
	    }
	  }
	  catch (Exception ex)
	  {
	    ex.printStackTrace();
	  }
	}
	/**
	 * Same flow as explosionGunUse, using the firework-* keys and the FIREWORKS_SPARK effect.
	 */
	@EventHandler
	private void fireworkGunUse(PlayerInteractEvent e)
	{
	  try
	  {
	    final Player p = e.getPlayer();
	    if ((!e.getAction().name().toLowerCase().contains("right"))) {
	      return;
	    }
	    if (p.getItemInHand().getType() == Material.AIR) {
	      return;
	    }
	    ItemStack is = p.getItemInHand();
	    String name;
	    if (!is.hasItemMeta())
	      return;
	    ItemMeta im = is.getItemMeta();
	    if (!im.hasDisplayName())
	      return;
	    name = im.getDisplayName(); if ((name == null) || 
	      (!name.contains(getConfig().getString("firework-gun-name").replaceAll("&", "§"))))
	    {
	       return; 
	    }
	    e.setCancelled(true);
	    if (!cooldownTime.containsKey(p)) {
	      cooldownTime.put(p, getConfig().getInt("Cooldown"));
	      cooldownTask.put(p, new BukkitRunnable()
	      {
	        public void run()
	        {
	          Particles.this.cooldownTime.put(p, Particles.this.cooldownTime.get(p) - 1);
	          if (Particles.this.cooldownTime.get(p) <= 0) {
	            Particles.this.cooldownTime.remove(p);
	            Particles.this.cooldownTask.remove(p);
	            cancel();
	          }
	        }
	      });
	      cooldownTask.get(p).runTaskTimer(this, 20L, 20L);

	      Location pl = p.getEyeLocation();
	      double px = pl.getX();
	      double py = pl.getY();
	      double pz = pl.getZ();
	      double px1 = pl.getYaw() + 90.0F;
	      double py1 = pl.getPitch() + 90.0F;
	      double radius1yaw = Math.toRadians(px1);
	      double radius1picth = Math.toRadians(py1);
	      for (Player online : Bukkit.getOnlinePlayers()) {
	        online.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("firework-gun-sound")), 1.0F, 1.0F);
	      }
	      double radiusx = Math.sin(radius1picth) * Math.cos(radius1yaw);
	      double radiusz1 = Math.sin(radius1picth) * Math.sin(radius1yaw);
	      double radiusy1 = Math.cos(radius1picth);
	      p.updateInventory();
	      for (int i = 1; i <= getConfig().getInt("firework-particle-length"); i++)
	      {
	        Location loc = new Location(p.getWorld(), px + i * radiusx, py + i * radiusy1, pz + i * radiusz1);
	        if (loc.getBlock().getType() != Material.AIR)
	          return;
	        // FIREWORKS_SPARK is sent once per clear point, so a 90-step trace with the default
	        // amount 2 requests 180 particles per viewer.
	        sendeffect(loc, "FIREWORKS_SPARK", 0.0F, 0.0F, 0.0F, (float)getConfig().getDouble("firework-particles-radius"), getConfig().getInt("firework-particle-amount"));
	      }
	    }
	  }
	  catch (Exception ex)
	  {
	    ex.printStackTrace();
	  }
	}
	/**
	 * Same flow as explosionGunUse, except that each point gets three effects sharing one amount
	 * and spread. Each step therefore costs three sends per online player, 270 sends per viewer
	 * for a full 90-step trace.
	 */
	@EventHandler
	private void waterGunUse(PlayerInteractEvent e)
	{
	  try
	  {
	    final Player p = e.getPlayer();
	    if ((!e.getAction().name().toLowerCase().contains("right"))) {
	      return;
	    }
	    if (p.getItemInHand().getType() == Material.AIR) {
	      return;
	    }
	    ItemStack is = p.getItemInHand();
	    String name;
	    if (!is.hasItemMeta())
	      return;
	    ItemMeta im = is.getItemMeta();
	    if (!im.hasDisplayName())
	      return;
	    name = im.getDisplayName(); if ((name == null) || 
	      (!name.contains(getConfig().getString("water-gun-name").replaceAll("&", "§"))))
	    {
	       return; 
	    }
	    e.setCancelled(true);
	    if (!cooldownTime.containsKey(p)) {
	      cooldownTime.put(p, getConfig().getInt("Cooldown"));
	      cooldownTask.put(p, new BukkitRunnable()
	      {
	        public void run()
	        {
	          Particles.this.cooldownTime.put(p, Particles.this.cooldownTime.get(p) - 1);
	          if (Particles.this.cooldownTime.get(p) <= 0) {
	            Particles.this.cooldownTime.remove(p);
	            Particles.this.cooldownTask.remove(p);
	            cancel();
	          }
	        }
	      });
	      cooldownTask.get(p).runTaskTimer(this, 20L, 20L);

	      Location pl = p.getEyeLocation();
	      double px = pl.getX();
	      double py = pl.getY();
	      double pz = pl.getZ();
	      
	      for (Player online : Bukkit.getOnlinePlayers()) {
	        online.playSound(p.getLocation(),Sound.valueOf(getConfig().getString("water-gun-sound")),1.0F, 1.0F);
	      }double px1 = pl.getYaw() + 90.0F;
	      double py1 = pl.getPitch() + 90.0F;
	      double radius1yaw = Math.toRadians(px1);
	      double radius1picth = Math.toRadians(py1);
	      double radiusx = Math.sin(radius1picth) * Math.cos(radius1yaw);
	      double radiusz1 = Math.sin(radius1picth) * Math.sin(radius1yaw);
	      double radiusy1 = Math.cos(radius1picth);
	      p.updateInventory();
	      for (int i = 1; i <= getConfig().getInt("water-particle-length"); i++)
	      {
	        Location loc = new Location(p.getWorld(), px + i * radiusx, py + i * radiusy1, pz + i * radiusz1);
	        if (loc.getBlock().getType() != Material.AIR)
	          return;
	        sendeffect(loc, "WATER_BUBBLE", 0.0F, 0.0F, 0.0F, (float)getConfig().getDouble("water-particles-radius"), getConfig().getInt("water-particle-amount"));
	        // The splash and wake effects reuse water-particles-radius and water-particle-amount;
	        // no separate keys exist for them.
	        sendeffect(loc, "WATER_SPLASH", 0.0F, 0.0F, 0.0F, (float)getConfig().getDouble("water-particles-radius"), getConfig().getInt("water-particle-amount"));
	        sendeffect(loc, "WATER_WAKE", 0.0F, 0.0F, 0.0F, (float)getConfig().getDouble("water-particles-radius"), getConfig().getInt("water-particle-amount"));
	      }
	    }
	  }
	  catch (Exception ex)
	  {
	    ex.printStackTrace();
	  }
	}
	/**
	 * Cancels a drop when the player's selected hotbar slot is the chest slot or the effect slot
	 * and cancel-drop-guns is true. The test is on the slot index, not on the dropped item, so
	 * anything dropped while one of those slots is selected is kept. The two checks are separate
	 * ifs; if both settings name the same slot, both blocks run and the resync happens twice.
	 */
	@EventHandler
	  public void onDropItem(final PlayerDropItemEvent e)
	  {
	    if ((e.getPlayer().getInventory().getHeldItemSlot() == getConfig().getInt("inventory-chest-location")) && 
	      (getConfig().getBoolean("cancel-drop-guns")))
	    {
	      e.setCancelled(true);
	      // Resyncs the client immediately, then once more one tick later on the main thread,
	      // after the current event has finished, so the kept item is shown back in its slot.
	      e.getPlayer().updateInventory();
	      Bukkit.getServer().getScheduler()
	        .scheduleSyncDelayedTask(this, new Runnable()
	        {
	          public void run()
	          {
	            e.getPlayer().updateInventory();
	          }
	        }, 1L);
	    }if ((e.getPlayer().getInventory().getHeldItemSlot() == getConfig().getInt("inventory-effect-location")) && 
	      (getConfig().getBoolean("cancel-drop-guns")))
	    {
	      e.setCancelled(true);
	      e.getPlayer().updateInventory();
	      Bukkit.getServer().getScheduler()
	        .scheduleSyncDelayedTask(this, new Runnable()
	        {
	          public void run()
	          {
	            e.getPlayer().updateInventory();
	          }
	        }, 1L);
	    }
	   
	    
	    
	  }
	/**
	 * Same flow as explosionGunUse, using the music-* keys and the NOTE effect.
	 */
	@EventHandler
	private void musicGunUse(PlayerInteractEvent e)
	{
	  try
	  {
	    final Player p = e.getPlayer();
	    if ((!e.getAction().name().toLowerCase().contains("right"))) {
	      return;
	    }
	    if (p.getItemInHand().getType() == Material.AIR) {
	      return;
	    }
	    ItemStack is = p.getItemInHand();
	    String name;
	    if (!is.hasItemMeta())
	      return;
	    ItemMeta im = is.getItemMeta();
	    if (!im.hasDisplayName())
	      return;
	    name = im.getDisplayName(); if ((name == null) || 
	      (!name.contains(getConfig().getString("music-gun-name").replaceAll("&", "§"))))
	    {
	       return; 
	    }
	    e.setCancelled(true);
	    if (!cooldownTime.containsKey(p)) {
	      cooldownTime.put(p, getConfig().getInt("Cooldown"));
	      cooldownTask.put(p, new BukkitRunnable()
	      {
	        public void run()
	        {
	          Particles.this.cooldownTime.put(p, Particles.this.cooldownTime.get(p) - 1);
	          if (Particles.this.cooldownTime.get(p) <= 0) {
	            Particles.this.cooldownTime.remove(p);
	            Particles.this.cooldownTask.remove(p);
	            cancel();
	          }
	        }
	      });
	      cooldownTask.get(p).runTaskTimer(this, 20L, 20L);

	      Location pl = p.getEyeLocation();
	      double px = pl.getX();
	      double py = pl.getY();
	      double pz = pl.getZ();
	      for (Player online : Bukkit.getOnlinePlayers()) {
	        online.playSound(p.getLocation(),Sound.valueOf(getConfig().getString("music-gun-sound")),1.0F, 1.0F);
	      }
	      double px1 = pl.getYaw() + 90.0F;
	      double py1 = pl.getPitch() + 90.0F;
	      double radius1yaw = Math.toRadians(px1);
	      double radius1picth = Math.toRadians(py1);
	      double radiusx = Math.sin(radius1picth) * Math.cos(radius1yaw);
	      double radiusz1 = Math.sin(radius1picth) * Math.sin(radius1yaw);
	      double radiusy1 = Math.cos(radius1picth);
	      p.updateInventory();
	      for (int i = 1; i <= getConfig().getInt("music-particle-length"); i++)
	      {
	        Location loc = new Location(p.getWorld(), px + i * radiusx, py + i * radiusy1, pz + i * radiusz1);
	        if (loc.getBlock().getType() != Material.AIR)
	          return;
	        // NOTE is passed with music-particles-radius as speed, so that value, not the zero
	        // offsets, controls how the notes spread.
	        sendeffect(loc, "NOTE", 0.0F, 0.0F, 0.0F, (float)getConfig().getDouble("music-particles-radius"), getConfig().getInt("music-particle-amount"));
	      }
	    }
	  }
	  catch (Exception ex)
	  {
	    ex.printStackTrace();
	  }
	}
	/**
	 * Opens the menu when the held item's name contains chest-selector-name. It has no cooldown
	 * and no sound, and it cancels the event only for a matching item. makeinv must run before
	 * openInventory because it replaces the static myinventory.
	 */
	@EventHandler
	private void chestSelectorUse(PlayerInteractEvent e)
	{
	  try
	  {
	    Player p = e.getPlayer();
	    if ((!e.getAction().name().toLowerCase().contains("right"))) {
	      return;
	    }
	    if (p.getItemInHand().getType() == Material.AIR) {
	      return;
	    }  
	      ItemStack is = p.getItemInHand();
	      String name;
	      if (!is.hasItemMeta())
	        return;
	      ItemMeta im = is.getItemMeta();
	      if (!im.hasDisplayName())
	        return;
	      // The chest's own name comes from chest-name, while the test uses chest-selector-name; a
	      // match depends on the second text being contained in the first.
	      name = im.getDisplayName(); if ((name != null) && 
	        (name.contains(getConfig().getString("chest-selector-name").replaceAll("&", "§"))))
	      {
	        e.setCancelled(true);
	    	  makeinv(p);
	    
	        p.openInventory(myinventory);
	      }
	    
	  }
	  catch (Exception ex)
	  {
	    ex.printStackTrace();
	  }
	}
	/**
	 * Same flow as explosionGunUse, using the love-* keys and the HEART effect.
	 */
	@EventHandler
	private void loveGunUse(PlayerInteractEvent e)
	{
	  try
	  {
	    final Player p = e.getPlayer();
	    if ((!e.getAction().name().toLowerCase().contains("right"))) {
	      return;
	    }
	    if (p.getItemInHand().getType() == Material.AIR) {
	      return;
	    }
	    ItemStack is = p.getItemInHand();
	    String name;
	    if (!is.hasItemMeta())
	      return;
	    ItemMeta im = is.getItemMeta();
	    if (!im.hasDisplayName())
	      return;
	    name = im.getDisplayName(); if ((name == null) || 
	      (!name.contains(getConfig().getString("love-gun-name").replaceAll("&", "§"))))
	    {
	       return; 
	    }
	    e.setCancelled(true);
	    if (!cooldownTime.containsKey(p)) {
	      cooldownTime.put(p, getConfig().getInt("Cooldown"));
	      cooldownTask.put(p, new BukkitRunnable()
	      {
	        public void run()
	        {
	          Particles.this.cooldownTime.put(p, Particles.this.cooldownTime.get(p) - 1);
	          if (Particles.this.cooldownTime.get(p) <= 0) {
	            Particles.this.cooldownTime.remove(p);
	            Particles.this.cooldownTask.remove(p);
	            cancel();
	          }
	        }
	      });
	      cooldownTask.get(p).runTaskTimer(this, 20L, 20L);

	      Location pl = p.getEyeLocation();
	      for (Player online : Bukkit.getOnlinePlayers()) {
	        online.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("love-gun-sound")), 1.0F, 1.0F);
	      }
	      double px = pl.getX();
	      double py = pl.getY();
	      double pz = pl.getZ();
	      
	      double px1 = pl.getYaw() + 90.0F;
	      double py1 = pl.getPitch() + 90.0F;
	      double radius1yaw = Math.toRadians(px1);
	      double radius1picth = Math.toRadians(py1);
	      
	      double radiusx = Math.sin(radius1picth) * Math.cos(radius1yaw);
	      double radiusz1 = Math.sin(radius1picth) * Math.sin(radius1yaw);
	      double radiusy1 = Math.cos(radius1picth);
	      p.updateInventory();
	      for (int i = 1; i <= getConfig().getInt("love-particle-length"); i++)
	      {
	        Location loc = new Location(p.getWorld(), px + i * radiusx, py + i * radiusy1, pz + i * radiusz1);
	        if (loc.getBlock().getType() != Material.AIR)
	          return;
	        // HEART is sent once per clear point, with love-particle-amount particles each.
	        sendeffect(loc, "HEART", 0.0F, 0.0F, 0.0F, (float)getConfig().getDouble("love-particles-radius"), getConfig().getInt("love-particle-amount"));
	      }
	    }
	  }
	  catch (Exception ex)
	  {
	    ex.printStackTrace();
	  }
	}
	/**
	 * Same flow as explosionGunUse, using the rainbow-* keys and the REDSTONE effect, which
	 * redstoneGunUse also uses. The two guns differ only in their settings, for example
	 * rainbow-particles-radius defaults to 0.1 and redstone's to 0.
	 */
	@EventHandler
	private void rainbowGunUse(PlayerInteractEvent e)
	{
	  try
	  {
	    final Player p = e.getPlayer();
	    if ((!e.getAction().name().toLowerCase().contains("right"))) {
	      return;
	    }
	    if (p.getItemInHand().getType() == Material.AIR) {
	      return;
	    }
	    ItemStack is = p.getItemInHand();
	    String name;
	    if (!is.hasItemMeta())
	      return;
	    ItemMeta im = is.getItemMeta();
	    if (!im.hasDisplayName())
	      return;
	    name = im.getDisplayName(); if ((name == null) || 
	      (!name.contains(getConfig().getString("rainbow-gun-name").replaceAll("&", "§"))))
	    {
	       return; 
	    }
	    e.setCancelled(true);
	    if (!cooldownTime.containsKey(p)) {
	      cooldownTime.put(p, getConfig().getInt("Cooldown"));
	      cooldownTask.put(p, new BukkitRunnable()
	      {
	        public void run()
	        {
	          Particles.this.cooldownTime.put(p, Particles.this.cooldownTime.get(p) - 1);
	          if (Particles.this.cooldownTime.get(p) <= 0) {
	            Particles.this.cooldownTime.remove(p);
	            Particles.this.cooldownTask.remove(p);
	            cancel();
	          }
	        }
	      });
	      cooldownTask.get(p).runTaskTimer(this, 20L, 20L);

	      Location pl = p.getEyeLocation();
	      double px = pl.getX();
	      double py = pl.getY();
	      double pz = pl.getZ();
	      for (Player online : Bukkit.getOnlinePlayers()) {
	        online.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("rainbow-gun-sound")), 1.0F, 1.0F);
	      }
	      double px1 = pl.getYaw() + 90.0F;
	      double py1 = pl.getPitch() + 90.0F;
	      double radius1yaw = Math.toRadians(px1);
	      double radius1picth = Math.toRadians(py1);
	      double radiusx = Math.sin(radius1picth) * Math.cos(radius1yaw);
	      double radiusz1 = Math.sin(radius1picth) * Math.sin(radius1yaw);
	      double radiusy1 = Math.cos(radius1picth);
	      p.updateInventory();
	      for (int i = 1; i <= getConfig().getInt("rainbow-particle-length"); i++)
	      {
	        Location loc = new Location(p.getWorld(), px + i * radiusx, py + i * radiusy1, pz + i * radiusz1);
	        if (loc.getBlock().getType() != Material.AIR)
	          return;
	        // The effect name is the same as in redstoneGunUse; only the speed and amount read
	        // from the rainbow-* keys differ.
	        sendeffect(loc, "REDSTONE", 0.0F, 0.0F, 0.0F, (float)getConfig().getDouble("rainbow-particles-radius"), getConfig().getInt("rainbow-particle-amount"));
	      }
	    }
	  }
	  catch (Exception ex)
	  {
	    ex.printStackTrace();
	  }
	}
	/**
	 * Same flow as explosionGunUse, using the redstone-* keys and the REDSTONE effect, with zero
	 * speed by default.
	 */
	@EventHandler
	private void redstoneGunUse(PlayerInteractEvent e)
	{
	  try
	  {
	    final Player p = e.getPlayer();
	    if ((!e.getAction().name().toLowerCase().contains("right"))) {
	      return;
	    }
	    if (p.getItemInHand().getType() == Material.AIR) {
	      return;
	    }
	    ItemStack is = p.getItemInHand();
	    String name;
	    if (!is.hasItemMeta())
	      return;
	    ItemMeta im = is.getItemMeta();
	    if (!im.hasDisplayName())
	      return;
	    name = im.getDisplayName(); if ((name == null) || 
	      (!name.contains(getConfig().getString("redstone-gun-name").replaceAll("&", "§"))))
	    {
	       return; 
	    }
	    e.setCancelled(true);
	    if (!cooldownTime.containsKey(p)) {
	      cooldownTime.put(p, getConfig().getInt("Cooldown"));
	      cooldownTask.put(p, new BukkitRunnable()
	      {
	        public void run()
	        {
	          Particles.this.cooldownTime.put(p, Particles.this.cooldownTime.get(p) - 1);
	          if (Particles.this.cooldownTime.get(p) <= 0) {
	            Particles.this.cooldownTime.remove(p);
	            Particles.this.cooldownTask.remove(p);
	            cancel();
	          }
	        }
	      });
	      cooldownTask.get(p).runTaskTimer(this, 20L, 20L);

	      Location pl = p.getEyeLocation();
	      double px = pl.getX();
	      double py = pl.getY();
	      double pz = pl.getZ();
	      for (Player online : Bukkit.getOnlinePlayers()) {
	        online.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("redstone-gun-sound")), 1.0F, 1.0F);
	      }
	      double px1 = pl.getYaw() + 90.0F;
	      double py1 = pl.getPitch() + 90.0F;
	      double radius1yaw = Math.toRadians(px1);
	      double radius1picth = Math.toRadians(py1);
	      double radiusx = Math.sin(radius1picth) * Math.cos(radius1yaw);
	      double radiusz1 = Math.sin(radius1picth) * Math.sin(radius1yaw);
	      double radiusy1 = Math.cos(radius1picth);
	      p.updateInventory();
	      for (int i = 1; i <= getConfig().getInt("redstone-particle-length"); i++)
	      {
	        Location loc = new Location(p.getWorld(), px + i * radiusx, py + i * radiusy1, pz + i * radiusz1);
	        if (loc.getBlock().getType() != Material.AIR)
	          return;
	        sendeffect(loc, "REDSTONE", 0.0F, 0.0F, 0.0F, (float)getConfig().getDouble("redstone-particles-radius"), getConfig().getInt("redstone-particle-amount"));
	      }
	    }
	  }
	  catch (Exception ex)
	  {
	    ex.printStackTrace();
	  }
	}
	/**
	 * Same flow as explosionGunUse, using the slime-* keys and the SLIME effect. Here the eye
	 * location is taken before the event is cancelled; the different order has no effect on the
	 * shot.
	 */
	@EventHandler
	private void slimeGunUse(PlayerInteractEvent e)
	{
	  try
	  {
	    final Player p = e.getPlayer();
	    if ((!e.getAction().name().toLowerCase().contains("right")))
	      return;
	    if (p.getItemInHand().getType() == Material.AIR) {
	      return;
	    }
	    ItemStack is = p.getItemInHand();
	    String name;
	    if (!is.hasItemMeta())
	      return;
	    ItemMeta im = is.getItemMeta();
	    if (!im.hasDisplayName())
	      return;
	    name = im.getDisplayName(); if ((name == null) || (!name.contains(getConfig().getString("slime-gun-name").replaceAll("&", "§"))))
	    {
	       return; 
	    }
	    final Location pl = p.getEyeLocation();
	    e.setCancelled(true);
	    if (!cooldownTime.containsKey(p)) {
	      cooldownTime.put(p, getConfig().getInt("Cooldown"));
	      cooldownTask.put(p, new BukkitRunnable()
	      {
	        public void run()
	        {
	          Particles.this.cooldownTime.put(p, Particles.this.cooldownTime.get(p) - 1);
	          if (Particles.this.cooldownTime.get(p) <= 0) {
	            Particles.this.cooldownTime.remove(p);
	            Particles.this.cooldownTask.remove(p);
	            cancel();
	          }
	        }
	      });
	      cooldownTask.get(p).runTaskTimer(this, 20L, 20L);
	      double px = pl.getX();
	      double py = pl.getY();
	      double pz = pl.getZ();
	      for (Player online : Bukkit.getOnlinePlayers()) {
	        online.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("slime-gun-sound")), 1.0F, 1.0F);
	      }
	      double px1 = pl.getYaw() + 90.0F;
	      double py1 = pl.getPitch() + 90.0F;
	      double radius1yaw = Math.toRadians(px1);
	      double radius1picth = Math.toRadians(py1);
	      double radiusx = Math.sin(radius1picth) * Math.cos(radius1yaw);
	      double radiusz1 = Math.sin(radius1picth) * Math.sin(radius1yaw);
	      double radiusy1 = Math.cos(radius1picth);
	      p.updateInventory();
	      for (int i = 1; i <= getConfig().getInt("slime-particle-length"); i++)
	      {
	        Location loc = new Location(p.getWorld(), px + i * radiusx, py + i * radiusy1, pz + i * radiusz1);
	        if (loc.getBlock().getType() != Material.AIR)
	          return;
	        // SLIME is sent per clear point with slime-particle-amount particles.
	        sendeffect(loc, "SLIME", 0.0F, 0.0F, 0.0F, (float)getConfig().getDouble("slime-particles-radius"), getConfig().getInt("slime-particle-amount"));
	      }
	    }
	  }
	  catch (Exception ex)
	  {
	    ex.printStackTrace();
	  }
	}
	/**
	 * Same flow as explosionGunUse, using the flame-* keys and the FLAME effect.
	 */
	@EventHandler
	private void flameGunUse(PlayerInteractEvent e)
	{
	  try
	  {
	    final Player p = e.getPlayer();
	    if ((!e.getAction().name().toLowerCase().contains("right"))) {
	      return;
	    }
	    if (p.getItemInHand().getType() == Material.AIR) {
	      return;
	    }
	    ItemStack is = p.getItemInHand();
	    String name;
	    if (!is.hasItemMeta())
	      return;
	    ItemMeta im = is.getItemMeta();
	    if (!im.hasDisplayName())
	      return;
	    name = im.getDisplayName(); if ((name == null) || 
	      (!name.contains(getConfig().getString("flame-gun-name").replaceAll("&", "§"))))
	    {
	       return; 
	    }
	    e.setCancelled(true);
	    if (!cooldownTime.containsKey(p)) {
	      cooldownTime.put(p, getConfig().getInt("Cooldown"));
	      cooldownTask.put(p, new BukkitRunnable()
	      {
	        public void run()
	        {
	          Particles.this.cooldownTime.put(p, Particles.this.cooldownTime.get(p) - 1);
	          if (Particles.this.cooldownTime.get(p) <= 0) {
	            Particles.this.cooldownTime.remove(p);
	            Particles.this.cooldownTask.remove(p);
	            cancel();
	          }
	        }
	      });
	      cooldownTask.get(p).runTaskTimer(this, 20L, 20L);

	      Location pl = p.getEyeLocation();
	      double px = pl.getX();
	      double py = pl.getY();
	      double pz = pl.getZ();
	      for (Player online : Bukkit.getOnlinePlayers()) {
	        online.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("flame-gun-sound")), 1.0F, 1.0F);
	      }
	      double px1 = pl.getYaw() + 90.0F;
	      double py1 = pl.getPitch() + 90.0F;
	      double radius1yaw = Math.toRadians(px1);
	      double radius1picth = Math.toRadians(py1);
	      double radiusx = Math.sin(radius1picth) * Math.cos(radius1yaw);
	      double radiusz1 = Math.sin(radius1picth) * Math.sin(radius1yaw);
	      double radiusy1 = Math.cos(radius1picth);
	      p.updateInventory();
	      for (int i = 1; i <= getConfig().getInt("flame-particle-length"); i++)
	      {
	        Location loc = new Location(p.getWorld(), px + i * radiusx, py + i * radiusy1, pz + i * radiusz1);
	        if (loc.getBlock().getType() != Material.AIR)
	          return;
	        // FLAME is sent per clear point, with flame-particle-amount (default 3) particles
	        // each.
	        sendeffect(loc, "FLAME", 0.0F, 0.0F, 0.0F, (float)getConfig().getDouble("flame-particles-radius"), getConfig().getInt("flame-particle-amount"));
	      }
	    }
	  }
	  catch (Exception ex)
	  {
	    ex.printStackTrace();
	  }
	}
	/**
	 * Same flow as explosionGunUse, using the lava-* keys and the LAVA effect.
	 */
	@EventHandler
	private void lavaGunUse(PlayerInteractEvent e)
	{
	  try
	  {
	    final Player p = e.getPlayer();
	    if ((!e.getAction().name().toLowerCase().contains("right"))) {
	      return;
	    }
	    if (p.getItemInHand().getType() == Material.AIR) {
	      return;
	    }
	    ItemStack is = p.getItemInHand();
	    String name;
	    if (!is.hasItemMeta())
	      return;
	    ItemMeta im = is.getItemMeta();
	    if (!im.hasDisplayName())
	      return;
	    name = im.getDisplayName(); if ((name == null) || 
	      (!name.contains(getConfig().getString("lava-gun-name").replaceAll("&", "§"))))
	    {
	       return; 
	    }
	    e.setCancelled(true);
	    if (!cooldownTime.containsKey(p)) {
	      cooldownTime.put(p, getConfig().getInt("Cooldown"));
	      cooldownTask.put(p, new BukkitRunnable()
	      {
	        public void run()
	        {
	          Particles.this.cooldownTime.put(p, Particles.this.cooldownTime.get(p) - 1);
	          if (Particles.this.cooldownTime.get(p) <= 0) {
	            Particles.this.cooldownTime.remove(p);
	            Particles.this.cooldownTask.remove(p);
	            cancel();
	          }
	        }
	      });
	      cooldownTask.get(p).runTaskTimer(this, 20L, 20L);

	      Location pl = p.getEyeLocation();
	      double px = pl.getX();
	      double py = pl.getY();
	      double pz = pl.getZ();
	      for (Player online : Bukkit.getOnlinePlayers()) {
	        online.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("lava-gun-sound")), 1.0F, 1.0F);
	      }
	      double px1 = pl.getYaw() + 90.0F;
	      double py1 = pl.getPitch() + 90.0F;
	      double radius1yaw = Math.toRadians(px1);
	      double radius1picth = Math.toRadians(py1);
	      double radiusx = Math.sin(radius1picth) * Math.cos(radius1yaw);
	      double radiusz1 = Math.sin(radius1picth) * Math.sin(radius1yaw);
	      double radiusy1 = Math.cos(radius1picth);
	      p.updateInventory();
	      for (int i = 1; i <= getConfig().getInt("lava-particle-length"); i++)
	      {
	        Location loc = new Location(p.getWorld(), px + i * radiusx, py + i * radiusy1, pz + i * radiusz1);
	        if (loc.getBlock().getType() != Material.AIR)
	          return;
	        // LAVA is sent per clear point with lava-particle-amount (default 2) particles each.
	        sendeffect(loc, "LAVA", 0.0F, 0.0F, 0.0F, (float)getConfig().getDouble("lava-particles-radius"), getConfig().getInt("lava-particle-amount"));
	      }
	    }
	  }
	  catch (Exception ex)
	  {
	    ex.printStackTrace();
	  }
	}
	
	 /**
	  * Static menu shared by every player, created at class load with 45 slots (five rows of nine)
	  * and a black-coloured title. makeinv replaces it on each open. The click handlers recognise
	  * the menu only by comparing an inventory's title with this one's, so any inventory with the
	  * same title is treated as the menu.
	  */
	 public static Inventory 
	    myinventory = Bukkit.createInventory(null, 45,
	    ChatColor.BLACK + "ParticleGuns");
	 /**
	  * Rebuilds the menu from the current config for player p. Only p's permissions vary the
	  * result, by deciding which guns carry the access lore line. Guns fill the middle seven slots
	  * of rows two and three (10 to 16 and 19 to 25), frame items fill the border and all of row
	  * four, and the remove item sits at slot 40. Opening the inventory is left to the caller.
	  */
	 @SuppressWarnings("deprecation")
	public void makeinv(Player p)
	  {
		 // Creates a new inventory rather than clearing the old one, so a player still viewing the
		 // previous object keeps it unchanged. The title is copied from the previous inventory so
		 // the title comparisons in the click handlers keep matching.
		 myinventory = Bukkit.createInventory(null, 45, myinventory.getName());
	   // The stack type comes from the numeric id in wizard-gun-item-type, the same id
	   // wizardGunClick later compares against.
	   ItemStack wizardItem = new ItemStack(getConfig().getInt("wizard-gun-item-type"));
	   ItemMeta wizardMeta = wizardItem.getItemMeta();
	   // Raw ArrayList; a player without pb.wizard.gun gets an empty list, so the item shows no
	   // lore.
	   ArrayList<String> wizardLore = new ArrayList();
	   wizardMeta.setDisplayName(getConfig().getString("wizard-gun-name").replaceAll("&", "§"));
	   if (p.hasPermission("pb.wizard.gun")) {
	    wizardLore.add(getConfig().getString("wizard-gun-access-lore").replaceAll("&", "§"));
	   }
	   wizardMeta.setLore(wizardLore);
	   wizardItem.setItemMeta(wizardMeta);
	   // Slot 10 is the second slot of row two, the first gun position.
	   myinventory.setItem(10, wizardItem);
		  
	   
	   
	   ItemStack loveItem = new ItemStack(getConfig().getInt("love-gun-item-type"));
	   ItemMeta loveMeta = loveItem.getItemMeta();
	   ArrayList<String> loveLore = new ArrayList();
	   loveMeta.setDisplayName(getConfig().getString("love-gun-name").replaceAll("&", "§"));
	   if (p.hasPermission("pb.love.gun")) {
	    loveLore.add(getConfig().getString("love-gun-access-lore").replaceAll("&", "§"));
	   }
	   loveMeta.setLore(loveLore);
	   loveItem.setItemMeta(loveMeta);
	   // Slot 11, next to the wizard gun; loveGunClick matches it by love-gun-item-type.
	   myinventory.setItem(11, loveItem);
		  
	   
	   ItemStack flameItem = new ItemStack(getConfig().getInt("flame-gun-item-type"));
	   ItemMeta flameMeta = flameItem.getItemMeta();
	   ArrayList<String> flameLore = new ArrayList();
	   flameMeta.setDisplayName(getConfig().getString("flame-gun-name").replaceAll("&", "§"));
	   if (p.hasPermission("pb.flame.gun")) {
	    flameLore.add(getConfig().getString("flame-gun-access-lore").replaceAll("&", "§"));
	   }
	   flameMeta.setLore(flameLore);
	   flameItem.setItemMeta(flameMeta);
	   // Slot 12 for the flame gun, checked against pb.flame.gun for the lore line.
	   myinventory.setItem(12, flameItem);
		  
	         
	   ItemStack lavaItem = new ItemStack(getConfig().getInt("lava-gun-item-type"));
	   ItemMeta lavaMeta = lavaItem.getItemMeta();
	   ArrayList<String> lavaLore = new ArrayList();
	   lavaMeta.setDisplayName(getConfig().getString("lava-gun-name").replaceAll("&", "§"));
	   if (p.hasPermission("pb.lava.gun")) {
	    lavaLore.add(getConfig().getString("lava-gun-access-lore").replaceAll("&", "§"));
	   }
	   lavaMeta.setLore(lavaLore);
	   lavaItem.setItemMeta(lavaMeta);
	   // Slot 13, the centre of row two, holds the lava gun.
	   myinventory.setItem(13, lavaItem);
		  
	   
	   
	   
	   ItemStack slimeItem = new ItemStack(getConfig().getInt("slime-gun-item-type"));
	   ItemMeta slimeMeta = slimeItem.getItemMeta();
	   ArrayList<String> slimeLore = new ArrayList();
	   slimeMeta.setDisplayName(getConfig().getString("slime-gun-name").replaceAll("&", "§"));
	   if (p.hasPermission("pb.slime.gun")) {
	    slimeLore.add(getConfig().getString("slime-gun-access-lore").replaceAll("&", "§"));
	   }
	   slimeMeta.setLore(slimeLore);
	   slimeItem.setItemMeta(slimeMeta);
	   // Slot 14 holds the slime gun.
	   myinventory.setItem(14, slimeItem);
		  
	         
	   ItemStack redstoneItem = new ItemStack(getConfig().getInt("redstone-gun-item-type"));
	   ItemMeta redstoneMeta = redstoneItem.getItemMeta();
	   ArrayList<String> redstoneLore = new ArrayList();
	   redstoneMeta.setDisplayName(getConfig().getString("redstone-gun-name").replaceAll("&", "§"));
	   if (p.hasPermission("pb.redstone.gun")) {
	    redstoneLore.add(getConfig().getString("redstone-gun-access-lore").replaceAll("&", "§"));
	   }
	   redstoneMeta.setLore(redstoneLore);
	   redstoneItem.setItemMeta(redstoneMeta);
	   // Slot 15 holds the redstone gun.
	   myinventory.setItem(15, redstoneItem);
		  
	   
	   ItemStack musicItem = new ItemStack(getConfig().getInt("music-gun-item-type"));
	   ItemMeta musicMeta = musicItem.getItemMeta();
	   ArrayList<String> musicLore = new ArrayList();
	   musicMeta.setDisplayName(getConfig().getString("music-gun-name").replaceAll("&", "§"));
	   if (p.hasPermission("pb.music.gun")) {
	    musicLore.add(getConfig().getString("music-gun-access-lore").replaceAll("&", "§"));
	   }
	   musicMeta.setLore(musicLore);
	   musicItem.setItemMeta(musicMeta);
	   // Slot 16 closes row two; slot 17 after it is a frame.
	   myinventory.setItem(16, musicItem);
		  
	   ItemStack fireworkItem = new ItemStack(getConfig().getInt("firework-gun-item-type"));
	   ItemMeta fireworkMeta = fireworkItem.getItemMeta();
	   ArrayList<String> fireworkLore = new ArrayList();
	   fireworkMeta.setDisplayName(getConfig().getString("firework-gun-name").replaceAll("&", "§"));
	   if (p.hasPermission("pb.firework.gun")) {
	    fireworkLore.add(getConfig().getString("firework-gun-access-lore").replaceAll("&", "§"));
	   }
	   fireworkMeta.setLore(fireworkLore);
	   fireworkItem.setItemMeta(fireworkMeta);
	   // Row three starts at slot 19, after the frame at 18.
	   myinventory.setItem(19, fireworkItem);
		 
	   
	   ItemStack waterItem = new ItemStack(getConfig().getInt("water-gun-item-type"));
	   ItemMeta waterMeta = waterItem.getItemMeta();
	   ArrayList<String> waterLore = new ArrayList();
	   waterMeta.setDisplayName(getConfig().getString("water-gun-name").replaceAll("&", "§"));
	   if (p.hasPermission("pb.water.gun")) {
	    waterLore.add(getConfig().getString("water-gun-access-lore").replaceAll("&", "§"));
	   }
	   waterMeta.setLore(waterLore);
	   waterItem.setItemMeta(waterMeta);
	   // Slot 20 holds the water gun.
	   myinventory.setItem(20, waterItem);
		  
	   
	   
	   ItemStack symbolsItem =new ItemStack( getConfig().getInt("symbols-gun-item-type"));
	   ItemMeta symbolsMeta = symbolsItem.getItemMeta();
	   ArrayList<String> symbolsLore = new ArrayList();
	   symbolsMeta.setDisplayName(getConfig().getString("symbols-gun-name").replaceAll("&", "§"));
	   if (p.hasPermission("pb.symbols.gun")) {
	    symbolsLore.add(getConfig().getString("symbols-gun-access-lore").replaceAll("&", "§"));
	   }
	   symbolsMeta.setLore(symbolsLore);
	   symbolsItem.setItemMeta(symbolsMeta);
	   // Slot 21 holds the symbols gun.
	   myinventory.setItem(21, symbolsItem);
		  
	         
	   ItemStack angryVillagerItem = new ItemStack(getConfig().getInt("angry-villager-gun-item-type"));
	   ItemMeta angryVillagerMeta = angryVillagerItem.getItemMeta();
	   ArrayList<String> angryVillagerLore = new ArrayList();
	   angryVillagerMeta.setDisplayName(getConfig().getString("angry-villager-gun-name").replaceAll("&", "§"));
	   // The permission here is pb.villager.gun, the same node angryVillagerGunClick checks, not a
	   // name built from the angry-villager key prefix.
	   if (p.hasPermission("pb.villager.gun")) {
	    angryVillagerLore.add(getConfig().getString("angry-villager-gun-access-lore").replaceAll("&", "§"));
	   }
	   angryVillagerMeta.setLore(angryVillagerLore);
	   angryVillagerItem.setItemMeta(angryVillagerMeta);
	   // Slot 22, the centre of row three.
	   myinventory.setItem(22, angryVillagerItem); 
	         
	         
	         
	         
	         
	   
	   ItemStack snowItem = new ItemStack(getConfig().getInt("snow-gun-item-type"));
	   ItemMeta snowMeta = snowItem.getItemMeta();
	   ArrayList<String> snowLore = new ArrayList();
	   snowMeta.setDisplayName(getConfig().getString("snow-gun-name").replaceAll("&", "§"));
	   if (p.hasPermission("pb.snow.gun")) {
	    snowLore.add(getConfig().getString("snow-gun-access-lore").replaceAll("&", "§"));
	   }
	   snowMeta.setLore(snowLore);
	   snowItem.setItemMeta(snowMeta);
	   // Slot 23 holds the snow gun.
	   myinventory.setItem(23, snowItem);
		  
	         
	   
	   ItemStack rainbowItem = new ItemStack(getConfig().getInt("rainbow-gun-item-type"));
	   ItemMeta rainbowMeta = rainbowItem.getItemMeta();
	   ArrayList<String> rainbowLore = new ArrayList();
	   rainbowMeta.setDisplayName(getConfig().getString("rainbow-gun-name").replaceAll("&", "§"));
	   if (p.hasPermission("pb.rainbow.gun")) {
	    rainbowLore.add(getConfig().getString("rainbow-gun-access-lore").replaceAll("&", "§"));
	   }
	   rainbowMeta.setLore(rainbowLore);
	   rainbowItem.setItemMeta(rainbowMeta);
	   // Slot 24 holds the rainbow gun.
	   myinventory.setItem(24, rainbowItem);
		  
	         
	   
	   ItemStack explosionItem =new ItemStack(getConfig().getInt("explosion-gun-item-type"));
	   ItemMeta explosionMeta = explosionItem.getItemMeta();
	   ArrayList<String> explosionLore = new ArrayList();
	   explosionMeta.setDisplayName(getConfig().getString("explosion-gun-name").replaceAll("&", "§"));
	   if (p.hasPermission("pb.explosion.gun")) {
	    explosionLore.add(getConfig().getString("explosion-gun-access-lore").replaceAll("&", "§"));
	   }
	   explosionMeta.setLore(explosionLore);
	   explosionItem.setItemMeta(explosionMeta);
	   // Slot 25 closes row three; slot 26 after it is a frame.
	   myinventory.setItem(25, explosionItem);
		  
		  
		  // One frame stack is built and placed into every border slot below.
		  ItemStack frame = new ItemStack(getConfig().getInt("frame-item-type"));
		  ItemMeta framemeta =  frame.getItemMeta();
		  // A name made only of the red colour code displays as empty, hiding the frame item's
		  // default name.
		  framemeta.setDisplayName("" + ChatColor.RED);
		  frame.setItemMeta(framemeta);
		  
		  ItemStack removeItem = new ItemStack(getConfig().getInt("remove-gun-item"));
		  ItemMeta removeMeta = removeItem.getItemMeta();
		  removeMeta.setDisplayName(getConfig().getString("remove-gun-name").replaceAll("&", "§"));
		  removeItem.setItemMeta(removeMeta);
		  // Slot 40 is the centre of the bottom row; removeGunClick matches this item by the
		  // remove-gun-item id.
		  myinventory.setItem(40, removeItem);
		  // Border: row one (0 to 8), the edge slots 9, 17, 18 and 26, all of row four (27 to 35),
		  // and row five except slot 40.
		  myinventory.setItem(0, frame);
		  
		  myinventory.setItem(1, frame);
		  myinventory.setItem(2, frame);
		  myinventory.setItem(3, frame);
		  myinventory.setItem(4, frame);
		  myinventory.setItem(5, frame);
		  myinventory.setItem(6, frame);
		  myinventory.setItem(7, frame);
		  myinventory.setItem(8, frame);
		  myinventory.setItem(9, frame);
		  myinventory.setItem(17, frame);
		  myinventory.setItem(18, frame);
		  myinventory.setItem(26, frame);
		  myinventory.setItem(27, frame);
		  myinventory.setItem(28, frame);
		  myinventory.setItem(29, frame);
		  myinventory.setItem(30, frame);
		  myinventory.setItem(31, frame);
		  myinventory.setItem(32, frame);
		  myinventory.setItem(33, frame);
		  myinventory.setItem(34, frame);
		  myinventory.setItem(35, frame);
		  myinventory.setItem(36, frame);
		  myinventory.setItem(37, frame);
		  myinventory.setItem(38, frame);
		  myinventory.setItem(39, frame);
		  myinventory.setItem(41, frame);
		  myinventory.setItem(42, frame);
		  myinventory.setItem(43, frame);
		  myinventory.setItem(44, frame);
		 
		
	  
	  }
	 /**
	  * Every click in any inventory reaches each click handler here. When the top inventory's
	  * title equals the menu's, the click is cancelled so nothing can be moved. If the clicked
	  * item's material then equals the angry villager id, a player with pb.villager.gun gets a
	  * fresh named gun in the effect slot and the menu closes; anyone else gets permission-message
	  * and the menu stays open.
	  */
	 @EventHandler
	   public void angryVillagerGunClick(final InventoryClickEvent event)
	   {
		    // The cast relies on the clicker being a Player; the event only declares a
		    // HumanEntity.
		    final Player player = (Player)event.getWhoClicked();
		    final ItemStack clicked = event.getCurrentItem();
		    final Inventory inventory = event.getInventory();
		  // The title test is shared by every click handler, so each one cancels the same event;
		  // that is harmless, since cancelling only sets a flag.
		  if (inventory.getName().equals(myinventory.getName())) {
	    event.setCancelled(true);
	    // Matching is by material alone; the clicked item's name and lore play no part.
	    // getCurrentItem can be null, hence the check. If two guns share an id, every matching
	    // handler runs on one click, and the slot keeps whichever gun was written last.
	    if (clicked != null && clicked.getType() == Material.getMaterial(getConfig().getInt("angry-villager-gun-item-type")))
	    {
	     if (player.hasPermission("pb.villager.gun"))
	     {
	      event.setCancelled(true);
	      // A new stack carrying only a display name, which is all the use handler tests; the menu
	      // item's lore is not carried over.
	      ItemStack gunItem = new ItemStack(getConfig().getInt("angry-villager-gun-item-type"));
	      ItemMeta gunMeta = gunItem.getItemMeta();
	      gunMeta.setDisplayName(getConfig().getString("angry-villager-gun-name").replaceAll("&", "§"));
	      gunItem.setItemMeta(gunMeta);
	      player.updateInventory();
	      // Replaces whatever is in the effect slot, so choosing a gun swaps out the previous one.
	      player.getInventory().setItem(getConfig().getInt("inventory-effect-location"), 
	        gunItem);
	      player.updateInventory();
	      player.closeInventory();
	     }
	     else
	     {
	      // Sent with & turned into §; the menu stays open so the player can pick another gun.
	      player.sendMessage(getConfig().getString("permission-message").replaceAll("&", "§"));
	     }
	   
	    }
		  } 
	   }
	  
	 
	 
	 
	 
	 
	 /**
	  * Same shape as angryVillagerGunClick, using emerald-gun-item-type and pb.emerald.gun; it
	  * acts on any clicked item of that material while the menu is open.
	  */
	 @EventHandler
	   public void emeraldGunClick(final InventoryClickEvent event)
	   {
	     final Player player = (Player)event.getWhoClicked();
	     final ItemStack clicked = event.getCurrentItem();
	     
	     final Inventory inventory = event.getInventory();
	     if (inventory.getName().equals(myinventory.getName())) {
	    event.setCancelled(true);
	    if (clicked != null && clicked.getType() == Material.getMaterial(getConfig().getInt("emerald-gun-item-type")))
	    {
	     if (player.hasPermission("pb.emerald.gun"))
	     {
	      event.setCancelled(true);
	      ItemStack gunItem = new ItemStack(getConfig().getInt("emerald-gun-item-type"));
	      ItemMeta gunMeta = gunItem.getItemMeta();
	      gunMeta.setDisplayName(getConfig().getString("emerald-gun-name").replaceAll("&", "§"));
	      gunItem.setItemMeta(gunMeta);
	      player.updateInventory();
	      player.getInventory().setItem(getConfig().getInt("inventory-effect-location"), 
	        gunItem);
	      player.updateInventory();
	      player.closeInventory();
	     }
	     else
	     {
	      player.sendMessage(getConfig().getString("permission-message").replaceAll("&", "§"));
	     }
	    
	    }
	     } 
	   }
	 /**
	  * The wizard gun's menu item is at slot 10. The second setCancelled comes before the
	  * permission check here; since the event is already cancelled above, the order changes
	  * nothing.
	  */
	 @EventHandler
	   public void wizardGunClick(final InventoryClickEvent event)
	   {
	     final Player player = (Player)event.getWhoClicked();
	     final ItemStack clicked = event.getCurrentItem();
	     
	     final Inventory inventory = event.getInventory();
	    if (inventory.getName().equals(myinventory.getName())) {
	    event.setCancelled(true);
	    if (clicked != null && clicked.getType() == Material.getMaterial(getConfig().getInt("wizard-gun-item-type")))
	    {
	     event.setCancelled(true);
	     if (player.hasPermission("pb.wizard.gun"))
	     {
	      ItemStack gunItem = new ItemStack(getConfig().getInt("wizard-gun-item-type"));
	      ItemMeta gunMeta = gunItem.getItemMeta();
	      gunMeta.setDisplayName(getConfig().getString("wizard-gun-name").replaceAll("&", "§"));
	      gunItem.setItemMeta(gunMeta);
	      player.updateInventory();
	      player.getInventory().setItem(getConfig().getInt("inventory-effect-location"), 
	        gunItem);
	      player.updateInventory();
	      player.closeInventory();
	     }
	     else
	     {
	         player.sendMessage(getConfig().getString("permission-message").replaceAll("&", "§"));
	       }
	    }
	    
	   
	    }
	  }
	 /**
	  * Empties the effect slot when the clicked item's material matches remove-gun-item. No
	  * permission is needed and the menu stays open, so a player can pick another gun straight
	  * away.
	  */
	 @EventHandler
	   public void removeGunClick(final InventoryClickEvent event)
	   {
	     final Player player = (Player)event.getWhoClicked();
	     final ItemStack clicked = event.getCurrentItem();
	     
	     final Inventory inventory = event.getInventory();
	    if (inventory.getName().equals(myinventory.getName())) {
	    
	    event.setCancelled(true);
	    if (clicked != null && clicked.getType() == Material.getMaterial(getConfig().getInt("remove-gun-item")))
	    {
	     event.setCancelled(true);
	     player.updateInventory();
	     
	     // Putting an AIR stack into the slot clears it; the next gun click fills it again.
	     player.getInventory().setItem(getConfig().getInt("inventory-effect-location"), 
	        new ItemStack(Material.AIR));
	     player.updateInventory();
	     
	    }
	    }
	   }
	  
	 /**
	  * Handles the explosion gun, whose menu item sits at slot 25, checked against
	  * pb.explosion.gun.
	  */
	 @EventHandler
	 public void explosionGunClick(final InventoryClickEvent event)
	    {
		    final Player player = (Player)event.getWhoClicked();
		    final ItemStack clicked = event.getCurrentItem();
		    
		    final Inventory inventory = event.getInventory();
		  if (inventory.getName().equals(myinventory.getName())) {
		    event.setCancelled(true);
	    if (clicked != null && clicked.getType() == Material.getMaterial(getConfig().getInt("explosion-gun-item-type")))
	    {
	     event.setCancelled(true);
	     if (player.hasPermission("pb.explosion.gun"))
	     {
	      ItemStack gunItem = new ItemStack(getConfig().getInt("explosion-gun-item-type"));
	      ItemMeta gunMeta = gunItem.getItemMeta();
	      gunMeta.setDisplayName(getConfig().getString("explosion-gun-name").replaceAll("&", "§"));
	      gunItem.setItemMeta(gunMeta);
	      player.updateInventory();
	      // The explosion gun lands in the same shared effect slot as every other gun, so a player
	      // holds at most one menu-given gun there at a time.
	      player.getInventory().setItem(getConfig().getInt("inventory-effect-location"), 
	        gunItem);
	      player.updateInventory();
	      player.closeInventory();
	     }
	     else
	     {
	      player. sendMessage(getConfig().getString("permission-message").replaceAll("&", "§"));
	     }
	     
	    }
		  }
	   }
	 
	 
	 /**
	  * Handles the rainbow gun at slot 24, checked against pb.rainbow.gun.
	  */
	 @EventHandler
	   public void rainbowGunClick(final InventoryClickEvent event)
	   {
	     final Player player = (Player)event.getWhoClicked();
	     final ItemStack clicked = event.getCurrentItem();
	     
	     final Inventory inventory = event.getInventory();
	  if (inventory.getName().equals(myinventory.getName())) {
	    event.setCancelled(true);
	    if (clicked != null && clicked.getType() == Material.getMaterial(getConfig().getInt("rainbow-gun-item-type")))
	    {
	     event.setCancelled(true);
	     if (player.hasPermission("pb.rainbow.gun"))
	     {
	      ItemStack gunItem = new ItemStack(getConfig().getInt("rainbow-gun-item-type"));
	      ItemMeta gunMeta = gunItem.getItemMeta();
	      gunMeta.setDisplayName(getConfig().getString("rainbow-gun-name").replaceAll("&", "§"));
	      gunItem.setItemMeta(gunMeta);
	      player.updateInventory();
	      player.getInventory().setItem(getConfig().getInt("inventory-effect-location"), 
	        gunItem);
	      player.updateInventory();
	      player.closeInventory();
	     }
	     else
	     {
	       player.sendMessage(getConfig().getString("permission-message").replaceAll("&", "§"));
	     }
	    
	    }
	        }
	   }
	 /**
	  * Handles the snow gun at slot 23, checked against pb.snow.gun.
	  */
	 @EventHandler
	   public void snowGunClick(final InventoryClickEvent event)
	   {
	    final Player player = (Player)event.getWhoClicked();
	    final ItemStack clicked = event.getCurrentItem();
	    
	    final Inventory inventory = event.getInventory();
	  if (inventory.getName().equals(myinventory.getName())) {
	    event.setCancelled(true);
	    if (clicked != null && clicked.getType() == Material.getMaterial(getConfig().getInt("snow-gun-item-type")))
	    {
	     event.setCancelled(true);
	     if (player.hasPermission("pb.snow.gun"))
	     {
	      ItemStack gunItem = new ItemStack(getConfig().getInt("snow-gun-item-type"));
	      ItemMeta gunMeta = gunItem.getItemMeta();
	      gunMeta.setDisplayName(getConfig().getString("snow-gun-name").replaceAll("&", "§"));
	      gunItem.setItemMeta(gunMeta);
	      player.updateInventory();
	      player.getInventory().setItem(getConfig().getInt("inventory-effect-location"), 
	        gunItem);
	      player.updateInventory();
	      player.closeInventory();
	     }
	     else
	     {
	       player.sendMessage(getConfig().getString("permission-message").replaceAll("&", "§"));
	     }
	    
	      }
	  }
	     }
	 /**
	  * Handles the firework gun at slot 19, checked against pb.firework.gun.
	  */
	 @EventHandler
	   public void fireworkGunClick(final InventoryClickEvent event)
	   {
	     final Player player = (Player)event.getWhoClicked();
	     final ItemStack clicked = event.getCurrentItem();
	     
	     final Inventory inventory = event.getInventory();
	    if (inventory.getName().equals(myinventory.getName())) {
	    event.setCancelled(true);
	    if (clicked != null && clicked.getType() == Material.getMaterial(getConfig().getInt("firework-gun-item-type")))
	    {
	     event.setCancelled(true);
	     if (player.hasPermission("pb.firework.gun"))
	     {
	      ItemStack gunItem = new ItemStack(getConfig().getInt("firework-gun-item-type"));
	      ItemMeta gunMeta = gunItem.getItemMeta();
	      gunMeta.setDisplayName(getConfig().getString("firework-gun-name").replaceAll("&", "§"));
	      gunItem.setItemMeta(gunMeta);
	      player.updateInventory();
	      player.getInventory().setItem(getConfig().getInt("inventory-effect-location"), 
	        gunItem);
	      player.updateInventory();
	      player.closeInventory();
	     }
	     else
	     {
	       player.sendMessage(getConfig().getString("permission-message").replaceAll("&", "§"));
	     }
	    }
	    
	    }
	  }
	 /**
	  * Handles the music gun at slot 16, checked against pb.music.gun.
	  */
	 @EventHandler
	   public void musicGunClick(final InventoryClickEvent event)
	   {
	     final Player player = (Player)event.getWhoClicked();
	     final ItemStack clicked = event.getCurrentItem();
	     
	     final Inventory inventory = event.getInventory();
	    if (inventory.getName().equals(myinventory.getName())) {
	    event.setCancelled(true);
	    if (clicked != null && clicked.getType() == Material.getMaterial(getConfig().getInt("music-gun-item-type")))
	    {
	     event.setCancelled(true);
	     if (player.hasPermission("pb.music.gun"))
	     {
	      ItemStack gunItem = new ItemStack(getConfig().getInt("music-gun-item-type"));
	      ItemMeta gunMeta = gunItem.getItemMeta();
	      gunMeta.setDisplayName(getConfig().getString("music-gun-name").replaceAll("&", "§"));
	      gunItem.setItemMeta(gunMeta);
	      player.updateInventory();
	      player.getInventory().setItem(getConfig().getInt("inventory-effect-location"), 
	        gunItem);
	      player.updateInventory();
	      player.closeInventory();
	     }
	     else
	     {
	      player.sendMessage(getConfig().getString("permission-message").replaceAll("&", "§"));
	     }
	    
	    }
	        	
	   }
	  }
	 /**
	  * Handles the redstone gun at slot 15, checked against pb.redstone.gun.
	  */
	 @EventHandler
	   public void redstoneGunClick(final InventoryClickEvent event)
	   {
	     final Player player = (Player)event.getWhoClicked();
	     final ItemStack clicked = event.getCurrentItem();
	     
	     final Inventory inventory = event.getInventory();
	   if (inventory.getName().equals(myinventory.getName())) {
	    event.setCancelled(true);
	    if (clicked != null && clicked.getType() == Material.getMaterial(getConfig().getInt("redstone-gun-item-type")))
	    {
	     event.setCancelled(true);
	     if (player.hasPermission("pb.redstone.gun"))
	     {
	      ItemStack gunItem = new ItemStack(getConfig().getInt("redstone-gun-item-type"));
	      ItemMeta gunMeta = gunItem.getItemMeta();
	      gunMeta.setDisplayName(getConfig().getString("redstone-gun-name").replaceAll("&", "§"));
	      gunItem.setItemMeta(gunMeta);
	      player.updateInventory();
	      player.getInventory().setItem(getConfig().getInt("inventory-effect-location"), 
	        gunItem);
	      player.updateInventory();
	      player.closeInventory();
	     }
	     else
	     {
	       player.sendMessage(getConfig().getString("permission-message").replaceAll("&", "§"));
	     }
	   
	    }
	   }
	   }
	
	 /**
	  * Handles the water gun at slot 20, checked against pb.water.gun.
	  */
	 @EventHandler
	   public void waterGunClick(final InventoryClickEvent event)
	   {
	     final Player player = (Player)event.getWhoClicked();
	     final ItemStack clicked = event.getCurrentItem();
	     
	     final Inventory inventory = event.getInventory();
	  if (inventory.getName().equals(myinventory.getName())) {
		  
	    event.setCancelled(true);
	    if (clicked != null && clicked.getType() == Material.getMaterial(getConfig().getInt("water-gun-item-type")))
	    {
	     event.setCancelled(true);
	     if (player.hasPermission("pb.water.gun"))
	     {
	      ItemStack gunItem = new ItemStack(getConfig().getInt("water-gun-item-type"));
	      ItemMeta gunMeta = gunItem.getItemMeta();
	      gunMeta.setDisplayName(getConfig().getString("water-gun-name").replaceAll("&", "§"));
	      gunItem.setItemMeta(gunMeta);
	      player.updateInventory();
	      player.getInventory().setItem(getConfig().getInt("inventory-effect-location"), 
	        gunItem);
	      player.updateInventory();
	      player.closeInventory();
	     }
	     else
	     {
	       player.sendMessage( getConfig().getString("permission-message").replaceAll("&", "§"));
	     }
	      
	    
	    }
	  }
	    }
	 /**
	  * Handles the love gun at slot 11, checked against pb.love.gun.
	  */
	 @EventHandler
	   public void loveGunClick(final InventoryClickEvent event)
	   {
	    final Player player = (Player)event.getWhoClicked();
	    final ItemStack clicked = event.getCurrentItem();
	    
	    final Inventory inventory = event.getInventory();
	    if (inventory.getName().equals(myinventory.getName())) {
	    event.setCancelled(true);
	    if (clicked != null && clicked.getType() == Material.getMaterial(getConfig().getInt("love-gun-item-type")))
	    {
	     event.setCancelled(true);
	     if (player.hasPermission("pb.love.gun"))
	     {
	      ItemStack gunItem = new ItemStack(getConfig().getInt("love-gun-item-type"));
	      ItemMeta gunMeta = gunItem.getItemMeta();
	      gunMeta.setDisplayName(getConfig().getString("love-gun-name").replaceAll("&", "§"));
	      gunItem.setItemMeta(gunMeta);
	      player.updateInventory();
	      player.getInventory().setItem(getConfig().getInt("inventory-effect-location"), 
	        gunItem);
	      player.updateInventory();
	      player.closeInventory();
	     }
	     else
	     {
	      player.sendMessage(getConfig().getString("permission-message").replaceAll("&", "§"));
	     }
		 
	    
	    }
	    }
	  }
	 /**
	  * Handles the slime gun at slot 14, checked against pb.slime.gun.
	  */
	 @EventHandler
	   public void slimeGunClick(final InventoryClickEvent event)
	 {
	    final Player player = (Player)event.getWhoClicked();
	    final ItemStack clicked = event.getCurrentItem();
	    
	    final  Inventory inventory = event.getInventory();
	    if (inventory.getName().equals(myinventory.getName())) {
	    event.setCancelled(true);
	    if (clicked != null && clicked.getType() == Material.getMaterial(getConfig().getInt("slime-gun-item-type")))
	    {
	     event.setCancelled(true);
	     if (player.hasPermission("pb.slime.gun"))
	     {
	      ItemStack gunItem = new ItemStack(getConfig().getInt("slime-gun-item-type"));
	      ItemMeta gunMeta = gunItem.getItemMeta();
	      gunMeta.setDisplayName(getConfig().getString("slime-gun-name").replaceAll("&", "§"));
	      gunItem.setItemMeta(gunMeta);
	      player.updateInventory();
	      player.getInventory().setItem(getConfig().getInt("inventory-effect-location"), 
	        gunItem);
	      player.updateInventory();
	      player.closeInventory();
	     }
	     else
	     {
	        player.sendMessage(getConfig().getString("permission-message").replaceAll("&", "§"));
		     }
	   
	    }
	    }
	  }
	 /**
	  * Handles the symbols gun at slot 21, checked against pb.symbols.gun.
	  */
	 @EventHandler
	   public void symbolsGunClick(final InventoryClickEvent event)
	 {
	   final  Player player = (Player)event.getWhoClicked();
	   final ItemStack clicked = event.getCurrentItem();
	    
	   final  Inventory inventory = event.getInventory();
	   if (inventory.getName().equals(myinventory.getName())) {
	    event.setCancelled(true);
	    if (clicked != null && clicked.getType() == Material.getMaterial(getConfig().getInt("symbols-gun-item-type")))
	    {
	     event.setCancelled(true);
	     if (player.hasPermission("pb.symbols.gun"))
	     {
	      ItemStack gunItem = new ItemStack(getConfig().getInt("symbols-gun-item-type"));
	      ItemMeta gunMeta = gunItem.getItemMeta();
	      gunMeta.setDisplayName(getConfig().getString("symbols-gun-name").replaceAll("&", "§"));
	      gunItem.setItemMeta(gunMeta);
	      player.updateInventory();
	      player.getInventory().setItem(getConfig().getInt("inventory-effect-location"),
	        gunItem);
	      player.updateInventory();
	      player.closeInventory();
	     }
	     else
	     {
	        player.sendMessage(getConfig().getString("permission-message").replaceAll("&", "§"));
		     }
	    }
	    }
	  }
	 
	 /**
	  * Handles the flame gun at slot 12, checked against pb.flame.gun.
	  */
	 @EventHandler
	   public void flameGunClick(final InventoryClickEvent event)
	 {
	     final Player player = (Player)event.getWhoClicked();
	     final ItemStack clicked = event.getCurrentItem();
	      
	     final Inventory inventory = event.getInventory();
	     if (inventory.getName().equals(myinventory.getName())) {
	      event.setCancelled(true);
	      if (clicked != null && clicked.getType() == Material.getMaterial(getConfig().getInt("flame-gun-item-type")))
	      {
	       event.setCancelled(true);
	       if (player.hasPermission("pb.flame.gun"))
	       {
	        ItemStack gunItem = new ItemStack(getConfig().getInt("flame-gun-item-type"));
	        ItemMeta gunMeta = gunItem.getItemMeta();
	        gunMeta.setDisplayName(getConfig().getString("flame-gun-name").replaceAll("&", "§"));
	        gunItem.setItemMeta(gunMeta);
	        player.updateInventory();
	        player.getInventory().setItem(getConfig().getInt("inventory-effect-location"), 
	          gunItem);
	        player.updateInventory();
	        player.closeInventory();
	       }
	       else
	       {
	           player.sendMessage(getConfig().getString("permission-message").replaceAll("&", "§"));
	     }
	      }
	    }
	   }

	 /**
	  * Handles the lava gun at slot 13, checked against pb.lava.gun.
	  */
	 @EventHandler
	   public void lavaGunClick(final InventoryClickEvent event)
	   {
	     final Player player = (Player)event.getWhoClicked();
	     final ItemStack clicked = event.getCurrentItem();
	      
	     final Inventory inventory = event.getInventory();
	     if (inventory.getName().equals(myinventory.getName())) {
	    event.setCancelled(true);
	    if (clicked != null && clicked.getType() == Material.getMaterial(getConfig().getInt("lava-gun-item-type")))
	    {
	     event.setCancelled(true);
	     if (player.hasPermission("pb.lava.gun"))
	     {
	      ItemStack gunItem = new ItemStack(getConfig().getInt("lava-gun-item-type"));
	      ItemMeta gunMeta = gunItem.getItemMeta();
	      gunMeta.setDisplayName(getConfig().getString("lava-gun-name").replaceAll("&", "§"));
	      gunItem.setItemMeta(gunMeta);
	      player.updateInventory();
	      player.getInventory().setItem(getConfig().getInt("inventory-effect-location"), 
	        gunItem);
	      player.updateInventory();
	      // Closing after the swap returns the player to the world holding the new lava gun in the
	      // effect slot, ready for lavaGunUse.
	      player.closeInventory();
	     }
	     else
	     {
	        player.sendMessage(getConfig().getString("permission-message").replaceAll("&", "§"));
	     }
	       
	    }
	   }
	   }

}
