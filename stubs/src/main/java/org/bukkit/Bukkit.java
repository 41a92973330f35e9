/* Stand-in for the Bukkit API of a Minecraft server (not the real API): static access to the running server. */
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public final class Bukkit {
    static Server server;

    private Bukkit() {
    }

    public static Server getServer() {
        return server;
    }

    /** Sends the message to every online player. */
    public static void broadcastMessage(String message) {
        for (Player player : server.players.values()) {
            player.sendMessage(message);
        }
    }

    /** A menu of the given size that keeps its slots and its title. */
    public static Inventory createInventory(Object holder, int size, String title) {
        // The holder is dropped here; Bukkit keeps it as the menu's holder.
        return new Inventory(size, title);
    }
}
