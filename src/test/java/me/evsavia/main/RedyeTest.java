package me.evsavia.main;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class RedyeTest {
	
	/**
	 * JUnit gives each test method a new empty folder here, so no config.yml carries over between
	 * tests.
	 */
	@TempDir
	Path plugins;
	
	private Server server;
	
	/** Enables the plug-in from target/classes, on the default config changed by the replacements; answers its recipes without keys. */
	private List<String> enable(String... replacements) throws Exception {
		// With no replacements nothing is written, so the plug-in's saveDefaultConfig copies its
		// own config.yml; the first test checks for that file.
		if (replacements.length > 0) {
			String config = new String(Files.readAllBytes(Paths.get("target/classes/config.yml")), "UTF-8");
			// Replacements come in old/new pairs, and String.replace changes every occurrence, so
			// an odd count throws ArrayIndexOutOfBoundsException.
			for (int i = 0; i < replacements.length; i += 2) config = config.replace(replacements[i], replacements[i + 1]);
			// The folder must be named Redye, because Server.load uses the plugin.yml name as the
			// data folder, and saveDefaultConfig keeps an existing file.
			Files.write(Files.createDirectories(plugins.resolve("Redye")).resolve("config.yml"), config.getBytes("UTF-8"));
		}
		server = new Server(plugins.toFile());
		server.load(new File("target/classes"));
		// Drops the key up to the first space, so "redye:redye_wool [redye_wool] ..." becomes
		// "[redye_wool] ...".
		return server.recipes.values().stream().map(recipe -> recipe.toString().replaceFirst("\\S* ", "")).collect(Collectors.toList());
	}
	
	@Test
	public void enablesEveryRecipeSetWithTheDefaultConfig() throws Exception {
		List<String> recipes = enable();
		assertTrue(Files.exists(plugins.resolve("Redye/config.yml")));
		assertTrue(recipes.containsAll(Arrays.asList(
				"[redye_terracotta] RED_DYE + 8 WHITE_TERRACOTTA -> 8 RED_TERRACOTTA",
				"[redye_glazed_terracotta] BLUE_DYE + LIME_GLAZED_TERRACOTTA -> BLUE_GLAZED_TERRACOTTA",
				"[redye_stained_glass] PINK_DYE + 8 CYAN_STAINED_GLASS -> 8 PINK_STAINED_GLASS",
				"[redye_stained_glass_pane] BLACK_DYE + 8 GRAY_STAINED_GLASS_PANE -> 8 BLACK_STAINED_GLASS_PANE",
				"[redye_concrete] LIGHT_GRAY_DYE + 8 BROWN_CONCRETE -> 8 LIGHT_GRAY_CONCRETE",
				"[redye_concrete_powder] GREEN_DYE + 8 PURPLE_CONCRETE_POWDER -> 8 GREEN_CONCRETE_POWDER",
				"[redye_wool] YELLOW_DYE + MAGENTA_WOOL -> YELLOW_WOOL",
				"[redye_carpet] WHITE_DYE + 3 ORANGE_CARPET -> 3 WHITE_CARPET")));
	}
	
	@Test
	public void undyesTerracottaGlassAndPanesAndDyesPlainPanes() throws Exception {
		assertTrue(enable().containsAll(Arrays.asList(
				"[redye_terracotta] ICE + 8 RED_TERRACOTTA -> 8 TERRACOTTA",
				"[redye_stained_glass] ICE + 8 BLUE_STAINED_GLASS -> 8 GLASS",
				"[redye_glass_pane] ICE + 8 LIME_STAINED_GLASS_PANE -> 8 GLASS_PANE",
				"[redye_stained_glass_pane] CYAN_DYE + 8 GLASS_PANE -> 8 CYAN_STAINED_GLASS_PANE")));
	}
	
	@Test
	public void woolNeverTakesWhiteWool() throws Exception {
		List<String> wool = enable().stream().filter(recipe -> recipe.startsWith("[redye_wool]")).collect(Collectors.toList());
		assertFalse(wool.stream().anyMatch(recipe -> recipe.contains("+ WHITE_WOOL")));
		// 15 inputs for white, 14 for each other color
		assertEquals(15 + 15 * 14, wool.size());
	}
	
	@Test
	public void skipsSetsThatAreFalseOrNoBoolean() throws Exception {
		// The leading space keeps "glazed_terracotta: true" from matching; the quoted "yes" is a
		// string, not a boolean.
		String recipes = String.join("\n", enable(" terracotta: true", " terracotta: false", " glass: true", " glass: \"yes\""));
		assertFalse(recipes.contains("[redye_terracotta]"));
		assertFalse(recipes.contains("[redye_stained_glass]"));
		assertTrue(recipes.contains("[redye_glazed_terracotta]") && recipes.contains("[redye_stained_glass_pane]"));
	}
	
	@Test
	public void usesTheNeutralMaterialOrFallsBackToIce() throws Exception {
		// Each pair is the name written in place of ICE and the ingredient the test expects;
		// LEGACY_ICE exists in the stub Material but is still expected to fall back to ICE.
		String[][] cases = { { "PACKED_ICE", "PACKED_ICE" }, { "NO_SUCH_BLOCK", "ICE" }, { "LEGACY_ICE", "ICE" }, { "5", "ICE" } };
		for (String[] nameAndUsed : cases) {
			assertTrue(enable("ICE", nameAndUsed[0]).contains(
					"[redye_terracotta] " + nameAndUsed[1] + " + 8 RED_TERRACOTTA -> 8 TERRACOTTA"), nameAndUsed[0]);
		}
	}
	
	@Test
	public void groupsWithVanillaButKeepsTheOwnGroupsWithoutOne() throws Exception {
		List<String> recipes = enable("group_recipes_with_vanilla: false", "group_recipes_with_vanilla: true");
		// The regex keeps only the bracketed group, e.g. "[wool] ..." gives "wool".
		assertEquals(new HashSet<>(Arrays.asList("stained_terracotta", "redye_glazed_terracotta", "stained_glass", "stained_glass_pane",
				"redye_glass_pane", "redye_concrete", "concrete_powder", "wool", "carpet")),
				recipes.stream().map(recipe -> recipe.replaceAll("\\[(.*)].*", "$1")).collect(Collectors.toSet()));
	}
	
	@Test
	public void unlocksEveryRecipeTheTickAfterLoginWhenEnabled() throws Exception {
		enable();
		Server.Player player = server.login();
		// Nothing is unlocked at login itself; the unlock waits for the queued task.
		assertTrue(player.discovered.isEmpty());
		server.tick();
		assertEquals(server.recipes.keySet(), player.discovered);
		
		// This builds a new Server, so the recipes and the player from before are gone.
		enable("add_recipes_on_login: true", "add_recipes_on_login: false");
		player = server.login();
		server.tick();
		assertTrue(player.discovered.isEmpty());
	}
}
