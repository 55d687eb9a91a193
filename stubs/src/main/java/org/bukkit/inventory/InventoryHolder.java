// Stand-in for the Bukkit server API (stubs/): the owner of an inventory.
package org.bukkit.inventory;

public interface InventoryHolder {
}
