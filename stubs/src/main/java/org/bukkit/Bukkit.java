// Stand-in for the game server's API (see README.md): static access to the running console host.
package org.bukkit;

public final class Bukkit {
	static Server server;

	/** The loaded world of that name, else null. */
	public static World getWorld(String name) {
		return server.getWorld(name);
	}

	/** The console host keeps the scheduled tasks itself. */
	public static Server getScheduler() {
		return server;
	}
}
