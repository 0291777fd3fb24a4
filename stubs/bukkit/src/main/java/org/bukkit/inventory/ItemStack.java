/*
 * Stand-in for the Bukkit API's ItemStack: a material and an amount.
 */
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;

public class ItemStack {
	
	private final Material type;
	private final int amount;
	
	public ItemStack(Material type, int amount) {
		this.type = Objects.requireNonNull(type, "Material cannot be null");
		this.amount = amount;
	}
	
	@Override
	public String toString() {
		return (amount == 1 ? "" : amount + " ") + type;
	}
}
