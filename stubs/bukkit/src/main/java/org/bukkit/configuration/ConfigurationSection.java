/*
 * Stand-in for the Bukkit API's ConfigurationSection, over one YAML mapping. A missing key is
 * neither a boolean nor a string.
 */
package org.bukkit.configuration;

import java.util.Map;

public class ConfigurationSection {
	
	private final Map<?, ?> values;
	
	public ConfigurationSection(Map<?, ?> values) {
		this.values = values;
	}
	
	public boolean isBoolean(String path) {
		return values.get(path) instanceof Boolean;
	}
	
	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(values.get(path));
	}
	
	public boolean isString(String path) {
		return values.get(path) instanceof String;
	}
	
	public String getString(String path) {
		return (String) values.get(path);
	}
	
	public ConfigurationSection getConfigurationSection(String path) {
		Object value = values.get(path);
		return value instanceof Map ? new ConfigurationSection((Map<?, ?>) value) : null;
	}
}
