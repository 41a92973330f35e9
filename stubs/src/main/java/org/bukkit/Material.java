/* Stand-in for the Bukkit API of a Minecraft server (not the real API): the item types that the plugin uses. */
package org.bukkit;

public enum Material {
    AIR,
    MONSTER_EGG,
    EMERALD_BLOCK,
    REDSTONE_BLOCK,
    PAPER,
    COAL_ORE,
    REDSTONE_ORE,
    LAPIS_ORE,
    EMERALD_ORE,
    DIAMOND_ORE,
    TNT,
}
