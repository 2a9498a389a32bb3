/*
 * Redeems a voucher when a player right-clicks with it. The held item's display name is turned
 * into a voucher tier through ConfigMethod.getName, and the item's material, name and lore must
 * all equal what that tier's config builds. Optional WorldGuard region checks and a per-player
 * redeem limit, counted in users.yml, come next. Then VoucherRedeemEvent is fired so other
 * listeners can cancel the redemption. If it goes through, one item is taken from the hand and
 * each reward line is run according to its prefix, followed by a success message and an optional
 * sound.
 */
package me.charlie.rankvouchers.event;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.charlie.rankvouchers.lib.ConfigMethod;
import me.charlie.rankvouchers.util.WorldGuardHook;

import mkremins.fanciful.FancyMessage;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

public class RightClickVoucher implements Listener {
 	/**
 	 * Looked up by name once, when the listener is built; all config reads go through it.
 	 */
 	final Plugin plugin = Bukkit.getServer().getPluginManager().getPlugin("RankVouchers");
 	
	/**
	 * Turns & codes into section-sign colour codes; config text is passed through this before it
	 * is compared or sent.
	 */
	String color(String s) {
        return ChatColor.translateAlternateColorCodes('&', s);
    }
 	 
	@SuppressWarnings("deprecation")
	@EventHandler
	public boolean onRightClick(PlayerInteractEvent e) {
		Player player = e.getPlayer();
		
		String tier = null;
	        
	    // An empty hand ends the handler before any lookup.
	    if (player.getItemInHand().getType() == Material.AIR) {
	       return false;
	    }
	        
	    // tier stays null unless ConfigMethod.getName returns a value for the display name, and a
	    // null tier skips all of the redeem logic.
	    if (player.getItemInHand().hasItemMeta() && player.getItemInHand().getItemMeta().hasDisplayName() && ConfigMethod.getName(player.getItemInHand().getItemMeta().getDisplayName()) != null) {
	        tier = ConfigMethod.getName(player.getItemInHand().getItemMeta().getDisplayName());
	    }
	        
	    // Only right-clicks on air or on a block redeem a voucher; other actions fall through to
	    // return false.
	    if ((e.getAction().equals(Action.RIGHT_CLICK_AIR) || e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) && tier != null) {
			// Material.valueOf needs the exact constant name, so the tier's block entry must be
			// spelled as a Material constant.
			Material item = Material.valueOf(plugin.getConfig().getString("voucher."+tier+".block"));
	 			        
			if (player.getItemInHand().getType().equals(item) && item != null) {
				// The expected lore is rebuilt the same way the give commands build it, so an item
				// with the right name but different lore is rejected below.
				List<String> l = plugin.getConfig().getStringList("voucher."+tier+".lore");
	    	    List<String> lore = new ArrayList<>();
	    	    
	    	    for (String lores : l) {
    				lores = color(lores).replace("%voucher%", tier);
	    	        lore.add(lores);
	    	    }
	    	        
	    	    // Items without lore are rejected before their lore is compared.
	    	    if (!e.getItem().getItemMeta().hasLore()) return false;
	    	    
	    	    String name = color(plugin.getConfig().getString("voucher."+tier+".name").replace("%voucher%", tier));
	    	    
	    	    // Name, material and lore must all match the current config, so changing a tier's
	    	    // name or lore in config makes vouchers already handed out stop matching.
	    	    if (e.getItem().getItemMeta().getDisplayName().equals(name) && e.getMaterial().equals(item) && e.getItem().getItemMeta().getLore().equals(lore)) {	
				    if (plugin.getServer().getPluginManager().isPluginEnabled("WorldGuard")) {
				    	// Region checks run only when WorldGuard is enabled and the tier sets
				    	// useRegion. The player must be inside every listed requiredRegion, or
				    	// hold rankvouchers.bypass.
				    	if (plugin.getConfig().getBoolean("voucher."+tier+".useRegion")) {
				    		for (String req : plugin.getConfig().getStringList("voucher."+tier+".requiredRegion")) {
				    			if (!WorldGuardHook.checkIfPlayerInRegion(player, req) && !player.hasPermission("rankvouchers.bypass")) {
				    				player.sendMessage(color(plugin.getConfig().getString("general.notInRegion")));
				    				return false;
				    			}
				    		}
				    	}
				    }
	    	    	
				    // users.yml is read again from disk on every redemption, so counts saved by
				    // earlier clicks are always seen.
				    File usersFile = new File(plugin.getDataFolder().getPath(), "users.yml");
				    YamlConfiguration userConf = YamlConfiguration.loadConfiguration(usersFile);
				    
				    // A missing entry reads as 0. With limit 1, a first redemption passes (0 < 1)
				    // and stores 1, and the next one is refused (1 >= 1).
				    int redeemCount = userConf.getInt("user."+player.getUniqueId().toString()+".voucher."+tier);
				        
				    if (plugin.getConfig().getBoolean("general.useLimit")) {
				    	// Players with bypass skip both the limit check and the increment, so
				    	// their redemptions are not counted.
				    	if (!player.hasPermission("rankvouchers.bypass")) {
					        int redeemLimit = plugin.getConfig().getInt("voucher."+tier+".limit");
					            	
							if (redeemCount >= redeemLimit) {
								player.sendMessage(color(plugin.getConfig().getString("general.redeemLimit").replace("%voucher%", tier)));
								return false;
							} else {
								// The new count is saved before the event fires, so if a listener
								// cancels, the block below has to write the old value back.
								userConf.set("user."+player.getUniqueId().toString()+".voucher."+tier, redeemCount+1);
								try {
									userConf.save(usersFile);
								} catch (IOException e1) {
									e1.printStackTrace();
								}
							}
				    	}
				    }
				        
				    // Listeners can cancel the redemption through this event, and in that case
				    // nothing is taken from the hand and no reward is given.
				    VoucherRedeemEvent redeemEvent = new VoucherRedeemEvent(player, tier);
				    Bukkit.getPluginManager().callEvent(redeemEvent);
				    if (redeemEvent.isCancelled()) {
				    	// The stored count differs from redeemCount only if it was incremented
				    	// above, so redemptions that were not counted leave the file untouched.
				    	if (userConf.getInt("user."+player.getUniqueId().toString()+".voucher."+tier) != redeemCount) {
				    		userConf.set("user."+player.getUniqueId().toString()+".voucher."+tier, redeemCount);
				    		try {
				    			userConf.save(usersFile);
				    		} catch (IOException e1) {
				    			e1.printStackTrace();
				    		}
				    	}
				    	return false;
				    }
				        
				    // Cancelling the interact event stops the click from also using or placing the
				    // held item.
				    e.setCancelled(true);
	    	        
	    	        int amount = player.getItemInHand().getAmount();
	    	        
	    	        // One voucher is used up: a stack of 3 drops to 2, and a single item is
	    	        // replaced by air.
	    	        if (amount > 1) {
	    	        	player.getItemInHand().setAmount(amount - 1);
	    	        } else {
	    	        	player.setItemInHand(new ItemStack(Material.AIR));
	    	        }
	    	        
	    	        // Each reward line is matched by its prefix, and lines with an unknown prefix
	    	        // are ignored. The prefix and the %username% and %voucher% placeholders are
	    	        // replaced before the line is used.
	    	        for (String rewards : plugin.getConfig().getStringList("voucher."+tier+".reward")) {
	    	        	if (rewards.startsWith("[ConsoleCommand] ")) {
							// Runs as the server console, whatever permissions the player has.
							Bukkit.getServer().dispatchCommand(Bukkit.getServer().getConsoleSender(), rewards.replace("%username%", player.getName()).replace("%voucher%", tier).replace("[ConsoleCommand] ", ""));
	    	        	} else if (rewards.startsWith("[PlayerCommand] ")) {
	    	        		// Runs as the player, so the command is limited by that player's own
	    	        		// permissions.
	    	        		Bukkit.getServer().dispatchCommand(player, rewards.replace("%username%", player.getName()).replace("%voucher%", tier).replace("[PlayerCommand] ", ""));
	    	        	} else if (rewards.startsWith("[Message] ")) {
	    	        		
	    	        		player.sendMessage(color(rewards.replace("%username%", player.getName()).replace("%voucher%", tier).replace("[Message] ", "")));
	    	        		
	    	        	} else if (rewards.startsWith("[Broadcast] ")) {
	    	        		
	    	        		Bukkit.getServer().broadcastMessage(color(rewards.replace("%username%", player.getName()).replace("%voucher%", tier).replace("[Broadcast] ", "")));
	    	        		
	    	        	} else if (rewards.startsWith("[MessageFancy] ")) {
	    	        		// The text before ';' is the chat line and the text after it is the
	    	        		// hover tooltip. "[MessageFancy] &aHi;&7tip" sends green "Hi" with
	    	        		// grey tooltip "tip", and with no ';' the tooltip is empty.
	    	        		String[] reward = rewards.split(";");
	    	        		String message = reward[0].replace("%username%", player.getName()).replace("%voucher%", tier).replace("[MessageFancy] ", "");
	    	        		String tooltip = reward.length < 2 ? "" : reward[1].replace("%username%", player.getName()).replace("%voucher%", tier).replace("[MessageFancy] ", "");
	    	        		
	    	        		FancyMessage fm = new FancyMessage(color(message));
	    	        		fm.tooltip(color(tooltip));
	    	        		fm.send(player);
	    	        		
	    	        	} else if (rewards.startsWith("[BroadcastFancy] ")) {
	    	        		String[] reward = rewards.split(";");
	    	        		// %username% is left in place here and filled in the loop for each
	    	        		// recipient, so every online player sees their own name.
	    	        		String message = reward[0].replace("%voucher%", tier).replace("[BroadcastFancy] ", "");
	    	        		String tooltip = reward.length < 2 ? "" : reward[1].replace("%voucher%", tier).replace("[BroadcastFancy] ", "");
	    	        		
	    	        		for (Player playerOnline : Bukkit.getOnlinePlayers()) {
	    	        			String playerMessage = message.replace("%username%", playerOnline.getName());
	    	        			String playerTooltip = tooltip.replace("%username%", playerOnline.getName());
	    	  	    	        
	    	  	    	        FancyMessage fm = new FancyMessage(color(playerMessage));
	    	  	    	        fm.tooltip(color(playerTooltip));
	    	  	    	        fm.send(playerOnline);
	    	        		}
	    	        	}
	    	        }
	    	        
		            player.sendMessage(color(plugin.getConfig().getString("general.voucherSuccess").replace("%voucher%", tier)));
		            
		            // An empty sound entry skips the sound. Otherwise the name is upper-cased to
		            // match a Sound constant, and volume and pitch are read as integers.
		            if (!plugin.getConfig().getString("voucher."+tier+".sound").isEmpty()) {
		            	player.playSound(player.getLocation(), Sound.valueOf(plugin.getConfig().getString("voucher."+tier+".sound").toUpperCase()), plugin.getConfig().getInt("voucher."+tier+".volume"), plugin.getConfig().getInt("voucher."+tier+".pitch"));
		            }
	    	    }
			}
		}
		
		return false;
	}
}
