// Stand-in for the game server's API (see README.md): the effect types the plug-in gives.
package org.bukkit.potion;

public enum PotionEffectType {
	BLINDNESS, SLOW, GLOWING, CONFUSION
}
