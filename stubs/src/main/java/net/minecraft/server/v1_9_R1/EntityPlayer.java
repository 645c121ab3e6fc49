// Stand-in for the game server (see README.md): the server-side player, reached through CraftPlayer.getHandle().
package net.minecraft.server.v1_9_R1;

import org.bukkit.craftbukkit.v1_9_R1.entity.CraftPlayer;

public class EntityPlayer {
	public final PlayerConnection playerConnection;

	public EntityPlayer(CraftPlayer player) {
		playerConnection = new PlayerConnection(player);
	}
}
