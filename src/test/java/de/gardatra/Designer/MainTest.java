/*
 * Drives the Designer plugin end to end through StandInServer: each test builds console lines,
 * feeds them one at a time through run, and checks the captured output with substring, suffix or
 * count assertions. Every line is followed by one server tick, so tasks the plugin schedules run
 * between clicks, and two tests check afterwards that no task is still pending. The show line
 * prints the open inventory and then the player's own, which is how names, colours and firework
 * effects are read back, and why endsWith checks look at the player's inventory.
 */
package de.gardatra.Designer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.junit.Test;

import standin.StandInServer;

/** Each test starts a fresh stand-in server, as the start command does, and types console lines into it. */
public class MainTest {
	/**
	 * The prefix every plugin message starts with, written with the section-sign colour codes of
	 * Minecraft chat.
	 */
	private static final String PREFIX = "§c[Designer]§7 ";
	/**
	 * A 3x3 grid given row by row: a stick in the top-left and bottom-right corners and a leather
	 * helmet in the middle.
	 */
	private static final String CRAFT_HELMET = "craft STICK - - - LEATHER_HELMET - - - STICK";

	/**
	 * A new server per call, so each run starts with no players and Bukkit points at it; output is
	 * autoflushed and decoded in the same charset so the section signs compare equal.
	 */
	private static String run(List<String> lines) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		StandInServer server = new StandInServer(new PrintStream(bytes, true, "UTF-8"));
		for(String line : lines) {
			server.line(line);
		}
		return bytes.toString("UTF-8");
	}

	private static String run(String... lines) throws Exception {
		return run(Arrays.asList(lines));
	}

	/**
	 * On failure the message carries the whole output, so the missing part can be found in
	 * context.
	 */
	private static void assertHas(String out, String... parts) {
		for(String part : parts) {
			assertTrue("missing: " + part + "\nin:\n" + out, out.contains(part));
		}
	}

	@Test
	public void designOpensTheMenuForPlayersOnly() throws Exception {
		// The console line is not a player, so the same command must answer with the refusal
		// instead of a menu.
		String out = run("join alice", "alice /design", "alice show", "console /design");
		assertHas(out, "alice has open §c§lDesigner, 9 slots", "  0 LEATHER_HELMET", "  1 LEATHER_CHESTPLATE",
				"  2 LEATHER_LEGGINGS", "  3 LEATHER_BOOTS", "  8 FIREWORK", "[console] " + PREFIX + "You must be a Player to do that.");
	}

	@Test
	public void menuClickOpensTheEditor() throws Exception {
		String out = run("join alice op", "alice /design", "alice click 1", "alice show",
				"join bob design.firework", "bob /design", "bob click 8", "bob show");
		assertHas(out, "alice has open §c§lDesign Armor, 27 slots", "  10 LEATHER_CHESTPLATE x1 name §c§lFinish Leather Chestplate.",
				"bob has open §c§lDesign Firework, 45 slots");
	}

	@Test
	public void craftingOpensTheEditorInsteadOfAnItem() throws Exception {
		String out = run("join alice op", "alice " + CRAFT_HELMET, "alice show", "alice show");
		assertHas(out, "alice has open §c§lDesign Armor, 27 slots", "  10 LEATHER_HELMET x1 name §c§lFinish Leather Helmet.");
		// The second show ends with an empty inventory listing, so crafting gave alice no helmet.
		assertTrue(out, out.endsWith("alice's inventory\n"));
		// Without op, the vanilla grid LLL / L L gives a plain helmet in slot 0 and no editor.
		out = run("join bob", "bob craft LEATHER LEATHER LEATHER LEATHER - LEATHER - - -", "bob show");
		assertTrue(out, out.endsWith("bob's inventory\n  0 LEATHER_HELMET x1\n"));
	}

	@Test
	public void armorEditorDyesThePiece() throws Exception {
		// With a 27-slot menu open, click 27 is past the top inventory, so it lands on the
		// player's slot 27 - 27 = 0, where the given LEATHER lies.
		String out = run("join alice op", "alice give LEATHER", "alice /design", "alice click 1", "alice click 27", "alice click 8",
				"alice click 16", "alice click 10", "alice show");
		// The leather is still in slot 0 and the dyed chestplate went to the next free slot, 1.
		assertTrue(out, out.endsWith("alice has nothing open\nalice's inventory\n  0 LEATHER x1\n  1 LEATHER_CHESTPLATE x1 color 110,140,50\n"));
		assertTrue(Bukkit.getServer().getScheduler().getPendingTasks().isEmpty());
	}

	@Test
	public void fireworkEditorBuildsTheFirework() throws Exception {
		String out = run("join alice op", "alice /design", "alice click 8", "alice click 14", "alice click 39", "alice click 26",
				"alice click 10", "alice show");
		assertTrue(out, out.endsWith("alice's inventory\n  0 FIREWORK x1 power 2 effect BALL_LARGE colors [100,150,60]"
				+ " fades [100,150,60] flicker true trail true\n"));
		assertTrue(Bukkit.getServer().getScheduler().getPendingTasks().isEmpty());
	}

	@Test
	public void colourStepsStopAt10And240() throws Exception {
		// Five clicks on one button and ten on another are expected to hit both limits, so both
		// limit messages and the final 100,240,10 must appear.
		List<String> lines = new ArrayList<String>(Arrays.asList("join alice op", "alice /design", "alice click 1"));
		lines.addAll(Collections.nCopies(5, "alice click 25"));
		lines.addAll(Collections.nCopies(10, "alice click 17"));
		lines.addAll(Arrays.asList("alice click 10", "alice show"));
		String out = run(lines);
		assertHas(out, PREFIX + "Blue is at minimum.", PREFIX + "Green is at the maximum.", "  0 LEATHER_CHESTPLATE x1 color 100,240,10");
	}

	@Test
	public void clickAndCraftWithoutPermissionAreRefused() throws Exception {
		String out = run("join bob", "bob /design", "bob click 0", "bob show", "bob " + CRAFT_HELMET, "bob show");
		String refused = "[bob] " + PREFIX + "You have no permission to do that.";
		// Splitting with limit -1 keeps trailing empty pieces, so n occurrences give n + 1 pieces;
		// exactly two refusals, one for the click and one for the craft.
		assertEquals(out, 2, out.split(Pattern.quote(refused), -1).length - 1);
		assertFalse(out, out.contains("Design Armor"));
		assertTrue(out, out.endsWith("bob has nothing open\nbob's inventory\n"));
	}

	@Test
	public void fullInventoryGetsNothing() throws Exception {
		// 36 sticks fill every slot of the 36-slot player inventory, so addItem finds no free slot
		// for the chestplate.
		String out = run("join alice op", "alice give STICK 36", "alice /design", "alice click 1", "alice click 10", "alice show");
		assertHas(out, PREFIX + "Your inventory is full.");
		assertFalse(out, out.contains("LEATHER_CHESTPLATE"));
	}
}
