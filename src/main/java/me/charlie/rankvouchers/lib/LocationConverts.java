/*
 * Turns block locations into comma-separated text of the form world,x,y,z, optionally with a
 * trailing name, and parses the four-part form back into a Location from the world name and
 * integer coordinates. It also builds a generator item from the UnityGen config, with the config
 * key stored in NBT as id.
 */
package me.charlie.rankvouchers.lib;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.WordUtils;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

public class LocationConverts {

    static final Plugin plugin = Bukkit.getServer().getPluginManager().getPlugin("UnityGen");

    public static String getStringLocation(Location l) {
        if (l == null) {
            return "";
        }
        // Block coordinates are floored, so an x of 10.7 gives 10 and -0.5 gives -1; the
        // fractional position, yaw and pitch are dropped.
        return l.getWorld().getName() + "," + l.getBlockX() + "," + l.getBlockY() + "," + l.getBlockZ();
    }

    public static String getLocGen(Location l, String name) {
        if (l == null) {
            return "";
        }
        // The appended name makes five comma parts, which getLocationString rejects because it
        // accepts exactly four.
        return l.getWorld().getName() + "," + l.getBlockX() + "," + l.getBlockY() + "," + l.getBlockZ() + "," + name;
    }


    public static Location getLocationString(String s) {
        if (s == null || s.trim() == "") {
            return null;
        }
        final String[] parts = s.split(",");
        // For example, world,10,64,-5 splits into four parts and gives a Location at 10, 64, -5; a
        // non-numeric coordinate makes parseInt throw NumberFormatException.
        if (parts.length == 4) {
            // getWorld returns null for an unloaded or unknown name, which leaves the Location
            // without a world.
            final World w = Bukkit.getServer().getWorld(parts[0]);
            final int x = Integer.parseInt(parts[1]);
            final int y = Integer.parseInt(parts[2]);
            final int z = Integer.parseInt(parts[3]);
            return new Location(w, x, y, z);
        }
        return null;
    }

    public static ItemStack createGenerator(String itemName, int amount, Player player) {
        String name = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("generator."+ itemName +".name"));
        String item = plugin.getConfig().getString("generator."+ itemName +".item");
        String block = plugin.getConfig().getString("generator."+ itemName +".block");
        Integer time = plugin.getConfig().getInt("generator."+ itemName +".time");
        ItemStack is = new ItemStack(Material.getMaterial(block));
        NBTItem nbti = new NBTItem(is);
        nbti.setString("id", itemName);

        ItemMeta meta = nbti.getItem().getItemMeta();
        // Underscores become spaces after capitalization, so GOLD_BLOCK turns into Gold block for
        // the %type% placeholder.
        String generatedItem = WordUtils.capitalizeFully(item).replace('_', ' ');

        List<String> l = plugin.getConfig().getStringList("generator."+ itemName +".lore");
        List<String> lore = new ArrayList<>();

        for (String lores : l) {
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
