/*
 * Runs the plug-in end to end through the console host. Each test starts a fresh server in a
 * temporary folder, types console lines as players or the console, and then checks the printed
 * lines, the config.yml on disk, player locations, potion effects and the last subtitle. start
 * runs before every test and joins Steve with all five melwarp permissions, so other players get
 * only the permissions a case needs. Time passes only through wait lines or waitSeconds, so
 * countdowns are checked tick by tick.
 */
package com.oblavel.warp;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.craftbukkit.v1_9_R1.entity.CraftPlayer;
import org.bukkit.potion.PotionEffect;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each job through the console host, which loads the plug-in through plugin.yml as the server does. */
class WarpTest {
	@TempDir
	File folder;
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private Server server;
	private CraftPlayer steve;

	@BeforeEach
	void start() throws Exception {
		// Building the server enables the plug-in, which writes the default config.yml under
		// folder/plugins/MelWarps before any test line runs.
		server = new Server(folder, new PrintStream(printed, true, UTF_8));
		steve = server.join("Steve", "melwarp.create", "melwarp.delete", "melwarp.warp", "melwarp.list", "melwarp.reload");
	}

	/**
	 * Resetting first makes the result only what this one line printed.
	 */
	private String type(String line) {
		printed.reset();
		server.type(line);
		return printed.toString(UTF_8);
	}

	private void assertPrints(String expected, String line) {
		String output = type(line);
		assertTrue(output.contains(expected), line + " printed: " + output);
	}

	private Path config() {
		return folder.toPath().resolve("plugins/MelWarps/config.yml");
	}

	/**
	 * This is a plain text replace in the file, and the plug-in sees it only after restart or
	 * /relwarp.
	 */
	private void edit(String from, String to) throws IOException {
		Files.writeString(config(), Files.readString(config()).replace(from, to));
	}

	/**
	 * The new server uses the same folder, so config.yml survives while players and scheduled
	 * tasks do not, and Steve joins again.
	 */
	private void restart() throws Exception {
		server.stop();
		start();
	}

	private String subtitle() {
		return steve.getHandle().playerConnection.subtitle;
	}

	@Test
	void enableWritesDefaultsAndKeepsEditedValues() throws Exception {
		String written = Files.readString(config());
		assertTrue(written.contains("  cooldown: 3\n"), written);
		assertTrue(written.contains("  noPermission: '&c&lYou dont have enought permissions'\n"), written);
		assertTrue(written.contains("warps:\n  exampleWarp:\n    pos:\n      X: 0\n      Y: 100\n"), written);
		type("Steve /delwarp exampleWarp");
		edit("cooldown: 3", "cooldown: 5");
		// The cooldown edited before the restart is kept and the deleted example warp is not
		// written back.
		restart();
		written = Files.readString(config());
		assertTrue(written.contains("  cooldown: 5\n"), written);
		assertFalse(written.contains("exampleWarp"), written);
	}

	@Test
	void setwarpStoresThePlayersPosition() throws IOException {
		type("Steve move 10.5 70 -3.25 90 15");
		assertPrints("Warp successfully created", "Steve /setwarp home");
		String written = Files.readString(config());
		// Y and Pitch print as 70.0 and 15.0 because they are stored from the location's double
		// and float values.
		assertTrue(written.contains("  home:\n    pos:\n      X: 10.5\n      Y: 70.0\n      Z: -3.25\n      Pitch: 15.0\n      Yaw: 90.0\n      World: world\n"), written);
	}

	@Test
	void delwarpRemovesTheWarp() throws IOException {
		type("Steve /setwarp home");
		assertPrints("Warp successfully deleted", "Steve /delwarp home");
		assertFalse(Files.readString(config()).contains("home"));
		assertPrints("Warp with this name doesnt exist", "Steve /warp home");
	}

	@Test
	void warpWithoutCooldownLandsAtOnce() {
		type("Steve move 10.5 70 -3.25 90 15");
		type("Steve /setwarp home");
		// With melwarp.nocooldown the teleport happens inside the command, with no wait.
		CraftPlayer alex = server.join("Alex", "melwarp.warp", "melwarp.nocooldown");
		assertPrints("Successfully teleported to warp home", "Alex /warp home");
		assertEquals("world 10.5 70.0 -3.25 90.0 15.0", alex.getLocation().toString());
	}

	@Test
	void warpCountsDownThenTeleports() throws Exception {
		// Only the two_three_four text is edited, and the test expects it only on the subtitle
		// shown at two seconds.
		edit("two_three_four: '&f&l{SECONDS} seconds'", "two_three_four: '&f&l{SECONDS} sekundy'");
		restart();
		type("Steve move 10.5 70 -3.25 90 15");
		type("Steve /setwarp home");
		type("Steve move 0 64 0");
		assertPrints("Teleportation process started", "Steve /warp home");
		// Four effects, each lasting 60 ticks, which is the default cooldown of 3 seconds at 20
		// ticks a second.
		assertEquals(List.of(60, 60, 60, 60), steve.getActivePotionEffects().stream().map(PotionEffect::getDuration).toList());
		assertTrue(subtitle().endsWith("3 seconds"), subtitle());
		server.waitSeconds(1);
		assertTrue(subtitle().endsWith("2 sekundy"), subtitle());
		server.waitSeconds(1);
		assertTrue(subtitle().endsWith("1 second"), subtitle());
		// 20 + 20 + 19 ticks reach tick 59, so Steve has not moved yet; "wait 0.05" rounds to one
		// tick and reaches the teleport at tick 60.
		server.waitSeconds(0.95);
		assertEquals(0, steve.getLocation().getX());
		assertPrints("Successfully teleported to warp home", "wait 0.05");
		assertEquals("world 10.5 70.0 -3.25 90.0 15.0", steve.getLocation().toString());
		assertTrue(steve.getActivePotionEffects().isEmpty());
	}

	@Test
	void countdownFreezesOnlyTheWarpingPlayer() {
		type("Steve /setwarp home");
		server.join("Alex");
		type("Steve /warp home");
		// During the countdown only Steve's moves are cancelled, and Alex moves freely.
		assertPrints("[Steve] move cancelled", "Steve move 5 64 5");
		assertEquals(0, steve.getLocation().getX());
		assertPrints("[Alex] moved to world 5.0 64.0 5.0", "Alex move 5 64 5");
		server.waitSeconds(3);
		assertPrints("[Steve] moved to world 5.0 64.0 5.0", "Steve move 5 64 5");
	}

	@Test
	void warplistShowsEightAPage() {
		// With exampleWarp from the defaults plus w2 to w9 there are nine warps, so eight fill
		// page 1 and w9 goes to page 2.
		for (int i = 2; i <= 9; i++) {
			type("Steve /setwarp w" + i);
		}
		String page = type("Steve /warplist");
		assertTrue(page.contains("(1/2)") && page.contains(" 1. exampleWarp") && page.contains(" 8. w8") && !page.contains("9."), page);
		page = type("Steve /warplist 2");
		// The last page prints no "/warplist" text at all.
		assertTrue(page.contains("(2/2)") && page.contains(" 9. w9") && !page.contains("8.") && !page.contains("/warplist"), page);
	}

	@Test
	void relwarpReadsTheEditedConfig() throws IOException {
		// Until Steve's /relwarp, Alex still gets the old text, because Alex lacks melwarp.reload
		// and his own reload is refused.
		edit("Warp with this name doesnt exist", "Taky warp nie je");
		edit("cooldown: 3", "cooldown: 1");
		server.join("Alex", "melwarp.warp");
		assertPrints("You dont have enought permissions", "Alex /relwarp");
		assertPrints("Warp with this name doesnt exist", "Alex /warp nic");
		assertPrints("Config reloaded successfully", "Steve /relwarp");
		assertPrints("Taky warp nie je", "Alex /warp nic");
		type("Alex /warp exampleWarp");
		// The reloaded cooldown of 1 second means 20 ticks, after which Alex lands at
		// exampleWarp's 0 100 0.
		assertPrints("[Alex] teleported to world 0.0 100.0 0.0", "wait 1");
	}

	@Test
	void errorAnswers() {
		server.join("Alex");
		for (String command : List.of("/warp exampleWarp", "/setwarp a", "/delwarp exampleWarp", "/warplist", "/relwarp")) {
			assertPrints("[Alex]  MelWarps >> You dont have enought permissions", "Alex " + command);
			// The console's second line is the usage the host sends when onCommand returns false,
			// which here is only the command's name.
			assertEquals("[CONSOLE] This command is for player\n[CONSOLE] " + command.split(" ")[0] + "\n", type(command));
		}
		assertPrints("/warp <warpName>", "Steve /warp");
		assertPrints("/setwarp <warpName>", "Steve /setwarp a b");
		assertPrints("/delwarp <warpName>", "Steve /delwarp");
		assertPrints("/warplist <page>", "Steve /warplist 1 2");
		assertPrints("Warp with this name doesnt exist", "Steve /delwarp nic");
		assertPrints("Warp with this name already exists", "Steve /setwarp exampleWarp");
		assertPrints("Page number cant be 0", "Steve /warplist 0");
		assertPrints("Page must be number", "Steve /warplist -1");
		assertPrints("Page number is too big", "Steve /warplist 2");
	}
}
