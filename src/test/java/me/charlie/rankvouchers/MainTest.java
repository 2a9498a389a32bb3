/*
 * Checks that loading enables the plug-in as RankVouchers and that getInstance returns the object
 * the server holds. It also checks that the default config is written to disk and that the bare
 * command prints only the usage line.
 */
package me.charlie.rankvouchers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class MainTest extends ServerTest {
	@Test
	void startWritesTheConfigAndAnswersUsageWithoutArguments() {
		assertTrue(server.isPluginEnabled("RankVouchers"));
		assertSame(Main.getInstance(), server.getPlugin("RankVouchers"));
		assertTrue(new File(folder, "plugins/RankVouchers/config.yml").isFile());
		run("rankvouchers");
		assertEquals(Arrays.asList(USAGE), console);
	}
}
