/* Stand-in for the Bukkit API of a Minecraft server (not the real API): a stack of items and its meta. */
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SpawnEggMeta;

public class ItemStack {
    private final Material type;
    private final int amount;
    private ItemMeta meta;

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() {
        return type;
    }

    public boolean hasItemMeta() {
        return meta != null;
    }

    /** A copy of the stack's meta, or a new empty one (a SpawnEggMeta for a spawn egg). */
    public ItemMeta getItemMeta() {
        if (meta != null) {
            return meta.clone();
        }
        // Gives meta even for AIR, where Bukkit gives null.
        return type == Material.MONSTER_EGG ? new SpawnEggMeta() : new ItemMeta();
    }

    /** Stores a copy, so later changes to the given meta leave the stack as it is. */
    public boolean setItemMeta(ItemMeta meta) {
        this.meta = meta.clone();
        return true;
    }

    /** Equal when type, amount and meta are equal. */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ItemStack)) {
            return false;
        }
        ItemStack stack = (ItemStack) other;
        return type == stack.type && amount == stack.amount && getItemMeta().equals(stack.getItemMeta());
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, amount);
    }
}
