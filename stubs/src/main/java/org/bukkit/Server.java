// Stand-in for the game server (see README.md): the console host that loads the plug-in through
// plugin.yml, lets players join, type commands and move, and runs scheduled tasks as time passes.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_9_R1.entity.CraftPlayer;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	private final PrintStream out;
	private final World world = new World("world");
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, CraftPlayer> players = new HashMap<>();
	private final Map<Long, List<Runnable>> tasks = new HashMap<>();
	private final CommandSender console = message -> print("CONSOLE", message);
	private final JavaPlugin plugin;
	private long tick;

	/** Loads the plug-in that plugin.yml on the classpath names, with its data in folder/plugins/NAME, and enables it. */
	public Server(File folder, PrintStream out) throws ReflectiveOperationException {
		this.out = out;
		Bukkit.server = this;
		PluginDescriptionFile description = new PluginDescriptionFile(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(this, description, new File(folder, "plugins/" + description.getName()));
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), System.out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			server.type(line);
		}
		server.stop();
	}

	public void stop() {
		plugin.onDisable();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	/** Runs the task once when the server has gone that many ticks further. */
	public void runTaskLater(JavaPlugin plugin, Runnable task, long ticks) {
		tasks.computeIfAbsent(tick + ticks, due -> new ArrayList<>()).add(task);
	}

	/** The server goes 20 ticks a second further; the tasks due on a tick run in the order they were scheduled. */
	public void waitSeconds(double seconds) {
		for (long end = tick + Math.round(seconds * 20); tick < end;) {
			List<Runnable> due = tasks.remove(++tick);
			if (due != null) {
				due.forEach(Runnable::run);
			}
		}
	}

	/** A player joins in "world" at 0 64 0, yaw 0, pitch 0, with those permissions. */
	public CraftPlayer join(String name, String... permissions) {
		CraftPlayer player = new CraftPlayer(this, name, new Location(world, 0, 64, 0, 0, 0), Arrays.asList(permissions));
		players.put(name, player);
		return player;
	}

	/** One line of the console: join, NAME /COMMAND, /COMMAND, NAME move X Y Z [YAW PITCH], wait SECONDS. */
	public void type(String line) {
		String[] words = line.trim().split("\\s+");
		CraftPlayer player = players.get(words[0]);
		try {
			if (words[0].equals("join")) {
				join(words[1], Arrays.copyOfRange(words, 2, words.length));
			} else if (words[0].equals("wait")) {
				waitSeconds(Double.parseDouble(words[1]));
			} else if (words[0].startsWith("/")) {
				command(console, words, 0);
			} else if (player != null && words.length > 1 && words[1].startsWith("/")) {
				command(player, words, 1);
			} else if (player != null && words.length > 4 && words[1].equals("move")) {
				Location from = player.getLocation();
				boolean turn = words.length > 6;
				player.move(new Location(from.getWorld(), Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]),
						turn ? Float.parseFloat(words[5]) : from.getYaw(), turn ? Float.parseFloat(words[6]) : from.getPitch()));
			} else if (!line.isBlank()) {
				out.println("Unknown line: " + line);
			}
		} catch (RuntimeException e) {
			out.println("Error: " + e);
		}
	}

	private void command(CommandSender sender, String[] words, int at) {
		String label = words[at].substring(1);
		PluginCommand command = plugin.getCommand(label);
		if (command == null) {
			out.println("Unknown command: " + label);
		} else if (!command.getExecutor().onCommand(sender, command, label, Arrays.copyOfRange(words, at + 1, words.length))) {
			// false means misuse: the server sends the command's usage, "/" and its name as plugin.yml sets none.
			sender.sendMessage("/" + label);
		}
	}

	/** One printed line, colour codes stripped. */
	public void print(String who, String text) {
		out.println("[" + who + "] " + text.replaceAll("\u00a7.", ""));
	}
}
