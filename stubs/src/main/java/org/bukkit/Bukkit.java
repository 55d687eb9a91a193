// Stand-in for the Bukkit server API (stubs/): the server's static entry point.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

    private static final ConsoleCommandSender CONSOLE = new ConsoleCommandSender();
    private static final BukkitScheduler SCHEDULER = new BukkitScheduler();
    private static final PluginManager PLUGIN_MANAGER = new PluginManager();

    private Bukkit() {}

    public static ConsoleCommandSender getConsoleSender() {
        return CONSOLE;
    }

    public static BukkitScheduler getScheduler() {
        return SCHEDULER;
    }

    public static PluginManager getPluginManager() {
        return PLUGIN_MANAGER;
    }

    /**
     * The owner argument is ignored in this stub, whereas Bukkit keeps it as the inventory's
     * holder.
     */
    public static Inventory createInventory(InventoryHolder owner, InventoryType type, String title) {
        return new Inventory(type, title);
    }
}
