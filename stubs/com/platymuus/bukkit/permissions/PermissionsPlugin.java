// Stand-in for PermissionsBukkit: its config.yml maps each group to its players' names.
package com.platymuus.bukkit.permissions;

import java.util.*;
import org.bukkit.plugin.java.JavaPlugin;

public class PermissionsPlugin extends JavaPlugin {
	public List<Group> getAllGroups() {
		return getConfig().keySet().stream().map(Group::new).toList();
	}

	public List<Group> getGroups(String player) {
		return getAllGroups().stream().filter(g -> ((List<?>) getConfig().get(g.getName())).contains(player)).toList();
	}
}
