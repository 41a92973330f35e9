/* Stand-in for the Bukkit API of a Minecraft server (not the real API): an online player, whose client is the console. */
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {
    private final String name;
    private String displayName;
    private final PlayerInventory inventory = new PlayerInventory();
    private Inventory openInventory;

    public Player(String name) {
        this.name = name;
        this.displayName = name;
    }

    /** Prints what the player's chat shows, as "[name] text". */
    @Override
    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }

    public String getName() {
        return name;
    }

    /** The name shown in chat: the account name unless a nickname was set. */
    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    /** The menu the player has open, or null. */
    public Inventory getOpenInventory() {
        return openInventory;
    }

    public void openInventory(Inventory inventory) {
        openInventory = inventory;
    }

    public void closeInventory() {
        openInventory = null;
    }

    /**
     * Only prints the change, which the tests read; no mode is kept, unlike Bukkit.
     */
    public void setGameMode(GameMode mode) {
        System.out.println("Set " + name + "'s game mode to " + mode);
    }

    public void teleport(Player destination) {
        System.out.println("Teleported " + name + " to " + destination.name);
    }

    public boolean performCommand(String command) {
        return Bukkit.getServer().dispatchCommand(this, command);
    }
}
