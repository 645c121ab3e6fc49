// Stand-in for the game server (see README.md): the server's player, which prints what happens to it.
package org.bukkit.craftbukkit.v1_9_R1.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

import net.minecraft.server.v1_9_R1.EntityPlayer;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class CraftPlayer implements Player {
	private final Server server;
	private final String name;
	private final Collection<String> permissions;
	private final Map<PotionEffectType, PotionEffect> effects = new EnumMap<>(PotionEffectType.class);
	private final EntityPlayer handle = new EntityPlayer(this);
	private Location location;

	public CraftPlayer(Server server, String name, Location location, Collection<String> permissions) {
		this.server = server;
		this.name = name;
		this.location = location;
		this.permissions = permissions;
	}

	/** Prints a line as this player's. */
	public void print(String text) {
		server.print(name, text);
	}

	public EntityPlayer getHandle() {
		return handle;
	}

	/** The player moves there only if no handler cancels the move. */
	public void move(Location to) {
		PlayerMoveEvent event = new PlayerMoveEvent(this);
		server.getPluginManager().callEvent(event);
		if (event.isCancelled()) {
			print("move cancelled");
		} else {
			location = to;
			print("moved to " + to);
		}
	}

	public String getName() {
		return name;
	}

	/**
	 * Here a permission counts only if it is in the list given at join, unlike Bukkit, where
	 * defaults and operator status also count.
	 */
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public void teleport(Location location) {
		this.location = location;
		print("teleported to " + location);
	}

	public void sendMessage(String message) {
		print(message);
	}

	/**
	 * Here force is ignored and the effect always replaces one of its type, while Bukkit keeps an
	 * active effect when force is false.
	 */
	public void addPotionEffect(PotionEffect effect, boolean force) {
		effects.put(effect.getType(), effect);
		print("effect " + effect.getType() + " " + effect.getDuration() + " ticks");
	}

	public Collection<PotionEffect> getActivePotionEffects() {
		return new ArrayList<>(effects.values());
	}

	public void removePotionEffect(PotionEffectType type) {
		if (effects.remove(type) != null) {
			print("effect " + type + " removed");
		}
	}
}
