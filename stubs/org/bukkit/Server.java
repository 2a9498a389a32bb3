// Stand-in for Bukkit 1.8's API (the host is not served here): only the members this plug-in calls,
// with Bukkit's kinds and signatures. Members may sit on the type the code calls them through
// rather than on Bukkit's super-type; the calls link the same on a real server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public interface Server {
    PluginManager getPluginManager();

    Collection<? extends Player> getOnlinePlayers();

    Player getPlayer(String name);

    boolean dispatchCommand(CommandSender sender, String commandLine);

    ConsoleCommandSender getConsoleSender();

    int broadcastMessage(String message);

    World getWorld(String name);
}
