/*
 * Drives the give and giveall console commands and checks the voucher item they build, the amounts
 * handed out, and the messages sent to the sender and to each receiver. Each test starts from a
 * fresh server, so the console and received lists begin empty.
 */
package me.charlie.rankvouchers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import standin.StandInPlayer;

class GiveCommandsTest extends ServerTest {
	static final String RECEIVED_ONE = "\u00a7aYou received 1 vip voucher(s).";

	@Test
	void giveBuildsTheVoucherAndTellsBothSides() {
		StandInPlayer alice = server.join("alice", false);
		StandInPlayer bob = server.join("bob", false);
		// An explicit amount sets the stack size; bob's command leaves it out and he gets 1.
		run("rankvouchers give alice vip 2");
		run("rankvouchers give bob vip");

		ItemStack voucher = alice.getItemInHand();
		assertEquals(Material.PAPER, voucher.getType());
		assertEquals(2, voucher.getAmount());
		assertEquals("\u00a76vip Rank Voucher", voucher.getItemMeta().getDisplayName());
		assertEquals(Arrays.asList("\u00a77Right-click to become vip."), voucher.getItemMeta().getLore());
		// The glow is durability 1 with enchantments hidden, and the map must hold that
		// enchantment alone.
		assertEquals(Collections.singletonMap(Enchantment.DURABILITY, 1), voucher.getEnchantments());
		assertTrue(voucher.getItemMeta().hasItemFlag(ItemFlag.HIDE_ENCHANTS));
		assertEquals(1, bob.getItemInHand().getAmount());
		assertEquals(Arrays.asList("\u00a7aGave alice 2 vip voucher(s).", "\u00a7aGave bob 1 vip voucher(s)."), console);
		assertEquals(Arrays.asList("\u00a7aYou received 2 vip voucher(s)."), alice.received);
		assertEquals(Arrays.asList(RECEIVED_ONE), bob.received);
	}

	@Test
	void giveAllGivesEveryOnlinePlayerACopy() {
		StandInPlayer alice = server.join("alice", false);
		StandInPlayer bob = server.join("bob", false);
		run("rankvouchers giveall vip");
		// Changing alice's stack leaves bob's at 1, so each player gets a separate copy rather
		// than one shared item.
		alice.getItemInHand().setAmount(5);
		assertEquals(1, bob.getItemInHand().getAmount());
		assertEquals("\u00a76vip Rank Voucher", bob.getItemInHand().getItemMeta().getDisplayName());
		// Besides the summary, the console's list also holds one RECEIVED_ONE line.
		assertEquals(Arrays.asList("\u00a7aGave 1 vip voucher(s) to each of the 2 players online.", RECEIVED_ONE), console);
		assertEquals(Arrays.asList(RECEIVED_ONE), alice.received);
		assertEquals(Arrays.asList(RECEIVED_ONE), bob.received);

		// With the hand emptied, the next giveall with amount 3 lands as a fresh stack of 3.
		alice.setItemInHand(null);
		run("rankvouchers giveall vip 3");
		assertEquals(3, alice.getItemInHand().getAmount());
	}

	@Test
	void checkedMistakesGiveNothing() {
		StandInPlayer alice = server.join("alice", false);
		run("rankvouchers give");
		assertEquals(Arrays.asList("\u00a7cNot enough arguments: /rankvouchers give <player> <voucher> [amount]", USAGE), console);
		console.clear();
		run("rankvouchers give alice gold");
		assertEquals(Arrays.asList("\u00a7cThere is no voucher named gold."), console);
		console.clear();
		run("rankvouchers give carl vip");
		assertEquals(Arrays.asList("\u00a7cThat player is not online.", USAGE), console);
		console.clear();
		// A non-numeric amount prints only the usage line, with no other error.
		run("rankvouchers give alice vip many");
		assertEquals(Arrays.asList(USAGE), console);
		// Sent by alice, who joined without op, both commands answer only with the usage line and
		// give nothing.
		server.dispatchCommand(alice, "rankvouchers give alice vip");
		server.dispatchCommand(alice, "rankvouchers giveall vip");
		assertEquals(Arrays.asList(USAGE, USAGE), alice.received);
		assertEquals(Material.AIR, alice.getItemInHand().getType());
	}
}
