// Stand-in for the game server's API (see README.md): a world is only its name here.
package org.bukkit;

public class World {
	private final String name;

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return name;
	}
}
