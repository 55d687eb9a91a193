// Stand-in for the Bukkit server API (stubs/): an inventory, keeping its title and its items by slot.
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.event.inventory.InventoryType;

public class Inventory {

    final String title;
    private final ItemStack[] items;

    public Inventory(InventoryType type, String title) {
        this.title = title;
        this.items = new ItemStack[type.getDefaultSize()];
    }

    public int getSize() {
        return items.length;
    }

    public void clear() {
        Arrays.fill(items, null);
    }

    public ItemStack getItem(int index) {
        return items[index];
    }

    public void setItem(int index, ItemStack item) {
        items[index] = item;
    }
}
