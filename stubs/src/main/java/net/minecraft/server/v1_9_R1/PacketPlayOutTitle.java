// Stand-in for the game server (see README.md): a title or subtitle for the player's screen; the times are not used here.
package net.minecraft.server.v1_9_R1;

public class PacketPlayOutTitle {
	public enum EnumTitleAction {
		TITLE, SUBTITLE
	}

	final EnumTitleAction action;
	final IChatBaseComponent component;

	public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent component, int fadeIn, int stay, int fadeOut) {
		this.action = action;
		this.component = component;
	}
}
