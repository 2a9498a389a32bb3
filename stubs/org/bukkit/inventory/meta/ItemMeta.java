// Stand-in for Bukkit 1.8's API (the host is not served here): only the members this plug-in calls,
// with Bukkit's kinds and signatures. Members may sit on the type the code calls them through
// rather than on Bukkit's super-type; the calls link the same on a real server.
package org.bukkit.inventory.meta;

import java.util.List;

import org.bukkit.inventory.ItemFlag;

public interface ItemMeta extends Cloneable {
    boolean hasDisplayName();

    String getDisplayName();

    void setDisplayName(String name);

    boolean hasLore();

    List<String> getLore();

    void setLore(List<String> lore);

    void addItemFlags(ItemFlag... flags);

    boolean hasItemFlag(ItemFlag flag);

    ItemMeta clone();
}
