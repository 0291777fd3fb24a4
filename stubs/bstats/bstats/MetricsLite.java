/*
 * Stand-in for bStats' MetricsLite, whose service cannot be reached from here: it collects and
 * sends nothing.
 */
package bstats;

import org.bukkit.plugin.java.JavaPlugin;

public class MetricsLite {
	
	public MetricsLite(JavaPlugin plugin) {
	}
}
