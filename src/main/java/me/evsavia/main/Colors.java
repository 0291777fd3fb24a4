package me.evsavia.main;

import java.util.LinkedHashMap;

import org.bukkit.Material;

public class Colors {
	
	/**
	 * Maps each color prefix of a material name, such as "RED_", to the dye of that color. Built
	 * once.
	 */
	private static final LinkedHashMap<String, Material> colorMap = new LinkedHashMap<>();
	
	static {
		String[] colors = { "WHITE_", "ORANGE_", "MAGENTA_", "LIGHT_BLUE_", "YELLOW_", "LIME_", "PINK_", "GRAY_",
				"LIGHT_GRAY_", "CYAN_", "PURPLE_", "BLUE_", "BROWN_", "GREEN_", "RED_", "BLACK_" };
		for (String color : colors) {
			colorMap.put(color, Material.valueOf(color + "DYE"));
		}
	}
	
	public static LinkedHashMap<String, Material> getColorMap() {
		return colorMap;
	}
}
