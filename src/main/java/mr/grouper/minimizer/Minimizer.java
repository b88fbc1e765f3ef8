/*
 * Plugin entry point that wires the login slot limiter into the server. On enable it looks up
 * PermissionsBukkit, registers the login listener at highest priority, writes default limits for
 * every known group and then reloads config.yml. The permissions plugin and the config are package
 * fields that the listener reads through its stored plugin reference, so both must be set before
 * any login event arrives.
 */
package mr.grouper.minimizer;

import com.platymuus.bukkit.permissions.Group;
import com.platymuus.bukkit.permissions.PermissionsPlugin;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.logging.Logger;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.Event;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Minimizer extends JavaPlugin {
    /**
     * Built during construction, so the listener's static plugin reference is set before onEnable
     * registers it.
     */
    private final MinPl playerListener = new MinPl(this);
    Logger log = Logger.getLogger("Minecraft");
    final String prefix = "[MIN] ";
    YamlConfiguration config;
    PermissionsPlugin perms = null;

    public Minimizer() {}
    
    @Override
    public void onDisable() {
        log.info(prefix+getDescription().getName()+" version v" + getDescription().getVersion() + " is Disabled!");
    }

    @Override
    public void onEnable() {
        PluginManager pm = getServer().getPluginManager();
        
        // Must run before setupConfig, which iterates the permission groups.
        if (perms == null) {
            perms = (PermissionsPlugin) pm.getPlugin("PermissionsBukkit");
        }
        
        pm.registerEvent(Event.Type.PLAYER_LOGIN, playerListener, Event.Priority.Highest, this);
        config = new YamlConfiguration();
        // setupConfig replaces the config created just above with the plugin's own config and
        // saves it, so the following load reads back that saved file.
        setupConfig();
        loadConfig();
        log.info(prefix+getDescription().getName()+" version v" + getDescription().getVersion() + " is Enabled!");
    }

    private void loadConfig() {
        try {
            // Load failures are only printed; enabling continues.
            config.load(new File(getDataFolder(), "config.yml"));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InvalidConfigurationException e) {
            e.printStackTrace();
        }
    }

    void setupConfig() {
        config = (YamlConfiguration) getConfig();
        // Every group gets a default limit of 0, which the listener treats as unlimited.
        for (Group group : perms.getAllGroups()) {
            config.addDefault("MinimizePlayers."+group.getName(), 0);
        }
        // Set rather than defaulted, so this value is rewritten from the server's maximum on every
        // enable.
        config.set("Reference.MaxPlayers", getServer().getMaxPlayers());
        config.addDefault("Reference.KickMessage", "Slots for your groups are full, please try again later");
        // Copying defaults before saving writes new groups and the kick message to the file while
        // keeping values already present.
        config.options().copyDefaults(true);      
        saveConfig();
    }

}
