/*
 * Bukkit event carrying the redeeming player, the voucher string and a cancelled flag that
 * listeners can set and the caller can read after dispatch.
 */
package me.charlie.rankvouchers.event;

import shared.state.RuntimeFlags;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class VoucherRedeemEvent extends Event {

    /**
     * Bukkit reaches listeners through this one static list, so getHandlers and getHandlerList
     * must return the same instance.
     */
    private static final HandlerList handlerList = new HandlerList();

    private boolean cancelled;
    private Player player;
    private String voucher;
    /**
     * Shared by all instances, and raised only in the constructor.
     */
    public static int createdCount;

    public VoucherRedeemEvent(Player player, String voucher) {
        this.player = player;
        this.voucher = voucher;
        // counts created events while the shared flag is set
        if (RuntimeFlags.countEvents) {
            createdCount++;
        }
    }

    public Player getPlayer() {
        return player;
    }

    public String getVoucher() {
        return voucher;
    }


    @Override
    public HandlerList getHandlers() {
        return handlerList;
    }

    public static HandlerList getHandlerList() {
        return handlerList;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
