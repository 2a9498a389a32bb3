/*
 * Handles the "giveall" subcommand for senders with rankvouchers.giveall. It builds a voucher item
 * from the "voucher.<name>" config section, using the material, display name, lore and optional
 * glow found there. The stack size comes from an optional third argument, and the stack is added
 * to every online player's inventory. Feedback text comes from the "general" config section, with
 * %voucher%, %amount% and %online% filled in. Any exception while building or giving the item
 * prints a stack trace and makes the handler return false.
 */
package me.charlie.rankvouchers.command;

import java.util.ArrayList;
import java.util.List;

import me.charlie.rankvouchers.CommandInterface;
import me.charlie.rankvouchers.lib.ItemNBTAPI;
import me.charlie.rankvouchers.lib.NBTItem;
import me.charlie.rankvouchers.util.GlowEffectUtil;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

public class GiveAllCommand implements CommandInterface {
	/**
	 * Looked up by name once, when the handler object is built; every config read below goes
	 * through it.
	 */
	final Plugin plugin = Bukkit.getServer().getPluginManager().getPlugin("RankVouchers");

    // Prefixes every character with a section sign so the text is not rendered in chat
    @SuppressWarnings("deprecation")
    public String convertToInvisibleString(String s) {
        String hidden = "";
        for (char c : s.toCharArray()) hidden += "§" + c;
        return hidden;
    }
    
    /**
     * Reads the string value stored under key s through the ItemNBTAPI wrapper of the stack.
     */
    public static String getNBTItem(ItemStack is, String s) {
		NBTItem item = ItemNBTAPI.getNBTItem(is);
		return item.getString(s);
	}
    
    @Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
    	// args[0] picks the subcommand, and the sender also needs the giveall permission; if
    	// either check fails, execution falls through to return false.
    	if (args[0].equalsIgnoreCase("giveall") && sender.hasPermission("rankvouchers.giveall")) {
      		// With only the subcommand given, the general.noArgs usage text is sent, the next
      		// block is skipped and the method ends with false.
      		if (args.length < 2) {
    			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("general.noArgs")));
    		}
    	    
    		if (args.length > 1) {
    			// A voucher name with no config section still counts as handled: the sender gets
    			// general.invalidVoucher with the requested name, and true is returned.
    			if (plugin.getConfig().getConfigurationSection("voucher."+args[1]) == null) {
			        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("general.invalidVoucher").replace("%voucher%", args[1])));
			        return true;
    			}
    			
    			try {
	    	    	String name = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("voucher."+args[1]+".name").replace("%voucher%", args[1]));
	    	    	String block = plugin.getConfig().getString("voucher."+args[1]+".block");
	      	        // The stack is built from the configured block name; any exception thrown from
	      	        // here on is caught below.
	      	        ItemStack is = new ItemStack(Material.getMaterial(block));
	      	        ItemMeta meta = is.getItemMeta();
	      	        
	      	        if (plugin.getConfig().getBoolean("voucher."+args[1]+".glow")) is = GlowEffectUtil.addGlowToItem(is);
	      	    
      	            // Each lore line has its colour codes translated and %voucher% replaced, so
      	            // "&7Tier %voucher%" with args[1] "vip" becomes grey "Tier vip".
      	            List<String> l = plugin.getConfig().getStringList("voucher."+args[1]+".lore");
	      	        List<String> lore = new ArrayList<>();
	      	        for (String lores : l) {
	      	            lores = ChatColor.translateAlternateColorCodes('&', lores).replace("%voucher%", args[1]);
	      	            lore.add(lores);
	      	        }
	      	        
	      	        meta.setDisplayName(name);
	      	        meta.setLore(lore);
	      	        is.setItemMeta(meta);
	      	        
	      	        // The amount defaults to 1 when no third argument is given; otherwise args[2]
	      	        // is parsed, and text that is not a number throws NumberFormatException into
	      	        // the catch below.
	      	        int val;
	      	        if (args.length == 2) {
	      	        	val = 1;
		      	        is.setAmount(val);
	      	        } else {
	      	        	val = Integer.parseInt(args[2]);
		      	        is.setAmount(val);
	      	        }
	      	        
	      	        if (plugin.getConfig().getBoolean("voucher."+args[1]+".glow")) is = GlowEffectUtil.addGlowToItem(is);
	      	       
					// Every online player receives the same stack.
					for (Player player : Bukkit.getOnlinePlayers()) {
						player.getInventory().addItem(is);
					}
					
					// The online count is read after giving and fills %online% in the sender's
					// confirmation.
					int onlinePlayers = Bukkit.getServer().getOnlinePlayers().size();
					
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("general.givenAllVoucher").replace("%voucher%", args[1]).replace("%amount%", String.valueOf(val)).replace("%online%", String.valueOf(onlinePlayers))));
				    
					// The received message is broadcast to the whole server with the voucher and
					// amount filled in.
					Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("general.recieved").replace("%voucher%", args[1]).replace("%amount%", String.valueOf(val))));
					return true;
		      	    
    			} catch (Exception e) {
    				// A missing config string, a bad material or a bad amount all end here, and
    				// the command is reported as unhandled.
    				e.printStackTrace();
    				return false;
    			}
    		}
	    }
    	return false;
    }
}
