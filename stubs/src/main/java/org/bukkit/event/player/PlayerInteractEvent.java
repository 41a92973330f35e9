/* Stand-in for the Bukkit API of a Minecraft server (not the real API): a right-click with the item in the main hand. */
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Has no action or clicked block, unlike Bukkit's event.
 */
public class PlayerInteractEvent {
    private final Player player;
    private final ItemStack item;

    public PlayerInteractEvent(Player player, ItemStack item) {
        this.player = player;
        this.item = item;
    }

    public Player getPlayer() {
        return player;
    }

    /** The item in the main hand, or null when the hand is empty. */
    public ItemStack getItem() {
        return item;
    }
}
