/*
 * Stand-in for the Bukkit API's Material: only the names the Redye plug-in can ask for, the
 * colored ones built from the sixteen colors.
 */
package org.bukkit;

import java.util.HashMap;
import java.util.Locale;

public final class Material {
	
	private static final HashMap<String, Material> byName = new HashMap<>();
	
	public static final Material ICE = new Material("ICE");
	
	static {
		for (String name : "PACKED_ICE LEGACY_ICE TERRACOTTA GLASS GLASS_PANE".split(" ")) new Material(name);
		for (String color : "WHITE ORANGE MAGENTA LIGHT_BLUE YELLOW LIME PINK GRAY LIGHT_GRAY CYAN PURPLE BLUE BROWN GREEN RED BLACK".split(" ")) {
			for (String name : "DYE WOOL CARPET TERRACOTTA GLAZED_TERRACOTTA STAINED_GLASS STAINED_GLASS_PANE CONCRETE CONCRETE_POWDER".split(" ")) {
				new Material(color + "_" + name);
			}
		}
	}
	
	private final String name;
	
	private Material(String name) {
		this.name = name;
		byName.put(name, this);
	}
	
	/** Throws on an unknown name, as an enum's valueOf does. */
	public static Material valueOf(String name) {
		Material material = byName.get(name);
		if (material == null) throw new IllegalArgumentException("No Material " + name);
		return material;
	}
	
	/** Ignores case; null for an unknown name. */
	public static Material matchMaterial(String name) {
		return byName.get(name.toUpperCase(Locale.ROOT));
	}
	
	@Override
	public String toString() {
		return name;
	}
}
