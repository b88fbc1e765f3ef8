/*
 * Decides at each login whether a player may join, using per-group slot limits from the plugin's
 * config. For each of the player's groups it reads the configured limit and counts online members
 * of that group; the first group whose limit is 0 or above its online count admits the player, and
 * if none does, the login is refused as full with the configured kick message. Config and
 * permissions are reached through the plugin instance stored in the constructor.
 */
package mr.grouper.minimizer;

import com.platymuus.bukkit.permissions.Group;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.event.player.PlayerLoginEvent;

public class MinPl extends PlayerListener {

	public static Minimizer p;	
	public Map<Group, Integer> onlinePlayersInGroup = new HashMap<Group, Integer>();
	public Map<Group, Integer> allowedPlayersInGroup = new HashMap<Group, Integer>();
	public Map<Player, Boolean> allowLogin = new HashMap<Player, Boolean>();

	public MinPl(Minimizer instance) {
		p = instance;
	}
	
	@Override
	public void onPlayerLogin(PlayerLoginEvent e) {
		super.onPlayerLogin(e);
		allowLogin.put(e.getPlayer(), false);
		// Groups are tried in the order returned and the loop stops at the first one that admits;
		// a player with no groups keeps the false entry and is refused.
		for (Group group : p.perms.getGroups(e.getPlayer().getName())) {
			allowedPlayersInGroup.put(group, p.config.getInt("MinimizePlayers."+group.getName()));
			onlinePlayersInGroup.put(group, countOnlinePlayersInGroup(group.getName()));
			// a limit of 0 means the group has no slot limit
			if (allowedPlayersInGroup.get(group) == 0) {
				allowLogin.put(e.getPlayer(), true);
				break;
			}
			else if (allowedPlayersInGroup.get(group) > onlinePlayersInGroup.get(group)) {
				allowLogin.put(e.getPlayer(), true);
				break;
			}
			else {
				allowLogin.put(e.getPlayer(), false);
			}
		}
		// remove both reads the decision and drops the player's entry, so the map does not keep
		// players after the check.
		if (!allowLogin.remove(e.getPlayer())) {
			e.disallow(PlayerLoginEvent.Result.KICK_FULL, p.config.getString("Reference.KickMessage"));
		}
	}

	/**
	 * Each online player counts once for every one of their groups whose name matches exactly.
	 */
	private Integer countOnlinePlayersInGroup(String group) {
		int count = 0;
		for (Player player : p.getServer().getOnlinePlayers()) {
			for (Group g : p.perms.getGroups(player.getName())) {
				if (g.getName().equals(group)) {
					count++;
				}
			}
		}
		return count;
	}
	
}
