/*
 * Stand-in for the Bukkit API's ShapelessRecipe. Prints as "key [group] ingredients -> result".
 */
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public class ShapelessRecipe {
	
	private final NamespacedKey key;
	private final ItemStack result;
	private final List<ItemStack> ingredients = new ArrayList<>();
	private int size;
	private String group = "";
	
	public ShapelessRecipe(NamespacedKey key, ItemStack result) {
		this.key = key;
		this.result = result;
	}
	
	public void addIngredient(Material ingredient) {
		addIngredient(1, ingredient);
	}
	
	/** A crafting grid holds nine ingredients at most. */
	public void addIngredient(int count, Material ingredient) {
		if (size + count > 9) throw new IllegalArgumentException("Shapeless recipes cannot have more than 9 ingredients");
		// Bukkit adds count separate one-item ingredients; this stub keeps one stack holding the
		// count.
		ingredients.add(new ItemStack(ingredient, count));
		size += count;
	}
	
	public void setGroup(String group) {
		this.group = group;
	}
	
	public NamespacedKey getKey() {
		return key;
	}
	
	@Override
	public String toString() {
		StringBuilder line = new StringBuilder(key + " [" + group + "] ");
		for (ItemStack ingredient : ingredients) line.append(ingredient).append(" + ");
		line.setLength(line.length() - 3);
		return line + " -> " + result;
	}
}
