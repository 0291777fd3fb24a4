/*
 * Stand-in for the Bukkit API's BukkitRunnable: runTask queues it for the server's next tick.
 */
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
	
	public void runTask(JavaPlugin plugin) {
		Bukkit.getServer().runTask(this);
	}
}
