// Stand-in for the Bukkit server API (stubs/): a plugin as the server sees it.
package org.bukkit.plugin;

public interface Plugin {

    String getName();

    void onEnable();

    void onDisable();
}
