/*
 * Joins a voucher name and redeem amount into the comma-separated string kept in config, and reads
 * the amount part back out of such a string.
 */
package me.charlie.rankvouchers.lib;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class ConfigConverts
{
	

	static final Plugin plugin = Bukkit.getServer().getPluginManager().getPlugin("RankVouchers");



	//string format: name of voucher,redeem amount

	public static String getNameAndValue(String voucherName, int amount)
	{
		if (voucherName == null)
		{
			return "";
		}

		return voucherName+","+amount;
	}

	public static String getValueFromConfig(String value)
	{
		if (value == null || value.trim() == "")
		{
			return null;
		}

		String[] s = value.split(",");
		// Only exactly two parts count, so "gold,5" yields "5" while "gold" or "a,b,c" yield null.
		if (s.length == 2)
		{
			return s[1];
		}
		else
		{
			return null;
		}
	}



}
