/* Stand-in for the Bukkit API of a Minecraft server (not the real API). */
package org.bukkit.event;

public interface Listener {
}
