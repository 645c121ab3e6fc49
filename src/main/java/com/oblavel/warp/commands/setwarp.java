/*
 * Handles /setwarp <name> for players with melwarp.create when the name is not stored yet. It
 * writes the player's current world name, coordinates, yaw and pitch under warps.<name>.pos and
 * saves the config. That is the entry warp later reads back and delwarp removes.
 */
package com.oblavel.warp.commands;

import com.oblavel.warp.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class setwarp implements CommandExecutor {
	
	private Main plugin;
	public setwarp(Main pl){
		this.plugin = pl;
	}
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
		if (!(sender instanceof Player)) {
            sender.sendMessage("This command is for player");
        } else {
        	Player player = (Player) sender;
        	
        	if(player.hasPermission("melwarp.create")){
        		// A '.' is the config's path separator, so such a name is answered with the usage.
        		if(args.length == 1 && !args[0].contains(".")){
        			if(plugin.testForWarp(args[0]) == true){
        				plugin.sendMessage(player, "alreadyExists");
        			}else{
        				// The coordinates are the player's exact double position rather than block
        				// coordinates. The world is kept only by its name, so warp has to look it
        				// up again by that name when teleporting.
        				double X = player.getLocation().getX();
        				double Y = player.getLocation().getY();
        				double Z = player.getLocation().getZ();
        				String W = player.getWorld().getName();
        				float Pitch = player.getLocation().getPitch();
        				float Yaw = player.getLocation().getYaw();
        				
        				// The name is used as a config path segment.
        				plugin.getConfig().set("warps."+args[0]+".pos.X", X);
        				plugin.getConfig().set("warps."+args[0]+".pos.Y", Y);
        				plugin.getConfig().set("warps."+args[0]+".pos.Z", Z);
        				plugin.getConfig().set("warps."+args[0]+".pos.Pitch", Pitch);
        				plugin.getConfig().set("warps."+args[0]+".pos.Yaw", Yaw);
        				plugin.getConfig().set("warps."+args[0]+".pos.World", W);
        				// Saving at once makes the new warp survive a restart; testForWarp already
        				// sees it, because that check reads the in-memory config.
        				plugin.saveConfig();
        				
        				plugin.sendMessage(player, "setwarp.successfull");
        				return true;
        			}
        		}else{
        			plugin.sendMessage(player, "setwarp.usage");
        		}
        	}else{
        		plugin.sendMessage(player, "noPermission");
        	}
        }
		return false;
	}
}
