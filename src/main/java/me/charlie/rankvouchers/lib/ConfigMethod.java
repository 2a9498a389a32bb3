/*
 * Finds the voucher key under the config section "voucher" whose configured name matches a given
 * display name.
 */
package me.charlie.rankvouchers.lib;

import me.charlie.rankvouchers.Main;

import org.bukkit.ChatColor;

public class ConfigMethod
{
	
	public static final String getName(String name)
	{
		
		// Only direct child keys are scanned, and the first whose rendered name matches is
		// returned.
		for (String voucher : Main.getInstance().getConfig().getConfigurationSection("voucher").getKeys(false))
		{
			
			String configName = Main.getInstance().getConfig().getString("voucher."+voucher+".name");
			// vouchers without a configured name are skipped
			String configConverted = configName == null ? null : ChatColor.translateAlternateColorCodes('&', configName.replace("%voucher%", voucher));
			
			if (configConverted != null)
			{
				// The match is exact and case-sensitive, so a name set as "&6%voucher%" for key
				// "gold" only matches "§6gold".
				if (name.equals(configConverted))
				{
					return voucher;
				}
			}
			
		}
		
		return null;
		
	}


}
