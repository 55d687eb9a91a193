// Stand-in for the Bukkit server API (stubs/): the hand an interaction came from.
package org.bukkit.inventory;

public enum EquipmentSlot {
    HAND,
    OFF_HAND
}
