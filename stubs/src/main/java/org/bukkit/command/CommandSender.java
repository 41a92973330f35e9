/* Stand-in for the Bukkit API of a Minecraft server (not the real API). */
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);
}
