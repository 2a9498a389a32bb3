package me.charlie.rankvouchers;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInSender;
import standin.StandInServer;

// Starts a stand-in server in a new folder and loads the plug-in from plugin.yml, as a server does
abstract class ServerTest {
	static final String USAGE = "/rankvouchers give <player> <voucher> [amount] | /rankvouchers giveall <voucher> [amount]";

	@TempDir
	File folder;
	StandInServer server;
	List<String> console;

	@BeforeEach
	void start() throws Exception {
		server = new StandInServer(folder);
		server.loadPlugin();
		console = ((StandInSender) server.getConsoleSender()).received;
	}

	void run(String command) {
		server.dispatchCommand(server.getConsoleSender(), command);
	}
}
