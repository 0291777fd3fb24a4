/*
 * Stand-in for the Bukkit API's PlayerLoginEvent: a player logging in.
 */
package org.bukkit.event.player;

import org.bukkit.Server.Player;

public class PlayerLoginEvent {
	
	private final Player player;
	
	public PlayerLoginEvent(Player player) {
		this.player = player;
	}
	
	public Player getPlayer() {
		return player;
	}
}
