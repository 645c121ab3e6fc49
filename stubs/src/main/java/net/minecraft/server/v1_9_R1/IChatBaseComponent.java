// Stand-in for the game server (see README.md): chat text parsed from its JSON form; only the text is kept.
package net.minecraft.server.v1_9_R1;

import com.google.gson.JsonParser;

public class IChatBaseComponent {
	final String text;

	private IChatBaseComponent(String text) {
		this.text = text;
	}

	public static class ChatSerializer {
		public static IChatBaseComponent a(String json) {
			return new IChatBaseComponent(JsonParser.parseString(json).getAsJsonObject().get("text").getAsString());
		}
	}
}
