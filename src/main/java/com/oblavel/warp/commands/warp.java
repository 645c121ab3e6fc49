/*
 * Handles /warp <name> for players with melwarp.warp when the name exists. With melwarp.nocooldown
 * the player is moved at once; otherwise a timed countdown starts. The countdown applies the
 * configured potion effects and adds the player's name to the plugin's disableMove list. It then
 * schedules one title per second, and a last task teleports the player, reports success, clears
 * effects and removes the name again. All delays are in ticks, 20 per second.
 */
package com.oblavel.warp.commands;

import com.oblavel.warp.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class warp implements CommandExecutor {
	
	private Main plugin;
	public warp(Main pl){
		this.plugin = pl;
	}
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
		if (!(sender instanceof Player)) {
            sender.sendMessage("This command is for player");
        } else {
        	Player player = (Player) sender;
        	
        	if(player.hasPermission("melwarp.warp")){
        		if(args.length == 1){
        			if(plugin.testForWarp(args[0]) == true){
        				if(player.hasPermission("melwarp.nocooldown")){
        					//teleport bez cooldownu
        			        teleportToWarp(player, args[0]);
        				}else{
        					//teleport s cooldownom
        					teleportWithCooldown(player, args[0]);
        				}
        				// Both paths return true once started, even though the cooldown path only
        				// teleports later.
        				return true;
        			}else{
        				plugin.sendMessage(player, "doesntExist");
        			}
        		}else{
        			plugin.sendMessage(player, "warp.usage");
        		}
        	}else{
        		plugin.sendMessage(player, "noPermission");
        	}
        	
        	
        }
		return false;
	}
	
	/**
	 * Reads the stored pos values, looks up the world by its stored name and teleports in the same
	 * tick. It then sends the teleported message with {WARP} set to the warp name.
	 */
	public void teleportToWarp(Player player, String warpName){
		//z configu vytiahnem body
        double x = plugin.getConfig().getDouble("warps."+warpName+".pos.X");
        double y = plugin.getConfig().getDouble("warps."+warpName+".pos.Y");
        double z = plugin.getConfig().getDouble("warps."+warpName+".pos.Z");
        float yaw = (float) plugin.getConfig().getDouble("warps."+warpName+".pos.Yaw");
        float pitch = (float) plugin.getConfig().getDouble("warps."+warpName+".pos.Pitch");
        String world = plugin.getConfig().getString("warps."+warpName+".pos.World");
        
        //prevediem world na lokaciu
        World w = Bukkit.getWorld(world);
        // a potom vytvorime lokaciu
        Location location = new Location(w, x, y, z, yaw, pitch); 
        
        //teleportneme hraca
        player.teleport(location);
        //oznamime, ze sme boli uspesne
        plugin.sendWarpMessage(player, "teleported", warpName);
	}
	
	/**
	 * The target Location is built once, before the countdown, so deleting or moving the warp
	 * while the player waits does not change where they land.
	 */
	public void teleportWithCooldown(final Player player, final String warpName){
		//z configu vytiahnem body
        double x = plugin.getConfig().getDouble("warps."+warpName+".pos.X");
        double y = plugin.getConfig().getDouble("warps."+warpName+".pos.Y");
        double z = plugin.getConfig().getDouble("warps."+warpName+".pos.Z");
        float yaw = (float) plugin.getConfig().getDouble("warps."+warpName+".pos.Yaw");
        float pitch = (float) plugin.getConfig().getDouble("warps."+warpName+".pos.Pitch");
        String world = plugin.getConfig().getString("warps."+warpName+".pos.World");

        //prevediem world na lokaciu
        World w = Bukkit.getWorld(world);
        // a potom vytvorime lokaciu
        final Location location = new Location(w, x, y, z, yaw, pitch); 
        
		//oznamime, ze teleportovanie zapocalo
        plugin.sendMessage(player, "cooldown.start");
        //Aplikovanie potionov
        if(plugin.getConfig().getString("settings.effects.blindness.enabled").equals("true")){
        	// A switch counts only when it is exactly the text "true". Seconds become ticks, so
        	// timeInSec 3 gives 60 ticks. The force flag true replaces any existing effect of the
        	// same type.
        	int duration = Integer.parseInt(plugin.getConfig().getString("settings.effects.blindness.timeInSec")) * 20;
        	player.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS,duration,10),true);
        }
        if(plugin.getConfig().getString("settings.effects.slowness.enabled").equals("true")){
        	int duration = Integer.parseInt(plugin.getConfig().getString("settings.effects.slowness.timeInSec")) * 20;
        	player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW,duration,10),true);
        }
        if(plugin.getConfig().getString("settings.effects.glowing.enabled").equals("true")){
        	int duration = Integer.parseInt(plugin.getConfig().getString("settings.effects.glowing.timeInSec")) * 20;
        	player.addPotionEffect(new PotionEffect(PotionEffectType.GLOWING,duration,10),true);
        }
        if(plugin.getConfig().getString("settings.effects.nausea.enabled").equals("true")){
        	int duration = Integer.parseInt(plugin.getConfig().getString("settings.effects.nausea.timeInSec")) * 20;
        	player.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, duration, 10),true);
        }
        
        //"zastavime" hraca - NEPOHYBNY!
        plugin.moveEvent(player, true);
        
        // The value is read as text and then parsed; it is both the first count shown and the
        // number of seconds before the teleport.
        int cooldown = Integer.parseInt(plugin.getConfig().getString("settings.cooldown"));
        int delay = 1;
        int secondsRemaining = cooldown;
        
        
        final String title1 = plugin.getFromCfg("cooldown.title1", "{SECONDS}");
        // The full count is shown at once, always in the plural form, and the count then drops by
        // one for the scheduled titles.
        plugin.showTitle(player, title1, plugin.getFromCfg("cooldown.title2.plural", String.valueOf(secondsRemaining)));
        secondsRemaining = secondsRemaining -1;
        //Spustanie bukkit schedulera
        while(cooldown > 1){
        	// The anonymous Runnable needs a final copy to capture this pass's count.
        	final int secondsShown = secondsRemaining;
        	// The message key depends on the count: 5 or more uses plural, exactly 1 uses
        	// singular, and 2 to 4 use two_three_four. This lets each form be worded on its own in
        	// the config.
        	if(secondsShown >= 5){
                Bukkit.getScheduler().runTaskLater(plugin, new Runnable(){
                    public void run(){
                    	plugin.showTitle(player, title1, plugin.getFromCfg("cooldown.title2.plural", String.valueOf(secondsShown)));
                    }
                }, 20 * delay);
        	}else if(secondsShown == 1){
                Bukkit.getScheduler().runTaskLater(plugin, new Runnable(){
                    public void run(){
                    	plugin.showTitle(player, title1, plugin.getFromCfg("cooldown.title2.singular", String.valueOf(secondsShown)));
                    }
                }, 20 * delay);
        	}else if(secondsShown == 2 || secondsShown ==3 || secondsShown == 4){
                Bukkit.getScheduler().runTaskLater(plugin, new Runnable(){
                    public void run(){
                    	plugin.showTitle(player, title1, plugin.getFromCfg("cooldown.title2.two_three_four", String.valueOf(secondsShown)));
                    }
                }, 20 * delay);
        	}else{
        		//Vrati nam title 2 error v pripade, ze cooldown time je neplatny
                Bukkit.getScheduler().runTaskLater(plugin, new Runnable(){
                    public void run(){
                    	plugin.showTitle(player, "&c&lError", "&f&lCooldown time is wrong");
                    }
                }, 20 * delay);	
        	}
        	
        	
        	
        	delay = delay +1;
        	cooldown = cooldown -1;
            secondsRemaining = secondsRemaining -1;
        }       
        // This task runs at 20 * delay ticks, one second after the last count title. With cooldown
        // 3 that is at 60 ticks, and a cooldown of 1 or less teleports after 20 ticks.
        Bukkit.getScheduler().runTaskLater(plugin, new Runnable(){
            public void run(){
            	// A blank title and subtitle replace the countdown text still on screen.
            	plugin.showTitle(player, "&a ", "&b ");
            	
                //teleportneme hraca
                player.teleport(location);
                //oznamime, ze sme boli uspesne
                plugin.sendWarpMessage(player, "teleported", warpName);
                
                //odpoistenie hraca, mote sa hybat
                plugin.clearEffects(player);
                // Clearing effects and unfreezing come after the teleport, so both last until the
                // player has arrived.
                plugin.moveEvent(player, false);
            }
        }, 20 * delay);
       
	}

}
