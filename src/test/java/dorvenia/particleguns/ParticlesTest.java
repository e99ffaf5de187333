/*
 * Builds the plug-in's jar from the compiled classes before each test, starts a StandInServer on a
 * fresh temporary folder, and drives it with console lines, asserting on every line it prints. All
 * output, including stack traces sent to System.err, goes into one UTF-8 buffer. start and type
 * each drain that buffer, so each returns only the lines printed since the previous read. start
 * must run before type, since type uses the server that start creates. config.yml is written
 * before a start, or edited on disk before a restart or reload, to check which values the plug-in
 * picks up.
 */
package dorvenia.particleguns;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/** Runs ParticleGuns in the stand-in server, from its jar, and drives each job by the console's lines. */
class ParticlesTest {
	/** The menu's guns: slot, item, name, config key, permission, the effects of the first step, sound. */
	private static final String[][] GUNS = {
			{"10", "STICK", "§5Wizard Particles", "wizard", "wizard", "SPELL_WITCH x3", "ENTITY_CHICKEN_EGG"},
			{"11", "RED_ROSE", "§cLove Particles", "love", "love", "HEART x3", "ENTITY_CHICKEN_EGG"},
			{"12", "BREAD", "§4Flame Particles", "flame", "flame", "FLAME x3", "BLOCK_FIRE_AMBIENT"},
			{"13", "BLAZE_ROD", "§cLava Particles", "lava", "lava", "LAVA x2", "BLOCK_LAVA_POP"},
			{"14", "SLIME_BALL", "§aSlime Particles", "slime", "slime", "SLIME x2", "ENTITY_SLIME_SQUISH"},
			{"15", "REDSTONE", "§cLaser Particles", "redstone", "redstone", "REDSTONE x2", "ENTITY_CHICKEN_EGG"},
			{"16", "NOTE_BLOCK", "§dNotes Particles", "music", "music", "NOTE x2", "BLOCK_NOTE_PLING"},
			{"19", "FIREWORK", "§fFirework Particles", "firework", "firework", "FIREWORKS_SPARK x2", "ENTITY_FIREWORK_LAUNCH"},
			{"20", "WATER_BUCKET", "§bWater Particles", "water", "water", "WATER_BUBBLE x2,WATER_SPLASH x2,WATER_WAKE x2",
					"BLOCK_WATER_AMBIENT"},
			{"21", "ENCHANTMENT_TABLE", "§cSymbols Particles", "symbols", "symbols", "ENCHANTMENT_TABLE x2", "ENTITY_CHICKEN_EGG"},
			{"22", "STONE", "§cangry villager Particles", "angry-villager", "villager", "VILLAGER_ANGRY x2", "ENTITY_CHICKEN_EGG"},
			{"23", "SNOW_BALL", "§6Snow Particles", "snow", "snow", "SNOW_SHOVEL x2", "BLOCK_SNOW_BREAK"},
			{"24", "HUGE_MUSHROOM_2", "§dRainBow Particles", "rainbow", "rainbow", "REDSTONE x2", "ENTITY_CHICKEN_EGG"},
			{"25", "TNT", "§cExplosion Particles", "explosion", "explosion", "EXPLOSION_NORMAL x2", "ENTITY_CHICKEN_EGG"}};
	/**
	 * The line the server's inv listing prints for the selector box: the slot, the material, then
	 * the display name in quotes with its § colour code.
	 */
	private static final String CHEST = "slot 0: CHEST \"§eParticleGuns Selector\"";
	private static final String WIZARD_GUN = "slot 1: STICK \"§5Wizard Particles\"";

	/**
	 * JUnit gives each test a new empty folder, so every test starts with no config.yml, no jar
	 * and no players.
	 */
	@TempDir
	File folder;
	/**
	 * Collects everything the server and System.err print; printed() empties it on each read.
	 */
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	/**
	 * Kept so restoreErr can undo the System.setErr in start; otherwise later tests would go on
	 * printing into this test's buffer.
	 */
	private final PrintStream err = System.err;
	private StandInServer server;

	/** Packs the plug-in's classes and plugin.yml into plugins/ParticleGuns.jar, as the build does. */
	@BeforeEach
	void packPlugin() throws IOException {
		// Relative to the working directory, so the classes and plugin.yml must already be
		// compiled there when the tests run.
		Path classes = Paths.get("target", "classes");
		new File(folder, "plugins").mkdirs();
		try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(new File(folder, "plugins/ParticleGuns.jar")));
				Stream<Path> files = Files.walk(classes)) {
			// Files.walk also yields directories; only files become entries.
			for (Path file : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
				// Jar entry names use '/' separators, so on a system whose separator is '\' the
				// relative path must be rewritten, or the class loader would not find the entries
				// by name.
				jar.putNextEntry(new JarEntry(classes.relativize(file).toString().replace(File.separatorChar, '/')));
				Files.copy(file, jar);
			}
		}
	}

	@AfterEach
	void restoreErr() {
		System.setErr(err);
	}

	/** Starts the server, config.yml holding the given lines first where there are any; returns what it printed. */
	private List<String> start(String... configLines) throws IOException {
		// With no lines, the plug-in starts without a config.yml; with lines, they are on disk
		// before onEnable reads them.
		if (configLines.length > 0) {
			// The plug-in's data folder does not exist yet on a first start, and Files.write does
			// not create parent folders.
			config().toFile().getParentFile().mkdirs();
			Files.write(config(), Arrays.asList(configLines));
		}
		// Autoflush and UTF-8, so each println reaches the buffer at once and the § codes survive
		// the UTF-8 decoding in printed().
		PrintStream console = new PrintStream(printed, true, "UTF-8");
		System.setErr(console); // a plug-in's exception shows among the lines, as on a server's console
		// A new server on each call, on the same folder, so a restart reads the config that the
		// earlier run left.
		server = new StandInServer(folder, console);
		server.start();
		return printed();
	}

	private Path config() {
		// Matches the data folder that StandInServer.load gives the plug-in: plugins/ plus the
		// name in its plugin.yml.
		return new File(folder, "plugins/ParticleGuns/config.yml").toPath();
	}

	private String readConfig() throws IOException {
		return new String(Files.readAllBytes(config()), StandardCharsets.UTF_8);
	}

	private void editConfig(String line, String edited) throws IOException {
		// Fails when the line is absent, since replace would then leave the file unchanged and the
		// test would check nothing.
		assertTrue(readConfig().contains(line));
		Files.write(config(), readConfig().replace(line, edited).getBytes(StandardCharsets.UTF_8));
	}

	private List<String> printed() {
		String text = new String(printed.toByteArray(), StandardCharsets.UTF_8);
		printed.reset();
		// \R splits on any line break, including the \r\n of println on Windows, and split drops
		// the empty string after the last break. An empty buffer is handled apart because "".split
		// gives [""], which would count as one empty line.
		return text.isEmpty() ? Collections.<String>emptyList() : Arrays.asList(text.split("\\R"));
	}

	/** Types the lines on the server's console; returns what it printed. */
	private List<String> type(String... lines) {
		// Each line runs to completion, including the scheduler ticks of a wait, before the next
		// line; the output of all of them comes back as one list.
		for (String line : lines) {
			server.line(line);
		}
		return printed();
	}

	private static String sees(String player, String effect, String at) {
		// Rebuilds the ParticleAPI stub's line: sees("Steve", "HEART x3", "0.50 65.62 1.50") gives
		// "[Steve] sees HEART x3 at 0.50 65.62 1.50", with the effect string already holding its
		// amount.
		return "[" + player + "] sees " + effect + " at " + at;
	}

	@Test
	void startWritesTheDefaultsKeepingTheFilesValuesAndStopDisables() throws IOException {
		// Cooldown: 5 is written before the start and must survive, so the plug-in adds its
		// defaults around it instead of overwriting the file.
		assertEquals(Collections.singletonList("§a§l[ParticleGuns] §a§lEnabled!"), start("Cooldown: 5"));
		String config = readConfig();
		// split drops the empty string after the final newline, so this counts the written lines
		// exactly.
		assertEquals(119, config.split("\n").length, "one line for each of onEnable's 119 defaults");
		assertTrue(config.contains("Cooldown: 5\n"), config);
		assertTrue(config.contains("wizard-gun-name: '&5Wizard Particles'\n"), config);
		assertTrue(config.contains("explosion-gun-sound: ENTITY_CHICKEN_EGG\n"), config);
		// stop returns nothing, so the disable message is read with printed().
		server.stop();
		assertEquals(Collections.singletonList("§c§l[ParticleGuns] §c§lDisabled!"), printed());
	}

	@Test
	void aRestartKeepsTheEditedValuesAndTheyTakeEffect() throws IOException {
		start();
		// Edited while the first server runs, so only the restart below can show whether the new
		// value is read on enable.
		editConfig("chest-name: '&eParticleGuns Selector'", "chest-name: '&eGuns'");
		server.stop();
		start();
		assertTrue(readConfig().contains("chest-name: '&eGuns'\n"));
		// inv lists only filled slots, so a single line means the join put the box in slot 0 and
		// nothing else.
		assertEquals(Collections.singletonList("slot 0: CHEST \"§eGuns\""), type("join Steve", "inv Steve"));
	}

	@Test
	void helpGoesToPlayersAndTheConsoleIsTurnedAway() throws IOException {
		start();
		List<String> help = type("join Steve", "cmd Steve particleguns");
		// The help starts with seven empty messages; show still puts the player's name before each
		// one, which leaves "[Steve] ".
		assertEquals(Collections.nCopies(7, "[Steve] "), help.subList(0, 7));
		assertEquals(Arrays.asList("[Steve] §6----------------§6Particle Guns§6-----------------",
				"[Steve] §e/particleguns§e || §eFor commands help page",
				"[Steve] §e/particleguns open§e || §eTo open particleguns menu",
				"[Steve] §e/particleguns give§e || §eTo give players particleguns box",
				"[Steve] §e/particleguns reload§e || §eTo reload the config"), help.subList(7, help.size()));
		// Without the cmd prefix, the line falls to StandInServer's default branch and runs as the
		// console, whose messages print with no prefix.
		assertEquals(Collections.singletonList("Must be a player to use particleguns commands"), type("particleguns"));
	}

	@Test
	void openShowsEveryGunWithTheAccessLoreOfThePlayersPermissions() throws IOException {
		start();
		type("join Steve", "perm Steve pb.wizard.gun", "perm Steve pb.villager.gun");
		assertEquals(Collections.singletonList("[Steve] opens §0ParticleGuns"), type("cmd Steve particleguns open"));
		List<String> expected = new ArrayList<String>();
		expected.add("[Steve] has §0ParticleGuns open");
		// Index 0 of expected holds the "has ... open" header, so slot s sits at index s + 1. All
		// 45 slots start as glass panes, except the remove button at 40.
		for (int slot = 0; slot < 45; slot++) {
			expected.add("slot " + slot + ": " + (slot == 40 ? "REDSTONE_BLOCK \"§cClick here to remove your gun\""
					: "STAINED_GLASS_PANE \"§c\""));
		}
		for (String[] gun : GUNS) {
			// Only guns whose permission column is wizard or villager get the access lore. The
			// lore uses the config key, so the villager gun reads "angry-villager gun".
			// StandInServer.list prints the lore as a bracketed list.
			String lore = gun[4].equals("wizard") || gun[4].equals("villager")
					? " [§aYou have access for " + gun[3] + " gun]" : "";
			// For example, slot 10 lands at index 11 and overwrites that slot's glass pane.
			expected.set(Integer.parseInt(gun[0]) + 1, "slot " + gun[0] + ": " + gun[1] + " \"" + gun[2] + "\"" + lore);
		}
		assertEquals(expected, type("view Steve"));
	}

	@Test
	void reloadReadsTheEditedConfig() throws IOException {
		start();
		type("join Steve", "perm Steve pb.reload");
		// The file changes while the server runs, so only reload can make the new name show in the
		// menu.
		editConfig("wizard-gun-name: '&5Wizard Particles'", "wizard-gun-name: '&5Wand'");
		assertEquals(Collections.singletonList("[Steve] §aConfig has been reloaded"), type("cmd Steve particleguns reload"));
		assertTrue(type("cmd Steve particleguns open", "view Steve").contains("slot 10: STICK \"§5Wand\""));
	}

	@Test
	void giveBoxPutsTheChestInThePlayersSlot() throws IOException {
		// give-box-on-join: false keeps Alex's inventory empty, so a box found later can only come
		// from give; inventory-chest-location: 3 chooses its slot.
		start("give-box-on-join: false", "inventory-chest-location: 3");
		type("join Steve", "join Alex", "perm Steve pb.give.box");
		assertEquals(Collections.emptyList(), type("inv Alex"));
		type("cmd Steve particleguns give Alex");
		assertEquals(Collections.singletonList("slot 3: CHEST \"§eParticleGuns Selector\""), type("inv Alex"));
	}

	@Test
	void withoutPermissionNoGunBoxOrReloadIsGiven() throws IOException {
		start("give-box-on-join: false");
		type("join Steve", "join Alex");
		editConfig("wizard-gun-name: '&5Wizard Particles'", "wizard-gun-name: '&5Wand'");
		// Steve has no permissions, so neither reload nor give may print anything, and Alex's
		// inventory stays empty.
		assertEquals(Collections.emptyList(),
				type("cmd Steve particleguns reload", "cmd Steve particleguns give Alex", "inv Alex"));
		// The old name still shows, so the refused reload did not read the edited file.
		assertTrue(type("cmd Steve particleguns open", "view Steve").contains("slot 10: STICK \"§5Wizard Particles\""));
		assertEquals(Arrays.asList("[Steve] §cYou dont have enough permissions to use particle box",
				"InventoryClickEvent cancelled"), type("click Steve 10"));
		assertEquals(Collections.emptyList(), type("inv Steve"));
	}

	@Test
	void joinGivesTheSelectorBox() throws IOException {
		start();
		assertEquals(Collections.singletonList(CHEST), type("join Steve", "inv Steve"));
	}

	@Test
	void theSelectorOpensTheMenu() throws IOException {
		start();
		// A new player holds slot 0, which has the box, so a right click in the air opens the menu
		// and the interaction is cancelled.
		assertEquals(Arrays.asList("[Steve] opens §0ParticleGuns", "PlayerInteractEvent cancelled"),
				type("join Steve", "right Steve"));
		// openInventory closes any open inventory first, hence the close line. The block click is
		// cancelled, so place does not take the chest and inv still lists it.
		assertEquals(Arrays.asList("[Steve] closes §0ParticleGuns", "[Steve] opens §0ParticleGuns",
				"PlayerInteractEvent cancelled", CHEST), type("right Steve block", "inv Steve"));
	}

	@Test
	void clickingAGunTakesItAndClosesTheMenu() throws IOException {
		start();
		type("join Steve", "perm Steve pb.wizard.gun", "cmd Steve particleguns open");
		// -999 is InventoryClickEvent.OUTSIDE, whose current item is null; the click is cancelled
		// and nothing else is printed.
		assertEquals(Collections.singletonList("InventoryClickEvent cancelled"), type("click Steve -999"));
		assertEquals(Arrays.asList("[Steve] closes §0ParticleGuns", "InventoryClickEvent cancelled"), type("click Steve 10"));
		// The gun goes to slot 1, next to the box in slot 0.
		assertEquals(Arrays.asList(CHEST, WIZARD_GUN), type("inv Steve"));
	}

	@Test
	void theRemoveItemEmptiesTheGunSlot() throws IOException {
		start();
		// The second open shows the menu again, so that slot 40, the remove button, can be
		// clicked.
		type("join Steve", "perm Steve pb.wizard.gun", "cmd Steve particleguns open", "click Steve 10",
				"cmd Steve particleguns open");
		assertEquals(Collections.singletonList("InventoryClickEvent cancelled"), type("click Steve 40"));
		assertEquals(Collections.singletonList(CHEST), type("inv Steve"));
	}

	@Test
	void aGunFiresALineThatEveryPlayerSees() throws IOException {
		start();
		// hold Steve 1 makes the gun in slot 1 the held item. Alex has no permission, yet the test
		// expects him to hear and see the shot too.
		type("join Steve", "join Alex", "perm Steve pb.wizard.gun", "cmd Steve particleguns open", "click Steve 10",
				"hold Steve 1");
		List<String> shot = type("right Steve");
		assertEquals(Arrays.asList("[Steve] hears ENTITY_CHICKEN_EGG", "[Alex] hears ENTITY_CHICKEN_EGG"), shot.subList(0, 2));
		// Two sound lines, then 90 points each shown to both players, then the cancel line: 2 +
		// 180 + 1 = 183.
		assertEquals(2 + 2 * 90 + 1, shot.size());
		// The eye is at 0.5, 64 + 1.62, 0.5, facing yaw 0. The first point is at z 1.50 and the
		// last, checked below, is at z 90.50.
		assertEquals(Arrays.asList(sees("Steve", "SPELL_WITCH x3", "0.50 65.62 1.50"),
				sees("Alex", "SPELL_WITCH x3", "0.50 65.62 1.50")), shot.subList(2, 4));
		assertEquals(Arrays.asList(sees("Alex", "SPELL_WITCH x3", "0.50 65.62 90.50"), "PlayerInteractEvent cancelled"),
				shot.subList(shot.size() - 2, shot.size()));
	}

	@Test
	void everyGunIsTakenFromTheMenuAndFiresItsEffect() throws IOException {
		start();
		// The permissions build up over the loop, and each gun that is taken must show in held
		// slot 1.
		type("join Steve", "hold Steve 1");
		for (String[] gun : GUNS) {
			// wait 40 runs out the 40-tick cooldown measured in
			// theCooldownHoldsTheGunForItsSeconds, so the previous gun's shot cannot block this
			// one.
			type("perm Steve pb." + gun[4] + ".gun", "cmd Steve particleguns open", "wait 40");
			assertEquals(Arrays.asList("[Steve] closes §0ParticleGuns", "InventoryClickEvent cancelled"),
					type("click Steve " + gun[0]), gun[3]);
			assertTrue(type("inv Steve").contains("slot 1: " + gun[1] + " \"" + gun[2] + "\""), gun[3]);
			List<String> shot = type("right Steve");
			List<String> first = new ArrayList<String>();
			first.add("[Steve] hears " + gun[6]);
			// The water gun's effect column holds three effects separated by commas; each is
			// expected as its own line at the first point, in the column's order.
			for (String effect : gun[5].split(",")) {
				first.add(sees("Steve", effect, "0.50 65.62 1.50"));
			}
			assertEquals(first, shot.subList(0, first.size()), gun[3]);
		}
	}

	@Test
	void theCooldownHoldsTheGunForItsSeconds() throws IOException {
		start();
		type("join Steve", "perm Steve pb.wizard.gun", "cmd Steve particleguns open", "click Steve 10", "hold Steve 1",
				"right Steve");
		// A shot during the cooldown prints only the cancel line, with no sound: once straight
		// away and once after 39 ticks.
		assertEquals(Collections.nCopies(2, "PlayerInteractEvent cancelled"), type("right Steve", "wait 39", "right Steve"));
		// The 40th tick ends the cooldown, and the gun fires again.
		assertEquals("[Steve] hears ENTITY_CHICKEN_EGG", type("wait 1", "right Steve").get(0));
		// That shot starts a new cooldown of the same length.
		assertEquals(Collections.singletonList("PlayerInteractEvent cancelled"), type("wait 39", "right Steve"));
	}

	@Test
	void theLineStopsBeforeTheFirstBlock() throws IOException {
		start();
		// look 0 45 tilts the view 45 degrees down.
		type("join Steve", "perm Steve pb.wizard.gun", "cmd Steve particleguns open", "click Steve 10", "hold Steve 1",
				"look Steve 0 45");
		// Each point steps about 0.71, which is cos 45°, down and forward from the eye at y 65.62:
		// y 64.91, then 64.21. The next would be 63.50, below y 64, where StandInServer's world is
		// STONE, so the line ends after two points.
		assertEquals(Arrays.asList("[Steve] hears ENTITY_CHICKEN_EGG", sees("Steve", "SPELL_WITCH x3", "0.50 64.91 1.21"),
				sees("Steve", "SPELL_WITCH x3", "0.50 64.21 1.91"), "PlayerInteractEvent cancelled"), type("right Steve"));
	}

	@Test
	void onlyARightClickWithAGunOfItsNameFires() throws IOException {
		start();
		type("join Steve", "perm Steve pb.wizard.gun", "perm Steve pb.reload", "cmd Steve particleguns open",
				"click Steve 10", "hold Steve 1");
		// Neither a left click nor a right click with empty slot 2 held does anything; not even a
		// cancel line is printed.
		assertEquals(Collections.emptyList(), type("left Steve", "hold Steve 2", "right Steve", "hold Steve 1"));
		// After the rename and reload, the held gun still carries the old name, so the right click
		// below must not fire it.
		editConfig("wizard-gun-name: '&5Wizard Particles'", "wizard-gun-name: '&5Wand'");
		type("cmd Steve particleguns reload");
		assertEquals(Collections.emptyList(), type("right Steve"));
	}

	@Test
	void theBoxAndTheGunCannotBeDropped() throws IOException {
		start();
		type("join Steve", "perm Steve pb.wizard.gun", "cmd Steve particleguns open", "click Steve 10");
		// The held slot starts at 0, the box, so the first drop tries the box and the second tries
		// the gun. Both are cancelled, and inv still lists both.
		assertEquals(Arrays.asList("PlayerDropItemEvent cancelled", "PlayerDropItemEvent cancelled", CHEST, WIZARD_GUN),
				type("drop Steve", "hold Steve 1", "drop Steve", "inv Steve"));
	}

	@Test
	void withDropsAllowedTheBoxDrops() throws IOException {
		start("cancel-drop-guns: false");
		// The drop goes through and inv prints nothing, so the box has left the inventory.
		assertEquals(Collections.singletonList("[Steve] drops CHEST"), type("join Steve", "drop Steve", "inv Steve"));
	}
}
