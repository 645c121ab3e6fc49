// Stand-in for the game server (see README.md): hands packets to the player, who keeps the last title and subtitle shown.
package net.minecraft.server.v1_9_R1;

import org.bukkit.craftbukkit.v1_9_R1.entity.CraftPlayer;

public class PlayerConnection {
	private final CraftPlayer player;
	public String title, subtitle;

	public PlayerConnection(CraftPlayer player) {
		this.player = player;
	}

	public void sendPacket(PacketPlayOutTitle packet) {
		String text = packet.component.text;
		if (packet.action == PacketPlayOutTitle.EnumTitleAction.TITLE) {
			title = text;
			player.print("title: " + text);
		} else {
			subtitle = text;
			player.print("subtitle: " + text);
		}
	}
}
