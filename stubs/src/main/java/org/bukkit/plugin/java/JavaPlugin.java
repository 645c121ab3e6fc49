// Stand-in for the game server's API (see README.md): the base of a plug-in, with its commands and config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private Server server;
	private PluginDescriptionFile description;
	private File configFile;
	private FileConfiguration config;

	/** The server hands the plug-in these before onEnable. */
	public void init(Server server, PluginDescriptionFile description, File dataFolder) {
		this.server = server;
		this.description = description;
		this.configFile = new File(dataFolder, "config.yml");
		description.getCommands().keySet().forEach(name -> commands.put(name, new PluginCommand()));
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public Logger getLogger() {
		return Logger.getLogger(description.getName());
	}

	public Server getServer() {
		return server;
	}

	/** The command for a name that plugin.yml lists, else null. */
	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	/** config.yml of the data folder, loaded the first time. */
	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void saveConfig() {
		getConfig().save(configFile);
	}

	public void reloadConfig() {
		config = FileConfiguration.loadConfiguration(configFile);
	}
}
