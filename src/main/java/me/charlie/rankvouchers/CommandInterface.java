/*
 * Common handler signature for the voucher subcommands, shaped like Bukkit's command callback.
 */
package me.charlie.rankvouchers;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public interface CommandInterface {
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
