/*
 * Rereads config.yml when a player holding melwarp.reload runs the command and answers with the
 * configReload message. A player without that permission gets noPermission, and any sender that is
 * not a player is told the command is for players.
 */
package com.oblavel.warp.commands;

import com.oblavel.warp.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * /relwarp reads config.yml from disk again, so values edited there are used from then on.
 */
public class relwarp implements CommandExecutor {
	
	private Main plugin;
	public relwarp(Main pl){
		this.plugin = pl;
	}
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
		if (!(sender instanceof Player)) {
            sender.sendMessage("This command is for player");
        } else {
        	Player player = (Player) sender;
        	
        	if(player.hasPermission("melwarp.reload")){
        		plugin.reloadConfig();
        		plugin.sendMessage(player, "configReload");
        		return true;
        	}else{
        		plugin.sendMessage(player, "noPermission");
        	}
        }
		// The console and players without the permission end here, and false makes the server add
		// the command's usage line.
		return false;
	}
}
