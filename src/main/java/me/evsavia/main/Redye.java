/*
 * Registers shapeless recipes at startup that recolor or undye blocks and items, and reads from
 * the config which recipe families to add. onEnable first reads the neutral material and the
 * recipe book options, then calls one add method for each enabled family. Each add method builds
 * material names by joining color prefixes from Colors with a base name and passes them to the
 * shared loop helpers. Every registered key goes into namespacedKeys, and the login listener
 * receives that same set object.
 */
package me.evsavia.main;

import bstats.MetricsLite;

import java.util.HashSet;

import listeners.RedyeLoginListener;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.plugin.java.JavaPlugin;

public class Redye extends JavaPlugin {
	
	/**
	 * Used as the ingredient that turns a colored item back to its undyed form. It stays ICE
	 * unless the neutral_material key holds a string.
	 */
	private Material neutralMaterial = Material.ICE;
	
	public static final String enabledRecipesSectionConfigName = "enabled_recipes";
	public static final String neutralMaterialConfigName = "neutral_material";
	public static final String recipeBookSectionConfigName = "recipe_book_options";
	public static final String recipeBookLoginConfigName = "add_recipes_on_login";
	public static final String recipeBookGroupVanillaConfigName = "group_recipes_with_vanilla";
	
	/**
	 * Collects the key of every recipe this plugin adds; RedyeLoginListener is given this same set
	 * object rather than a copy.
	 */
	private HashSet<NamespacedKey> namespacedKeys = new HashSet<>();
	
	@Override
	public void onEnable() {
		
		new MetricsLite(this);
		
		// Writes the bundled default config only when no config file exists yet, so a first start
		// has values to read below.
		saveDefaultConfig();
		
		getLogger().info("This plugin was made by sample_dev.");
		if (getConfig().isString(neutralMaterialConfigName)) {
			String materialName = getConfig().getString(neutralMaterialConfigName);
			Material testMaterial = Material.matchMaterial(materialName);
			// matchMaterial returns null for an unknown name, and names containing LEGACY are
			// refused as well, so either case falls back to ICE with a warning.
			if (materialName.contains("LEGACY") || testMaterial == null) {
				getLogger().warning(neutralMaterialConfigName + " was no valid material name. Used ICE instead.");
				testMaterial = Material.ICE;
			}
			neutralMaterial = testMaterial;
		}
		boolean recipeBookLogin = false;
		boolean recipeGroupVanilla = false;
		ConfigurationSection section = getConfig().getConfigurationSection(recipeBookSectionConfigName);
		
		// Each option becomes true only when its key holds an actual boolean true; a missing key
		// or a string such as "true" leaves it false.
		if (section.isBoolean(recipeBookLoginConfigName) && section.getBoolean(recipeBookLoginConfigName)) recipeBookLogin = true;
		if (section.isBoolean(recipeBookGroupVanillaConfigName) && section.getBoolean(recipeBookGroupVanillaConfigName)) recipeGroupVanilla = true;
		
		section = getConfig().getConfigurationSection(enabledRecipesSectionConfigName);
		
		// Each family is added only when its flag is a boolean true; glazed terracotta and
		// concrete ignore the vanilla grouping option.
		if (section.isBoolean("terracotta") && section.getBoolean("terracotta")) this.addTerracottaRecipes(recipeGroupVanilla);
		if (section.isBoolean("glazed_terracotta") && section.getBoolean("glazed_terracotta")) this.addGlazedTerracottaRecipes();
		if (section.isBoolean("glass") && section.getBoolean("glass")) this.addGlassRecipes(recipeGroupVanilla);
		if (section.isBoolean("glass_pane") && section.getBoolean("glass_pane")) this.addGlassPaneRecipes(recipeGroupVanilla);
		if (section.isBoolean("concrete") && section.getBoolean("concrete")) this.addConcreteRecipes();
		if (section.isBoolean("concrete_powder") && section.getBoolean("concrete_powder")) this.addConcretePowderRecipes(recipeGroupVanilla);
		if (section.isBoolean("wool") && section.getBoolean("wool")) this.addWoolRecipes(recipeGroupVanilla);
		if (section.isBoolean("carpet") && section.getBoolean("carpet")) this.addCarpetRecipes(recipeGroupVanilla);
		
		// Recipe Book stuff
		if (recipeBookLogin) {
			Bukkit.getPluginManager().registerEvents(new RedyeLoginListener(this, namespacedKeys), this);
		}
		
	}
	
	private void addTerracottaRecipes(boolean groupVanilla) {
		String materialName = "TERRACOTTA";
		int amount = 8;

		String groupName = "redye_terracotta";
		// With the vanilla group name, the recipe book shows these recipes in the same group as
		// the game's own stained terracotta recipes.
		if (groupVanilla) groupName = "stained_terracotta";
		
		this.addShapelessRecipesColors(materialName, amount, groupName);
		this.addShapelessRecipesUndyed(materialName, materialName, amount, groupName);
	}
	
	private void addGlazedTerracottaRecipes() {
		String materialName = "GLAZED_TERRACOTTA";
		int amount = 1;

		String groupName = "redye_glazed_terracotta";
		
		this.addShapelessRecipesColors(materialName, amount, groupName);
	}
	
	private void addGlassRecipes(boolean groupVanilla) {
		String materialName = "STAINED_GLASS";
		int amount = 8;
		String undyedMaterialName = "GLASS";

		String groupName = "redye_stained_glass";
		if (groupVanilla) groupName = "stained_glass";
		
		this.addShapelessRecipesColors(materialName, amount, groupName);
		this.addShapelessRecipesUndyed(materialName, undyedMaterialName, amount, groupName);
	}
	
	private void addGlassPaneRecipes(boolean groupVanilla) {
		String materialName = "STAINED_GLASS_PANE";
		int amount = 8;
		String undyedMaterialName = "GLASS_PANE";

		String groupName = "redye_stained_glass_pane";
		if (groupVanilla) groupName = "stained_glass_pane";
		
		this.addShapelessRecipesColors(materialName, amount, groupName);
		// The undyed pane recipes always keep their own group, while the plain-to-color pane
		// recipes below follow the vanilla option.
		this.addShapelessRecipesUndyed(materialName, undyedMaterialName, amount, "redye_glass_pane");
		this.addShapelessRecipesUndyedToColor(undyedMaterialName, materialName, amount, groupName);
	}
	
	private void addConcreteRecipes() {
		String materialName = "CONCRETE";
		int amount = 8;
		
		String groupName = "redye_concrete";
		
		this.addShapelessRecipesColors(materialName, amount, groupName);
	}
	
	private void addConcretePowderRecipes(boolean groupVanilla) {
		String materialName = "CONCRETE_POWDER";
		int amount = 8;
		
		String groupName = "redye_concrete_powder";
		if (groupVanilla) groupName = "concrete_powder";
		
		this.addShapelessRecipesColors(materialName, amount, groupName);
	}
	
	private void addWoolRecipes(boolean groupVanilla) {
		String materialName = "WOOL";
		int amount = 1;
		
		String groupName = "redye_wool";
		if (groupVanilla) groupName = "wool";
		
		// Passing true makes the helper skip white wool as an input.
		this.addShapelessRecipesColors(materialName, amount, true, groupName);
	}
	
	private void addCarpetRecipes(boolean groupVanilla) {
		String materialName = "CARPET";
		int amount = 3;
		
		String groupName = "redye_carpet";
		if (groupVanilla) groupName = "carpet";
		
		this.addShapelessRecipesColors(materialName, amount, groupName);
	}
	
	private void addShapelessRecipesColors(String materialName, int amount, String groupName) {
		this.addShapelessRecipesColors(materialName, amount, false, groupName);
	}
	
	/**
	 * For n color keys this adds n*(n-1) recipes, each taking the target color's map value plus
	 * amount items of some other color. Example: target WHITE_ with input X_, TERRACOTTA and
	 * amount 8 gives the key WHITE_X_TERRACOTTA8 and a recipe in which the WHITE_ map value plus 8
	 * X_TERRACOTTA make 8 WHITE_TERRACOTTA.
	 */
	private void addShapelessRecipesColors(String materialName, int amount, boolean isWool, String groupName) {
		for (String color : Colors.getColorMap().keySet()) {
			for (String materialColor : Colors.getColorMap().keySet()) {
				// white wool is left out as input for wool recipes
				if (color.equals(materialColor) || ((isWool) && (materialColor.equals("WHITE_")))) continue;

				String coloredMaterialName = materialColor + materialName;
				
				NamespacedKey key = new NamespacedKey(this, color + coloredMaterialName + amount);
				// Material.valueOf throws IllegalArgumentException when the joined name is no
				// Material constant, and that exception propagates out of onEnable.
				ItemStack result = new ItemStack(Material.valueOf(color + materialName), amount);
				ShapelessRecipe recipe = new ShapelessRecipe(key, result);
				
				recipe.addIngredient(Colors.getColorMap().get(color));
				// The result count equals the input count, so with amount 8 the eight items plus
				// one ingredient fill all nine grid slots and return eight recolored items.
				recipe.addIngredient(amount, Material.valueOf(coloredMaterialName));
				
				recipe.setGroup(groupName);
				
				Bukkit.getServer().addRecipe(recipe);
				namespacedKeys.add(key);
			}
		}
	}
	
	/**
	 * Adds one recipe per color, in which amount colored items plus the neutral material give the
	 * same number of undyed items. For glass, a color joined to STAINED_GLASS turns into plain
	 * GLASS; terracotta passes the same name twice, so its result is base TERRACOTTA.
	 */
	private void addShapelessRecipesUndyed(String materialName, String undyedMaterialName, int amount, String groupName) {
		for (String color : Colors.getColorMap().keySet()) {

			String coloredMaterialName = color + materialName;
			
			// The NEUTRAL_ prefix keeps these keys apart from the color-to-color keys built from
			// the same material names.
			NamespacedKey key = new NamespacedKey(this, "NEUTRAL_" + coloredMaterialName + amount);
			ItemStack result = new ItemStack(Material.valueOf(undyedMaterialName), amount);
			ShapelessRecipe recipe = new ShapelessRecipe(key, result);
			
			recipe.addIngredient(neutralMaterial);
			recipe.addIngredient(amount, Material.valueOf(coloredMaterialName));
			
			recipe.setGroup(groupName);
			
			Bukkit.getServer().addRecipe(recipe);
			namespacedKeys.add(key);
		}
	}
	

	/**
	 * Adds the reverse direction for panes: amount plain panes plus one color-map ingredient give
	 * amount panes of that color, with keys such as GLASS_PANEWHITE_8.
	 */
	private void addShapelessRecipesUndyedToColor(String undyedMaterialName, String materialName, int amount, String groupName) {
		for (String color : Colors.getColorMap().keySet()) {

			String coloredMaterialName = color + materialName;
			
			NamespacedKey key = new NamespacedKey(this, undyedMaterialName + color + amount);
			ItemStack result = new ItemStack(Material.valueOf(coloredMaterialName), amount);
			ShapelessRecipe recipe = new ShapelessRecipe(key, result);
			
			recipe.addIngredient(Colors.getColorMap().get(color));
			recipe.addIngredient(amount, Material.valueOf(undyedMaterialName));
			
			recipe.setGroup(groupName);
			
			Bukkit.getServer().addRecipe(recipe);
			namespacedKeys.add(key);
		}
	}
}
