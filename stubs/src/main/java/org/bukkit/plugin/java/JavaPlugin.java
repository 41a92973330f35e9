/* Stand-in for the Bukkit API of a Minecraft server (not the real API): the base of a plugin's main class. */
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;

public abstract class JavaPlugin {
    public void onEnable() {
    }

    public void onDisable() {
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    /** The command of that name that plugin.yml declares. */
    public Command getCommand(String name) {
        // Unlike Bukkit, this ignores which plugin owns the command.
        return getServer().getCommand(name);
    }
}
