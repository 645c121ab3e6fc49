// Stand-in for the game server's API (see README.md): what the plug-in asks of a player.
package org.bukkit.entity;

import java.util.Collection;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public interface Player extends CommandSender {
	String getName();

	boolean hasPermission(String permission);

	Location getLocation();

	World getWorld();

	void teleport(Location location);

	/** force: the effect replaces an active effect of the same type. */
	void addPotionEffect(PotionEffect effect, boolean force);

	/** A copy, so the caller may remove effects while it iterates. */
	Collection<PotionEffect> getActivePotionEffects();

	void removePotionEffect(PotionEffectType type);
}
