/*
 * Tests redeeming a voucher by right-click. The stack shrinks by one; the configured commands,
 * messages, broadcasts, hover texts and sound all run; per-player limits are kept in users.yml; a
 * region is required only when WorldGuard is loaded; and a listener can cancel the redeem event.
 * holding gives a player vouchers and clears both message lists, so each assert sees only what the
 * clicks produce.
 */
package me.charlie.rankvouchers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import me.charlie.rankvouchers.event.VoucherRedeemEvent;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.managers.RegionManager;
import com.sk89q.worldguard.protection.regions.ProtectedCuboidRegion;

import shared.state.RuntimeFlags;
import standin.StandInPlayer;

class RedeemTest extends ServerTest {
	static final String SUCCESS = "\u00a7aYou redeemed the vip voucher.";

	/**
	 * Gives through the console command, so the voucher is built exactly as GiveCommandsTest
	 * checks.
	 */
	StandInPlayer holding(String name, boolean op, int amount) {
		StandInPlayer player = server.join(name, op);
		run("rankvouchers give " + name + " vip " + amount);
		player.received.clear();
		console.clear();
		return player;
	}

	void click(StandInPlayer player) {
		server.click(player, Action.RIGHT_CLICK_AIR);
	}

	@Test
	void redeemTakesOneAndRunsEveryReward() {
		StandInPlayer alice = holding("alice", false, 2);
		StandInPlayer bob = server.join("bob", false);
		click(alice);

		assertEquals(1, alice.getItemInHand().getAmount());
		// One reward command runs from the console and one as alice; neither is registered on this
		// server, so each sender gets Unknown command, and the console also sees the broadcast.
		assertEquals(Arrays.asList("Unknown command: lp user alice parent set vip", "\u00a7ealice is now vip!"), console);
		assertEquals(Arrays.asList(
				"Unknown command: kit vip",
				"\u00a7aWelcome to vip, alice!",
				"\u00a7ealice is now vip!",
				"raw: {\"text\":\"\u00a7bHover for your rank\",\"hoverEvent\":{\"action\":\"show_text\",\"value\":\"\u00a77Rank: vip\"}}",
				"raw: {\"text\":\"\u00a7balice, greet the new vip!\",\"hoverEvent\":{\"action\":\"show_text\",\"value\":\"\u00a77Rank: vip\"}}",
				SUCCESS,
				"sound: LEVEL_UP 1.0 1.0"), alice.received);
		// Bob only watches, yet he gets the broadcast and a hover line with his own name, so that
		// line is sent to each online player with that player's name filled in.
		assertEquals(Arrays.asList("\u00a7ealice is now vip!",
				"raw: {\"text\":\"\u00a7bbob, greet the new vip!\",\"hoverEvent\":{\"action\":\"show_text\",\"value\":\"\u00a77Rank: vip\"}}"), bob.received);

		// A right-click on a block redeems too; it uses up the last voucher and leaves the hand
		// empty.
		server.click(alice, Action.RIGHT_CLICK_BLOCK);
		assertEquals(Material.AIR, alice.getItemInHand().getType());
	}

	@Test
	void limitRefusesPastTheCountUnlessBypassed() {
		StandInPlayer bob = holding("bob", false, 3);
		StandInPlayer alice = holding("alice", true, 3);
		// Bob, without op, redeems two of three; the third click is refused and its voucher stays
		// in hand.
		for (int i = 0; i < 3; i++) click(bob);
		assertEquals(1, bob.getItemInHand().getAmount());
		assertEquals("\u00a7cYou cannot redeem more vip vouchers.", bob.received.get(bob.received.size() - 1));
		// Joined as op, alice gets past the limit, and all three redeems succeed.
		for (int i = 0; i < 3; i++) click(alice);
		assertEquals(Material.AIR, alice.getItemInHand().getType());
		assertEquals(3, Collections.frequency(alice.received, SUCCESS));

		YamlConfiguration users = YamlConfiguration.loadConfiguration(new File(folder, "plugins/RankVouchers/users.yml"));
		// Bob's count reaches 2 on disk while alice's stays 0, so redeems that bypass the limit
		// are not counted.
		assertEquals(2, users.getInt("user." + bob.getUniqueId() + ".voucher.vip"));
		assertEquals(0, users.getInt("user." + alice.getUniqueId() + ".voucher.vip"));
	}

	@Test
	void regionIsRequiredOnlyWhenWorldGuardRuns() {
		// The value is changed in memory only, and the next click already obeys it.
		Main.getInstance().getConfig().set("voucher.vip.useRegion", true);
		StandInPlayer alice = holding("alice", false, 3);
		click(alice);
		// With no WorldGuard plug-in loaded, the region setting is ignored and the redeem goes
		// through.
		assertEquals(2, alice.getItemInHand().getAmount());

		WorldGuardPlugin worldGuard = new WorldGuardPlugin();
		server.addPlugin("WorldGuard", worldGuard);
		World world = server.getWorld("world");
		RegionManager regions = worldGuard.getRegionManager(world);
		// The region spans 100 to 110 on x and z, so alice's block is outside it and the redeem is
		// refused.
		regions.addRegion(new ProtectedCuboidRegion("spawn", new Location(world, 100, 0, 100), new Location(world, 110, 255, 110)));
		alice.received.clear();
		click(alice);
		assertEquals(2, alice.getItemInHand().getAmount());
		assertEquals(Arrays.asList("\u00a7cYou must be in the right region to redeem this voucher."), alice.received);

		// RegionManager keys regions by id, so this spawn replaces the first one, now around the
		// origin where alice stands.
		regions.addRegion(new ProtectedCuboidRegion("spawn", new Location(world, -5, 0, -5), new Location(world, 5, 255, 5)));
		click(alice);
		assertEquals(1, alice.getItemInHand().getAmount());
		assertTrue(alice.received.contains(SUCCESS));
	}

	@Test
	void cancelledRedeemEventKeepsTheItemAndCountsWhileFlagged() {
		StandInPlayer alice = holding("alice", true, 1);
		List<VoucherRedeemEvent> seen = new ArrayList<>();
		server.registerEvents(new Listener() {
			@EventHandler
			public void onRedeem(VoucherRedeemEvent event) {
				seen.add(event);
				event.setCancelled(true);
			}
		}, Main.getInstance());

		// createdCount is static and outlives each test, so it is compared against a baseline, not
		// zero.
		int before = VoucherRedeemEvent.createdCount;
		// The finally reset keeps a failing click from leaving counting on, so only this one click
		// is counted.
		RuntimeFlags.countEvents = true;
		try {
			click(alice);
		} finally {
			RuntimeFlags.countEvents = false;
		}
		click(alice);

		assertEquals(2, seen.size());
		assertSame(alice, seen.get(0).getPlayer());
		assertEquals("vip", seen.get(0).getVoucher());
		// Both cancelled redeems keep the single voucher and send alice nothing.
		assertEquals(1, alice.getItemInHand().getAmount());
		assertEquals(Collections.emptyList(), alice.received);
		// Two events fired, yet only the one made while the flag was set was counted.
		assertEquals(before + 1, VoucherRedeemEvent.createdCount);
	}

	@Test
	void leftClicksAndLookAlikesDoNothing() {
		StandInPlayer alice = holding("alice", true, 1);
		// Left clicks never redeem.
		server.click(alice, Action.LEFT_CLICK_AIR);
		assertEquals(1, alice.getItemInHand().getAmount());

		ItemStack book = alice.getItemInHand().clone();
		// The same name and lore on a book are not taken as a voucher, so the item's type counts
		// too.
		alice.setItemInHand(new ItemStack(Material.BOOK));
		alice.getItemInHand().setItemMeta(book.getItemMeta());
		click(alice);
		ItemStack otherLore = book.clone();
		ItemMeta meta = otherLore.getItemMeta();
		// Paper with another rank's lore is not taken as this voucher either.
		meta.setLore(Arrays.asList("\u00a77Right-click to become admin."));
		otherLore.setItemMeta(meta);
		alice.setItemInHand(otherLore);
		click(alice);
		// An empty hand is ignored without error.
		alice.setItemInHand(null);
		click(alice);

		// None of these clicks produced a single message or reward.
		assertEquals(Collections.emptyList(), alice.received);
		assertEquals(Collections.emptyList(), console);
	}
}
