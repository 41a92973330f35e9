/* Stand-in for the Bukkit API of a Minecraft server (not the real API): slots of items, with a title. */
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {
    private final ItemStack[] items;
    private final String name;

    public Inventory(int size, String name) {
        this.items = new ItemStack[size];
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getSize() {
        return items.length;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
    }

    /** True when a slot holds a stack equal to this one: type, amount and meta. */
    public boolean contains(ItemStack item) {
        return Arrays.asList(items).contains(item);
    }

    /** Empties every slot that holds a stack equal to this one. */
    public void remove(ItemStack item) {
        for (int slot = 0; slot < items.length; slot++) {
            if (item.equals(items[slot])) {
                items[slot] = null;
            }
        }
    }
}
