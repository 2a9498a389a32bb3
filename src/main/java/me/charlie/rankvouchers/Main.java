/*
 * Starts the plug-in and routes its commands. onEnable stores the instance for static lookup,
 * writes the default config, builds the two command handlers and registers the voucher click
 * listener. onCommand hands the arguments to each handler in turn and stops at the first one that
 * claims them, so it only works after onEnable has filled commands.
 */
package me.charlie.rankvouchers;

import me.charlie.rankvouchers.command.GiveAllCommand;
import me.charlie.rankvouchers.command.GiveItemCommand;
import me.charlie.rankvouchers.event.RightClickVoucher;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	/**
	 * Stays null until onEnable runs, so getInstance returns null before the plug-in is enabled.
	 */
	private static Main instance;
	private CommandInterface[] commands;

	public static Main getInstance() {
		return instance;
	}

	@Override
	public void onEnable() {
		instance = this;
		saveDefaultConfig();
		// Created here, not in fields: they look the plug-in up by name, which works once the server has registered it
		commands = new CommandInterface[] { new GiveItemCommand(), new GiveAllCommand() };
		getServer().getPluginManager().registerEvents(new RightClickVoucher(), this);
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// MainTest shows that a bare command, which returns false here, leaves the console with
		// only the usage line.
		if (args.length == 0) return false;
		for (CommandInterface c : commands) {
			// Array order decides which handler wins: once an earlier handler returns true, the
			// later ones never see the arguments.
			if (c.onCommand(sender, command, label, args)) return true;
		}
		return false;
	}
}
