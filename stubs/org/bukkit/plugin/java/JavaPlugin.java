// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.*;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin {
	private final YamlConfiguration config = new YamlConfiguration();
	private Server server;
	private PluginDescriptionFile description;
	private File configFile;

	public void enable(Server server, String name, String version) {
		this.server = server;
		description = new PluginDescriptionFile(name, version);
		configFile = new File(server.folder(), name + "/config.yml");
		try {
			// Read once at enable, from disk only; Bukkit loads on first getConfig, with defaults
			// from the jar's config.yml.
			if (configFile.exists()) config.load(configFile);
		} catch (Exception e) {
			e.printStackTrace();
		}
		server.getPluginManager().plugins.put(name, this);
		onEnable();
	}

	public Server getServer() {
		return server;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public File getDataFolder() {
		return configFile.getParentFile();
	}

	public YamlConfiguration getConfig() {
		return config;
	}

	public void saveConfig() {
		try {
			config.save(configFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void onEnable() {}

	public void onDisable() {}
}
