// Stand-in for the game server's API.
package org.bukkit.plugin.java;

import java.nio.file.Path;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
	public static Path dataFolder;
	/**
	 * Loaded at construction, unlike the server's lazy load in getConfig.
	 */
	final FileConfiguration config = new FileConfiguration(dataFolder.resolve("config.yml"));

	public FileConfiguration getConfig() { return config; }

	public void saveConfig() { config.save(); }

	public void onEnable() {}

	public void onDisable() {}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) { return false; }
}
