/*
 * Tells whether a player stands in a WorldGuard region whose id matches the given name, ignoring
 * case. It looks the plug-in up by name and walks the regions that apply at the player's location.
 */
package me.charlie.rankvouchers.util;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class WorldGuardHook {
	public static boolean checkIfPlayerInRegion(Player player, String region) {
		WorldGuardPlugin worldGuard = (WorldGuardPlugin) Bukkit.getPluginManager().getPlugin("WorldGuard");
		for (ProtectedRegion r : worldGuard.getRegionManager(player.getLocation().getWorld()).getApplicableRegions(player.getLocation())) {
			if (r.getId().equalsIgnoreCase(region)) return true;
		}
		return false;
	}
}
