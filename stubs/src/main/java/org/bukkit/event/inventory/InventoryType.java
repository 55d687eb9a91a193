// Stand-in for the Bukkit server API (stubs/): inventory kinds and their sizes.
package org.bukkit.event.inventory;

public enum InventoryType {
    DISPENSER(9),
    CRAFTING(5);

    private final int size;

    InventoryType(int size) {
        this.size = size;
    }

    public int getDefaultSize() {
        return size;
    }
}
