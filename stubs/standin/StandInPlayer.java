// Stand-in server: an online player, standing at the world's spawn with slot 0 of 36 in hand.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Keeps 36 slots with slot 0 as the hand; messages and sounds go through receive, so they are
 * printed and recorded.
 */
public class StandInPlayer extends StandInSender implements Player {
    private final UUID uuid;
    private final Location location;
    private final ItemStack[] slots = new ItemStack[36];

    public StandInPlayer(String name, boolean op, World world) {
        super(name, op);
        uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        location = new Location(world, 0.5, 64, 0.5);
    }

    @Override
    public UUID getUniqueId() {
        return uuid;
    }

    @Override
    public Location getLocation() {
        return location;
    }

    // Each item goes, as a copy, into the first empty slot
    @Override
    public PlayerInventory getInventory() {
        return items -> {
            HashMap<Integer, ItemStack> left = new HashMap<>();
            for (int i = 0; i < items.length; i++) {
                int slot = 0;
                while (slot < slots.length && slots[slot] != null && slots[slot].getType() != Material.AIR) slot++;
                if (slot < slots.length) slots[slot] = items[i].clone();
                else left.put(i, items[i]);
            }
            return left;
        };
    }

    // The live stack in the hand, so changing it changes the inventory
    @Override
    public ItemStack getItemInHand() {
        return slots[0] == null ? new ItemStack(Material.AIR) : slots[0];
    }

    @Override
    public void setItemInHand(ItemStack item) {
        slots[0] = item;
    }

    @Override
    public void sendRawMessage(String message) {
        receive("raw: " + message);
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        receive("sound: " + sound + " " + volume + " " + pitch);
    }
}
