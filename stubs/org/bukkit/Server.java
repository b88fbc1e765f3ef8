// Stand-in for the Bukkit server, and the start.
package org.bukkit;

import com.platymuus.bukkit.permissions.PermissionsPlugin;
import java.io.*;
import java.util.*;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Bukkit's Server is an interface; start, login and main exist only here, and they simulate logins
 * from plain names.
 */
public record Server(File folder, int getMaxPlayers, PluginManager getPluginManager, List<Player> getOnlinePlayers) {
	public static Server start(File folder, int maxPlayers) throws Exception {
		Server server = new Server(folder, maxPlayers, new PluginManager(), new ArrayList<>());
		new PermissionsPlugin().enable(server, "PermissionsBukkit", "1.0");
		Map<String, String> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		((JavaPlugin) Class.forName(yml.get("main")).getConstructor().newInstance()).enable(server, yml.get("name"), yml.get("version"));
		return server;
	}

	public PlayerLoginEvent login(String name) {
		PlayerLoginEvent event = new PlayerLoginEvent(new Player(name));
		getPluginManager.listeners.forEach(listener -> listener.onPlayerLogin(event));
		if (event.result == null) getOnlinePlayers.add(event.getPlayer());
		return event;
	}

	public static void main(String[] args) throws Exception {
		Server server = start(new File("plugins"), Integer.parseInt(args[0]));
		new Scanner(System.in).tokens().map(server::login).forEach(e -> System.out.println(
				e.getPlayer().getName() + (e.result == null ? " joined the game" : " was kicked: " + e.message)));
		server.getPluginManager.plugins.values().forEach(JavaPlugin::onDisable);
	}
}
