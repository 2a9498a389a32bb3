// Stand-in for Bukkit 1.8's API (the host is not served here): only the members this plug-in calls,
// with Bukkit's kinds and signatures. Members may sit on the type the code calls them through
// rather than on Bukkit's super-type; the calls link the same on a real server.
package org.bukkit.plugin;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.command.CommandExecutor;
import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin extends CommandExecutor {
    File getDataFolder();

    FileConfiguration getConfig();

    Server getServer();
}
