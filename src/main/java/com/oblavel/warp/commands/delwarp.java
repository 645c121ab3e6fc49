/*
 * Handles /delwarp <name>: when a player with melwarp.delete names an existing warp, its whole
 * warps.<name> entry is removed and the config is saved.
 */
package com.oblavel.warp.commands;

import com.oblavel.warp.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class delwarp implements CommandExecutor {
	
	private Main plugin;
	public delwarp(Main pl){
		this.plugin = pl;
	}
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
		if (!(sender instanceof Player)) {
            sender.sendMessage("This command is for player");
        } else {
        	Player player = (Player) sender;
        	
        	if(player.hasPermission("melwarp.delete")){
        		if(args.length == 1){
        			if(plugin.testForWarp(args[0])){
        				// Setting the path to null removes the whole subtree, from X through
        				// World, in one call; saveConfig then writes the removal to disk.
        				plugin.getConfig().set("warps."+args[0], null);
        				plugin.saveConfig();
        				plugin.sendMessage(player, "delwarp.successfull");
        				return true;
        			}else{
        				plugin.sendMessage(player, "doesntExist");
        			}
        		}else{
        			plugin.sendMessage(player, "delwarp.usage");
        		}
        	}else{
        		plugin.sendMessage(player, "noPermission");
        	}
        }
		
		// Every failure path ends here after sending its own message, and a false return lets
		// Bukkit also show the command's usage.
		return false;
	}
}
