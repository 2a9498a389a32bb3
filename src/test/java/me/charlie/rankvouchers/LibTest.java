/*
 * Checks the config and location string helpers and the lookup from a display name back to a
 * voucher. These are plain conversions run against a fresh server.
 */
package me.charlie.rankvouchers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import me.charlie.rankvouchers.command.GiveAllCommand;
import me.charlie.rankvouchers.command.GiveItemCommand;
import me.charlie.rankvouchers.lib.ConfigConverts;
import me.charlie.rankvouchers.lib.ConfigMethod;
import me.charlie.rankvouchers.lib.LocationConverts;

import org.bukkit.Location;
import org.bukkit.World;
import org.junit.jupiter.api.Test;

class LibTest extends ServerTest {
	@Test
	void configStringsJoinNameAndAmountAndReadTheAmountBack() {
		assertEquals("gold,30", ConfigConverts.getNameAndValue("gold", 30));
		// A null name yields an empty string rather than a joined pair.
		assertEquals("", ConfigConverts.getNameAndValue(null, 30));
		assertEquals("30", ConfigConverts.getValueFromConfig("gold,30"));
		// Only a string with exactly two comma-separated parts gives a value; three parts, one
		// part, an empty string and null all give null.
		assertNull(ConfigConverts.getValueFromConfig("a,b,c"));
		assertNull(ConfigConverts.getValueFromConfig("gold"));
		assertNull(ConfigConverts.getValueFromConfig(""));
		assertNull(ConfigConverts.getValueFromConfig(null));
	}

	@Test
	void locationStringsFloorTheBlockAndParseFourFieldsBack() {
		World world = server.getWorld("world");
		Location at = new Location(world, 10.7, 64, -0.5);
		// Coordinates are floored to blocks: 10.7 becomes 10, and -0.5 becomes -1, not 0.
		assertEquals("world,10,64,-1", LocationConverts.getStringLocation(at));
		assertEquals("world,10,64,-1,gen", LocationConverts.getLocGen(at, "gen"));
		assertEquals("", LocationConverts.getStringLocation(null));
		assertEquals("", LocationConverts.getLocGen(null, "gen"));

		Location back = LocationConverts.getLocationString("world,10,64,-1");
		assertSame(world, back.getWorld());
		assertEquals("world,10,64,-1", LocationConverts.getStringLocation(back));
		// A fifth field, as getLocGen adds, makes the parser return null, so those strings don't
		// read back here.
		assertNull(LocationConverts.getLocationString("world,10,64,-1,gen"));
		assertNull(LocationConverts.getLocationString(null));
		// An unknown world name still yields a Location, only with a null world.
		assertNull(LocationConverts.getLocationString("nether,1,2,3").getWorld());
		// Non-numeric coordinates throw rather than giving null.
		assertThrows(NumberFormatException.class, () -> LocationConverts.getLocationString("world,x,64,1"));
	}

	@Test
	void displayNamesMapBackToVouchersAndTextHidesBehindSectionSigns() {
		assertEquals("vip", ConfigMethod.getName("\u00a76vip Rank Voucher"));
		// Only a configured voucher maps back, and the & form is not translated first, so it
		// matches nothing.
		assertNull(ConfigMethod.getName("\u00a76gold Rank Voucher"));
		assertNull(ConfigMethod.getName("&6vip Rank Voucher"));
		// Each character is prefixed with a section sign, so "id" becomes §i§d; both command
		// classes give the same result.
		assertEquals("\u00a7i\u00a7d", new GiveItemCommand().convertToInvisibleString("id"));
		assertEquals("\u00a7i\u00a7d", new GiveAllCommand().convertToInvisibleString("id"));
	}
}
