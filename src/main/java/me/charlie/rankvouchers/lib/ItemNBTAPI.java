/*
 * Wraps the given item in a new NBTItem on each call; nothing is cached.
 */
package me.charlie.rankvouchers.lib;

import org.bukkit.inventory.ItemStack;

public class ItemNBTAPI {
	public static NBTItem getNBTItem(ItemStack item) {
		return new NBTItem(item);
	}
}
