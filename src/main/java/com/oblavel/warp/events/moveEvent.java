package com.oblavel.warp.events;

import com.oblavel.warp.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

/**
 * Freezes a player during a warp countdown: the move of a player whose name is in
 * Main.disableMove is cancelled.
 */
public class moveEvent implements Listener {
	
	private Main plugin;
	public moveEvent(Main pl){
		this.plugin = pl;
	}
	
	@EventHandler
	public void onMove(PlayerMoveEvent event){
		if(plugin.disableMove.contains(event.getPlayer().getName())){
			event.setCancelled(true);
		}
	}
}
