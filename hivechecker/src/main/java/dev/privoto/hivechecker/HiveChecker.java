/*
 * Enables the plugin by storing the static instance, writing the bundled default config if none
 * exists, and registering the hive and inventory listeners with the server. It then logs the name,
 * version and start-up time to the console.
 */
package dev.privoto.hivechecker;

import dev.privoto.hivechecker.listeners.HiveListener;
import dev.privoto.hivechecker.listeners.InventoryListener;
import dev.privoto.hivechecker.utils.Common;
import dev.privoto.hivechecker.utils.PluginInformation;

import lombok.Getter;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class HiveChecker extends JavaPlugin {

    @Getter
    private static HiveChecker instance;

    @Override
    public void onEnable() {
        // Taken before any setup, so the logged time covers the config save and both listener
        // registrations.
        final long start = System.nanoTime();

        // Set first: InventoryManager and PluginInformation read the instance when they load
        instance = this;

        saveDefaultConfig();

        Bukkit.getPluginManager().registerEvents(new HiveListener(), this);
        Bukkit.getPluginManager().registerEvents(new InventoryListener(), this);

        Common.tellConsole(PluginInformation.getName() + " v" + PluginInformation.getVersion() + " enabled in " + Common.nanosToMillis(System.nanoTime() - start) + "ms!");
    }

}
