/*
 * Builds the generator item for the config entry generator.<itemName>, using its block material,
 * colored display name and lore with placeholders filled in, and stores the entry key in NBT as
 * the string "id".
 */
package me.charlie.rankvouchers.lib;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.WordUtils;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

public class GiveGenerator {

    /**
     * Looked up once by name when the class loads, and every config read below goes through it.
     */
    static final Plugin plugin = Bukkit.getServer().getPluginManager().getPlugin("UnityGen");

    public static ItemStack createGenerator(String itemName, int amount, Player player) {
        String name = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("generator."+ itemName +".name"));
        String item = plugin.getConfig().getString("generator."+ itemName +".item");
        String block = plugin.getConfig().getString("generator."+ itemName +".block");
        // getInt returns 0 when the key is missing, so %time% would then show 0.
        Integer time = plugin.getConfig().getInt("generator."+ itemName +".time");
        ItemStack is = new ItemStack(Material.getMaterial(block));
        NBTItem nbti = new NBTItem(is);
        nbti.setString("id", itemName);

        ItemMeta meta = nbti.getItem().getItemMeta();
        // capitalizeFully splits on whitespace only, so DIAMOND_ORE becomes Diamond_ore and then
        // Diamond ore after the underscore swap.
        String generatedItem = WordUtils.capitalizeFully(item).replace('_', ' ');

        List<String> l = plugin.getConfig().getStringList("generator."+ itemName +".lore");
        List<String> lore = new ArrayList<>();

        for (String lores : l) {
            // Color codes are translated before the placeholders are filled in, so an & inside the
            // inserted values stays literal.
            lores = ChatColor.translateAlternateColorCodes('&', lores)
                    .replace("%type%", generatedItem)
                    .replace("%time%", time.toString());
            lore.add(lores);
        }

        meta.setDisplayName(name);
        meta.setLore(lore);

        is.setItemMeta(meta);
        is.setAmount(amount);

        return is;
    }
}
