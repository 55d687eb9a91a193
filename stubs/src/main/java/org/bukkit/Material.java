// Stand-in for the Bukkit server API (stubs/): the materials the plugin uses.
package org.bukkit;

public enum Material {
    AIR,
    BEEHIVE,
    BEE_NEST,
    PLAYER_HEAD,
    RED_STAINED_GLASS_PANE,
    ORANGE_STAINED_GLASS_PANE,
    BLACK_STAINED_GLASS_PANE
}
