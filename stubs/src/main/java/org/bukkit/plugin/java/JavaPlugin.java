// Stand-in for the Bukkit API (org.bukkit.plugin.java.JavaPlugin): a plug-in, with its name, data folder and config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
	private String name;
	private File configFile;
	private FileConfiguration config;

	/** Called by the server before onEnable. */
	public void init(String name, File dataFolder) {
		this.name = name;
		this.configFile = new File(dataFolder, "config.yml");
	}

	public String getName() {
		return name;
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	/**
	 * Unlike Bukkit, the config.yml bundled with the plug-in is not set as defaults here, so only
	 * the file in the data folder is read.
	 */
	public void reloadConfig() {
		config = new FileConfiguration();
		if (configFile.exists()) {
			config.load(configFile);
		}
	}

	public void saveConfig() {
		getConfig().save(configFile);
	}

	public void saveDefaultConfig() {
		if (!configFile.exists()) {
			try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
				Files.copy(in, configFile.toPath());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}
}
