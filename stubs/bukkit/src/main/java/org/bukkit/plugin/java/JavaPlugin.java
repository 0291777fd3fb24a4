/*
 * Stand-in for the Bukkit API's JavaPlugin: a plug-in's name, logger, data folder and config.yml.
 */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	
	private String name;
	private File configFile;
	private URLClassLoader loader;
	private ConfigurationSection config;
	
	/** Called by the server before onEnable. */
	public final void init(String name, File dataFolder, URLClassLoader loader) {
		this.name = name;
		this.configFile = new File(dataFolder, "config.yml");
		this.loader = loader;
	}
	
	public void onEnable() {
	}
	
	public String getName() {
		return name;
	}
	
	public Logger getLogger() {
		return Logger.getLogger(name);
	}
	
	/** Copies config.yml out of the plug-in's own jar into its data folder, unless one is there. */
	public void saveDefaultConfig() {
		if (configFile.exists()) return;
		configFile.getParentFile().mkdirs();
		try (InputStream in = loader.findResource("config.yml").openStream()) {
			Files.copy(in, configFile.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
	
	/** The data folder's config.yml, read once. */
	public ConfigurationSection getConfig() {
		if (config == null) {
			try (Reader in = Files.newBufferedReader(configFile.toPath())) {
				config = new ConfigurationSection(new Yaml().load(in));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}
}
