/*
 * Stand-in for a Minecraft server with the Bukkit API, not a game: it loads one plug-in, keeps its
 * recipes and listeners, logs players in and runs the next tick. It is also the plugin manager.
 */
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	
	public final LinkedHashMap<NamespacedKey, ShapelessRecipe> recipes = new LinkedHashMap<>();
	private final List<Listener> listeners = new ArrayList<>();
	private final List<Runnable> tasks = new ArrayList<>();
	private final File pluginsFolder;
	
	public Server(File pluginsFolder) {
		this.pluginsFolder = pluginsFolder;
		Bukkit.server = this;
	}
	
	/** Loads and enables the plug-in in a jar or classes folder. */
	public void load(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, getClass().getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		String name = (String) description.get("name");
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
		plugin.init(name, new File(pluginsFolder, name), loader);
		plugin.onEnable();
	}
	
	public void addRecipe(ShapelessRecipe recipe) {
		if (recipes.putIfAbsent(recipe.getKey(), recipe) != null) throw new IllegalStateException("Duplicate recipe " + recipe.getKey());
	}
	
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}
	
	public void runTask(Runnable task) {
		tasks.add(task);
	}
	
	public Player login() throws Exception {
		Player player = new Player();
		PlayerLoginEvent event = new PlayerLoginEvent(player);
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) method.invoke(listener, event);
			}
		}
		return player;
	}
	
	/** Runs the tasks queued until now. */
	public void tick() {
		List<Runnable> due = new ArrayList<>(tasks);
		tasks.clear();
		due.forEach(Runnable::run);
	}
	
	public class Player {
		
		public final HashSet<NamespacedKey> discovered = new HashSet<>();
		
		/** Unlocks the keys that name a registered recipe; answers how many were new. */
		public int discoverRecipes(Collection<NamespacedKey> keys) {
			int count = 0;
			for (NamespacedKey key : keys) {
				if (recipes.containsKey(key) && discovered.add(key)) count++;
			}
			return count;
		}
	}
	
	/** Arguments: the plug-in's jar, then the names of the players to log in. */
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		server.load(new File(args[0]));
		server.recipes.values().forEach(System.out::println);
		for (int i = 1; i < args.length; i++) {
			Player player = server.login();
			server.tick();
			System.out.println(args[i] + " discovered " + player.discovered.size() + " recipes");
		}
	}
}
