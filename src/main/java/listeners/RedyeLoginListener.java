/*
 * Gives each logging-in player every recipe key in the shared set. The discovery is deferred to a
 * task scheduled on the plugin, so it runs on a later tick after the login event has finished.
 */
package listeners;

import java.util.HashSet;

import org.bukkit.NamespacedKey;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class RedyeLoginListener implements Listener {

	private JavaPlugin plugin;
	private HashSet<NamespacedKey> keys;
	
	public RedyeLoginListener(JavaPlugin plugin, HashSet<NamespacedKey> keys) {
		this.plugin = plugin;
		this.keys = keys;
	}

	@EventHandler
	public void onPlayerLogin(PlayerLoginEvent e) {
			new BukkitRunnable() {
				
				@Override
				public void run() {
					e.getPlayer().discoverRecipes(keys);
				}
			}.runTask(plugin);
	}
}
