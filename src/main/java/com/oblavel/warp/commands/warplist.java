/*
 * Lists stored warp names eight per page, numbered across pages, in the order the warps section
 * returns its keys. With no argument it shows page 1. With one argument, the argument must be all
 * digits, not all zeros, and within the last page that holds a warp. getMaxSites gives the page
 * count for the header and testForPage checks the bound.
 */
package com.oblavel.warp.commands;

import com.oblavel.warp.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class warplist implements CommandExecutor {
	
	private Main plugin;
	public warplist(Main pl){
		this.plugin = pl;
	}
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
		if (!(sender instanceof Player)) {
            sender.sendMessage("This command is for player");
        } else {
        	Player player = (Player) sender;
        	
        	if(player.hasPermission("melwarp.list")){
        		int page = 1;
        		if(args.length == 0){
        			player.sendMessage(" ");
        			int maxSites = getMaxSites();
        			player.sendMessage(plugin.color(" &7&l----- &6&lWarpList &7&l--- (&f&l"+page+"&7&l/&f&l"+maxSites+"&7&l) &7&l---"));
        			// On page 1 minPocet starts at 1, so printing begins with the first key and
        			// stops after eight.
        			int minPocet = (8*(page-1))+1;
        			int i  = 1;
        			int i_page = (8*(page-1))+1;
        			for(String warp : plugin.getConfig().getConfigurationSection("warps").getKeys(false)){
        		        if(minPocet <=1){
        		        	if(i<=8){
        		        		player.sendMessage(plugin.color(" &7&l")+i_page+plugin.color(". &6&l")+warp);
        		        		i = i+1;
        		        		i_page = i_page +1;
        		        	}
        		        }
        		        minPocet = minPocet -1;
        			}
        			
        			player.sendMessage(plugin.color(" &7&l--------------------------"));
        			return true;
        		}
        		if(args.length == 1){
        			if(isNumeric(args[0])){
        				// A page of zero, written as one or more '0's, gets its own message before
        				// anything is parsed.
        				if(args[0].matches("0+")){
        					plugin.sendMessage(player, "warplist.Page0");
        				}else{
        					// More than 8 digits is always too big, and would overflow int in parseInt or in 8*(page-1).
        					if(args[0].length() <= 8 && testForPage(Integer.parseInt(args[0]))){
        						player.sendMessage(" ");
        	        			int maxSites = getMaxSites();
        	        			player.sendMessage(plugin.color(" &7&l----- &6&lWarpList &7&l--- (&f&l"+args[0]+"&7&l/&f&l"+maxSites+"&7&l) &7&l---"));
        	        			// minPocet drops by one per key and printing starts once it
        	        			// reaches 1; i limits output to eight lines and i_page is the
        	        			// number shown. On page 2 both start at 9, so the first eight keys
        	        			// are skipped and the ninth prints as 9.
        	        			int minPocet = (8*(Integer.parseInt(args[0])-1))+1;
        	        			int i  = 1;
        	        			int i_page = (8*(Integer.parseInt(args[0])-1))+1;
        	        			for(String warp : plugin.getConfig().getConfigurationSection("warps").getKeys(false)){
        	        		        if(minPocet <=1){
        	        		        	if(i<=8){
        	        		        		player.sendMessage(plugin.color(" &7&l")+i_page+plugin.color(". &6&l")+warp);
        	        		        		i = i+1;
        	        		        		i_page = i_page +1;
        	        		        	}
        	        		        }
        	        		        minPocet = minPocet -1;
        	        			}
        	        			
        	        			player.sendMessage(plugin.color(" &7&l--------------------------"));
        	        			return true;
        					}else{
        						plugin.sendMessage(player, "warplist.tooBigNumber");
        					}
        				}
        			}else{
        				plugin.sendMessage(player, "warplist.mustBeNumber");
        			}
        		}else{
        			plugin.sendMessage(player, "warplist.usage");
        		}
        	}else{
        		plugin.sendMessage(player, "noPermission");
        	}
        }
		return false;
	}
	
	public boolean testForPage(int page){
		// A page exists when the warp count reaches its first index, 8 * (page - 1) + 1. With 9
		// warps, page 2 (index 9) passes and page 3 (index 17) does not.
		int minPocet = (8*(page-1))+1;
		
		int i = 0;
		for(String warp : plugin.getConfig().getConfigurationSection("warps").getKeys(false)){
			i = i+1;
		}
		if(i >=minPocet){
			return true;
		}
		return false;
	}
	
	public static boolean isNumeric(String text){
	      for (char c : text.toCharArray()){
	         if (!Character.isDigit(c)) return false;
	      }
	      return true;
	}
	
	public int getMaxSites(){
		int vysledok = 0;
		int i = 0;
		for(String warp : plugin.getConfig().getConfigurationSection("warps").getKeys(false)){
			i = i+1;
		}
		// Subtracting 8 until nothing is left rounds up to whole pages. With 9 warps i goes 9, 1,
		// -7, giving 2 pages, and no warps give 0.
		while(i>0){
			i = i-8;
			vysledok = vysledok+1;
		}
		return vysledok;
	}
}
