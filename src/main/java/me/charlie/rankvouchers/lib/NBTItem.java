/*
 * Holds an item and reads or writes string tags through NbtItemHelper. setString replaces the held
 * item with the helper's result, so callers must take getItem afterwards to see the tag.
 */
package me.charlie.rankvouchers.lib;

import me.charlie.rankvouchers.util.NbtItemHelper;

import org.bukkit.inventory.ItemStack;

public class NBTItem {
	private ItemStack item;

	public NBTItem(ItemStack item) {
		this.item = item;
	}

	public ItemStack getItem() {
		return item;
	}

	public void setString(String key, String value) {
		item = NbtItemHelper.setString(item, key, value);
	}

	public String getString(String key) {
		return NbtItemHelper.getString(item, key);
	}
}
