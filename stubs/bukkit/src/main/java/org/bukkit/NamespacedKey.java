/*
 * Stand-in for the Bukkit API's NamespacedKey: "<plugin name>:<key>" in lower case.
 */
package org.bukkit;

import java.util.Locale;

import org.bukkit.plugin.java.JavaPlugin;

public final class NamespacedKey {
	
	private final String value;
	
	public NamespacedKey(JavaPlugin plugin, String key) {
		// Unlike Bukkit, keeps any characters; Bukkit throws on invalid ones.
		value = (plugin.getName() + ":" + key).toLowerCase(Locale.ROOT);
	}
	
	@Override
	public boolean equals(Object other) {
		return other instanceof NamespacedKey && value.equals(((NamespacedKey) other).value);
	}
	
	@Override
	public int hashCode() {
		return value.hashCode();
	}
	
	@Override
	public String toString() {
		return value;
	}
}
