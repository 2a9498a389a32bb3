/*
 * Handles the "give" subcommand for senders with rankvouchers.give. It expects an online player
 * name in args[1], a voucher name in args[2] and an optional amount in args[3]. It builds the
 * voucher item from the "voucher.<name>" config section and adds it to that player's inventory.
 * The sender gets a confirmation, and the target gets the received message unless the target is
 * the sender. Exceptions during item building are printed and make the handler return false.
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

public class GiveItemCommand implements CommandInterface {
	final Plugin plugin = Bukkit.getServer().getPluginManager().getPlugin("RankVouchers");

    // Prefixes every character with a section sign so the text is not rendered in chat
    @SuppressWarnings("deprecation")
    public String convertToInvisibleString(String s) {
        String hidden = "";
        for (char c : s.toCharArray()) hidden += "§" + c;
        return hidden;
    }
    
    public static String getNBTItem(ItemStack is, String s) {
		NBTItem item = ItemNBTAPI.getNBTItem(is);
		return item.getString(s);
	}
    
    @Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
    	// args[0] picks the subcommand, and the sender also needs the give permission; otherwise
    	// execution falls through to return false.
    	if (args[0].equalsIgnoreCase("give") && sender.hasPermission("rankvouchers.give")) {
      		// One argument gets the usage text. Two arguments (a player but no voucher) send
      		// nothing, because the block below needs at least three, and end with false.
      		if (args.length < 2) {
    			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("general.noArgs")));
    		}
    	    
    		if (args.length > 2) {
    			// Bukkit.getPlayer resolves the typed name against online players; a null result
    			// leads to general.noPlayer below.
    			Player target = Bukkit.getPlayer(args[1]);
    			
    		    if (target != null) {
	    			// An unknown voucher name is reported with general.invalidVoucher and counts
	    			// as handled.
	    			if (plugin.getConfig().getConfigurationSection("voucher."+args[2]) == null) {
				        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("general.invalidVoucher").replace("%voucher%", args[2])));
				        return true;
	    			}
	    			
	    			try {
			    	    String name = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("voucher."+args[2]+".name").replace("%voucher%", args[2]));
			    	    String block = plugin.getConfig().getString("voucher."+args[2]+".block");
			      	    ItemStack is = new ItemStack(Material.getMaterial(block));
			      	    ItemMeta meta = is.getItemMeta();
			      	        
			            List<String> l = plugin.getConfig().getStringList("voucher."+args[2]+".lore");
			      	    List<String> lore = new ArrayList<>();
			      	    // Lore lines are coloured and get %voucher% replaced, so "&7Tier
			      	    // %voucher%" for "vip" becomes grey "Tier vip".
			      	    for (String lores : l) {
			      	    	lores = ChatColor.translateAlternateColorCodes('&', lores).replace("%voucher%", args[2]);
			      	        lore.add(lores);
			      	    }
			      	        
			      	    meta.setDisplayName(name);
			      	    meta.setLore(lore);
			      	    is.setItemMeta(meta);
			      	        
			      	    // The amount defaults to 1 with three arguments; otherwise args[3] is
			      	    // parsed, and text that is not a number is caught below.
			      	    int val;
			      	    if (args.length == 3) {
			      	    	val = 1;
				      	    is.setAmount(val);
			      	    } else {
			      	    	val = Integer.parseInt(args[3]);
				      	    is.setAmount(val);
			      	    }
			      	       
						// Glow is added last, after name, lore and amount are set on the stack.
						if (plugin.getConfig().getBoolean("voucher."+args[2]+".glow")) is = GlowEffectUtil.addGlowToItem(is);
						
						target.getInventory().addItem(is);
						
						// %player% is filled with the name as typed in args[1], not with the
						// resolved player's own name.
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("general.givenVoucher").replace("%player%", args[1]).replace("%voucher%", args[2]).replace("%amount%", String.valueOf(val))));
		      	        
	   			 		// The reference comparison skips the second message when players give a
	   			 		// voucher to themselves, since they already got the confirmation.
	   			 		if (target != sender) target.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("general.recieved").replace("%voucher%", args[2]).replace("%amount%", String.valueOf(val))));
	   			 		return true;
			      	    
	    			} catch (Exception e) {
	    				// Failures while building or giving the item print the trace and report
	    				// the command as unhandled.
	    				e.printStackTrace();
	    				return false;
	    			}
			} else {
				// Sent when the named player is not online.
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("general.noPlayer")));
			}
		}
	 }
  	return false;
  }
}
