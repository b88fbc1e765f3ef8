/*
 * Tests the Minimizer plugin on the stubbed server. Before each test a fresh temp plugins folder
 * gets PermissionsBukkit groups vip (ann, amy) and staff (bob), and a Minimizer config setting
 * MinimizePlayers.vip to 1. A 5-slot server then starts with both plugins enabled.
 */
package mr.grouper.minimizer;

import static org.junit.Assert.*;
import java.nio.file.*;
import java.util.*;
import java.util.logging.*;
import org.bukkit.Server;
import org.junit.*;

public class MinimizerTest {
	static final String KICK = "Slots for your groups are full, please try again later";
	Path dir;
	Server server;

	@Before
	public void start() throws Exception {
		dir = Files.createTempDirectory("plugins");
		// The stub reads each top-level key as a group, mapped to its list of player names.
		write("PermissionsBukkit", "vip: [ann, amy]\nstaff: [bob]");
		write("Minimizer", "MinimizePlayers.vip: 1");
		server = Server.start(dir.toFile(), 5);
	}

	void write(String plugin, String yaml) throws Exception {
		Files.writeString(Files.createDirectory(dir.resolve(plugin)).resolve("config.yml"), yaml);
	}

	@Test
	public void enable() throws Exception {
		// Enabling keeps the existing key first and appends the missing ones in order, with
		// Reference.MaxPlayers equal to the server's 5.
		assertEquals("MinimizePlayers.vip: 1\nReference.MaxPlayers: 5\nMinimizePlayers.staff: 0\nReference.KickMessage: " + KICK + "\n",
				Files.readString(dir.resolve("Minimizer/config.yml")));
	}

	@Test
	public void login() {
		assertNull(server.login("ann").message);
		assertEquals(KICK, server.login("amy").message);
		assertNull(server.login("bob").message);
		assertEquals(KICK, server.login("eve").message);
		assertTrue(((MinPl) server.getPluginManager().listeners.get(0)).allowLogin.isEmpty());
	}

	@Test
	public void disable() {
		List<String> logged = new ArrayList<>();
		// ArrayList.add returns true, so the filter records each message and still lets the record
		// be logged.
		Logger.getLogger("Minecraft").setFilter(record -> logged.add(record.getMessage()));
		server.getPluginManager().getPlugin("Minimizer").onDisable();
		assertTrue(logged.contains("[MIN] Minimizer version v1.0 is Disabled!"));
	}
}
