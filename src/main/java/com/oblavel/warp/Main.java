/*
 * Sets up the warp plugin. On enable it registers a listener and five command executors, hands
 * each of them this instance, and fills in any missing config defaults before saving. That
 * instance is then the shared state for all of them. The config holds warp positions under
 * warps.<name>.pos and every message text under messages, and disableMove holds the names of
 * players in a warp countdown. Helpers build and send prefixed colored messages, check warp names,
 * show titles through raw packets and strip potion effects.
 */
package com.oblavel.warp;

import com.oblavel.warp.commands.delwarp;
import com.oblavel.warp.commands.relwarp;
import com.oblavel.warp.commands.setwarp;
import com.oblavel.warp.commands.warp;
import com.oblavel.warp.commands.warplist;
import com.oblavel.warp.events.moveEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import net.minecraft.server.v1_9_R1.IChatBaseComponent;
import net.minecraft.server.v1_9_R1.PacketPlayOutTitle;

import org.bukkit.ChatColor;
import org.bukkit.craftbukkit.v1_9_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;

public class Main extends JavaPlugin implements Listener{
	/**
	 * moveEvent(player, true) adds the player's name here when a countdown starts, and
	 * moveEvent(player, false) removes it when the countdown ends. The field is public, so any
	 * code holding this instance can read it.
	 */
	public List<String> disableMove = new ArrayList<>();
	
	@Override
	public void onEnable(){
		PluginDescriptionFile pdfFile = this.getDescription();
	    Logger logger = this.getLogger();
	    registerEvents();
		registerConfig();
		registerCommands();
	    logger.info(pdfFile.getName()+" bol spusteny. (Verzia "+pdfFile.getVersion()+")");
	}
	
	@Override
	public void onDisable(){
		PluginDescriptionFile pdfFile = this.getDescription();
	    Logger logger = this.getLogger();
	    logger.info(pdfFile.getName()+" bol vypnuty. (Verzia "+pdfFile.getVersion()+")");
	}
	
	public void registerEvents(){
		PluginManager pm = this.getServer().getPluginManager();
		pm.registerEvents(new moveEvent(this), this);
	}
	/**
	 * The executors only store the instance when constructed and read the config when a command
	 * runs, so they see the defaults filled in by registerConfig.
	 */
	public void registerCommands(){
		getCommand("warp").setExecutor(new warp(this));
		getCommand("warplist").setExecutor(new warplist(this));
		getCommand("setwarp").setExecutor(new setwarp(this));
		getCommand("delwarp").setExecutor(new delwarp(this));
		getCommand("relwarp").setExecutor(new relwarp(this));
	}
	
	//config:
	public void registerConfig(){
		// Each key is written only when getString finds nothing at that path, so values edited in
		// the config survive restarts. The effect switches are stored as the text "true" and the
		// numbers as ints, which warp later reads back as strings.
		if(getConfig().getString("settings.cooldown") == null){
			getConfig().set("settings.cooldown", 3);
		}
		if(getConfig().getString("settings.effects.blindness.enabled") == null){
			getConfig().set("settings.effects.blindness.enabled", "true");
		}
		if(getConfig().getString("settings.effects.blindness.timeInSec") == null){
			getConfig().set("settings.effects.blindness.timeInSec", 3);
		}
		if(getConfig().getString("settings.effects.slowness.enabled") == null){
			getConfig().set("settings.effects.slowness.enabled", "true");
		}
		if(getConfig().getString("settings.effects.slowness.timeInSec") == null){
			getConfig().set("settings.effects.slowness.timeInSec", 3);
		}
		if(getConfig().getString("settings.effects.glowing.enabled") == null){
			getConfig().set("settings.effects.glowing.enabled", "true");
		}
		if(getConfig().getString("settings.effects.glowing.timeInSec") == null){
			getConfig().set("settings.effects.glowing.timeInSec", 3);
		}
		if(getConfig().getString("settings.effects.nausea.enabled") == null){
			getConfig().set("settings.effects.nausea.enabled", "true");
		}
		if(getConfig().getString("settings.effects.nausea.timeInSec") == null){
			getConfig().set("settings.effects.nausea.timeInSec", 3);
		}
		if(getConfig().getString("messages.prefix") == null){
			getConfig().set("messages.prefix", " &6&lMelWarps &7&l>> ");
		}
		if(getConfig().getString("messages.noPermission") == null){
			getConfig().set("messages.noPermission", "&c&lYou dont have enought permissions");
		}
		if(getConfig().getString("messages.alreadyExists") == null){
			getConfig().set("messages.alreadyExists", "&c&lWarp with this name already exists");
		}
		if(getConfig().getString("messages.doesntExist") == null){
			getConfig().set("messages.doesntExist", "&c&lWarp with this name doesnt exist");
		}
		if(getConfig().getString("messages.teleported") == null){
			getConfig().set("messages.teleported", "&a&lSuccessfully teleported to warp {WARP}");
		}
		if(getConfig().getString("messages.configReload") == null){
			getConfig().set("messages.configReload", "&a&lConfig reloaded successfully");
		}
		if(getConfig().getString("messages.setwarp.usage") == null){
			getConfig().set("messages.setwarp.usage", "&c&l/setwarp <warpName>");
		}
		if(getConfig().getString("messages.setwarp.successfull") == null){
			getConfig().set("messages.setwarp.successfull", "&a&lWarp successfully created");
		}
		if(getConfig().getString("messages.delwarp.usage") == null){
			getConfig().set("messages.delwarp.usage", "&c&l/delwarp <warpName>");
		}
		if(getConfig().getString("messages.delwarp.successfull") == null){
			getConfig().set("messages.delwarp.successfull", "&a&lWarp successfully deleted");
		}
		if(getConfig().getString("messages.warplist.usage") == null){
			getConfig().set("messages.warplist.usage", "&c&l/warplist <page>");
		}
		if(getConfig().getString("messages.warplist.mustBeNumber") == null){
			getConfig().set("messages.warplist.mustBeNumber", "&c&lPage must be number");
		}
		if(getConfig().getString("messages.warplist.tooBigNumber") == null){
			getConfig().set("messages.warplist.tooBigNumber", "&c&lPage number is too big");
		}
		if(getConfig().getString("messages.warplist.Page0") == null){
			getConfig().set("messages.warplist.Page0", "&c&lPage number cant be 0");
		}
		if(getConfig().getString("messages.warp.usage") == null){
			getConfig().set("messages.warp.usage", "&c&l/warp <warpName>");
		}
		if(getConfig().getString("messages.cooldown.start") == null){
			getConfig().set("messages.cooldown.start", "&a&lTeleportation process started..");
		}
		if(getConfig().getString("messages.cooldown.title1") == null){
			getConfig().set("messages.cooldown.title1", "&6&lTeleport in");
		}
		if(getConfig().getString("messages.cooldown.title2.plural") == null){
			getConfig().set("messages.cooldown.title2.plural", "&f&l{SECONDS} seconds");
		}
		if(getConfig().getString("messages.cooldown.title2.two_three_four") == null){
			getConfig().set("messages.cooldown.title2.two_three_four", "&f&l{SECONDS} seconds");
		}
		if(getConfig().getString("messages.cooldown.title2.singular") == null){
			getConfig().set("messages.cooldown.title2.singular", "&f&l{SECONDS} second");
		}
		// The sample warp is written only when nothing is found under warps, so it never
		// overwrites warps that are already stored.
		if(getConfig().getString("warps") == null){
			getConfig().set("warps.exampleWarp.pos.X", 0);
			getConfig().set("warps.exampleWarp.pos.Y", 100);
			getConfig().set("warps.exampleWarp.pos.Z", 0);
			getConfig().set("warps.exampleWarp.pos.Yaw", 0);
			getConfig().set("warps.exampleWarp.pos.Pitch", 0);
			getConfig().set("warps.exampleWarp.pos.World", "world");
		}
		
		saveConfig();
	}
	/**
	 * Translates '&' color codes into the server's own codes; every configured message passes
	 * through here before it is sent.
	 */
	public String color(String text){
		return ChatColor.translateAlternateColorCodes('&', text);
	}
	public void sendMessage(Player player, String sprava){
		// The key is relative to messages, so "delwarp.usage" reads messages.delwarp.usage. The
		// prefix is joined before translation, so one call colors both parts.
		String message = color(getConfig().getString("messages.prefix")+getConfig().getString("messages."+sprava));
		player.sendMessage(message);
	}
	public void sendWarpMessage(Player player, String sprava, String warp){
		String message = color(getConfig().getString("messages.prefix")+getConfig().getString("messages."+sprava));
		// The placeholder is replaced after color translation, so any '&' in a warp name is shown
		// literally instead of becoming a color.
		if(message.contains("{WARP}")){
			message = message.replace("{WARP}", warp);
		}
		player.sendMessage(message);
	}
	public String getFromCfg(String sprava, String seconds){
		// Returns the text without color translation, because showTitle translates it later.
		// Passing "{SECONDS}" as seconds, as the countdown title does, leaves the placeholder
		// unchanged.
		String result = getConfig().getString("messages." + sprava);
		
		if(result.contains("{SECONDS}")){
			result = result.replace("{SECONDS}", seconds);
		}
		return result;
	}
	
	public boolean testForWarp(String warp){
		int i = 0;
		// Only the direct children of warps are compared, and the comparison is case-sensitive.
		// Section keys are unique, so the count is 0 or 1 and the result is true only for an exact
		// name match.
		for(String warpName : getConfig().getConfigurationSection("warps").getKeys(false)){
			if(warp.equals(warpName)){
				i++;
			}
		}
		if(i >=1){
			return true;
		}
		return false;
	}
	
	/**
	 * Adding appends the name even if it is already in the list; removing drops only the first
	 * matching entry.
	 */
	public void moveEvent(Player player, boolean freeze){
		if(freeze){
			disableMove.add(player.getName());
		}else{
			disableMove.remove(player.getName());
		}
	}
	
	public void showTitle(Player player, String line1, String line2){
		// Each line is wrapped in a JSON text component and color-translated before it is parsed.
		// The numbers 20, 40 and 20 are the fade-in, stay and fade-out times in ticks, that is 1
		// s, 2 s and 1 s. Title and subtitle go to the player's connection as two separate
		// packets.
		PacketPlayOutTitle title = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TITLE, IChatBaseComponent.ChatSerializer.a(color("{\"text\":\"" + line1 + "\"}")), 20, 40, 20);
		PacketPlayOutTitle subtitle = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.SUBTITLE, IChatBaseComponent.ChatSerializer.a(color("{\"text\":\"" + line2 + "\"}")), 20, 40, 20);
		((CraftPlayer) player).getHandle().playerConnection.sendPacket(title);
		((CraftPlayer) player).getHandle().playerConnection.sendPacket(subtitle);
	}
	
	public void clearEffects(Player player){
		// Removes every active effect by its type, including any the player had before the
		// countdown began.
		for (PotionEffect effect : player.getActivePotionEffects()){
		    player.removePotionEffect(effect.getType());
		}
	}
}
