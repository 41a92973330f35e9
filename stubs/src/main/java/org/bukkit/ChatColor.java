/* Stand-in for the Bukkit API of a Minecraft server (not the real API): the colours that the plugin uses. */
package org.bukkit;

public enum ChatColor {
    GOLD('6'),
    YELLOW('e');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    /** The game's format code, as it goes into a message. */
    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
