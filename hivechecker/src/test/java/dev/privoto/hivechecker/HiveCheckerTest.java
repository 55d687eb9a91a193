/*
 * Checks onEnable end to end. The default config.yml is written with every expected key, both
 * listeners respond to clicks, and the start-up line reaches the console.
 */
package dev.privoto.hivechecker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.junit.jupiter.api.Test;

class HiveCheckerTest extends HostTest {

    @Test
    void enableSavesTheConfigRegistersTheListenersAndTellsTheConsole() {
        // Loaded from disk to show saveDefaultConfig wrote the file, not just in-memory defaults.
        FileConfiguration saved = FileConfiguration.loadConfiguration(new File("plugins/HiveChecker/config.yml"));
        for (String key : new String[] {"Use GUI", "Use Permissions", "Disabled Worlds", "GUI Open Method.Sneaking",
                "GUI Open Method.Click Type", "GUI Title", "GUI Random Order", "GUI Uses Seeds", "GUI Evacuate Button",
                "GUI Display Honey", "GUI Live Update", "GUI Live Update Time", "GUI Item Name Bee", "GUI Item Name Honey",
                "GUI Item Name Evacuate", "GUI Heads", "Language.Prefix", "Language.Check Message"})
            assertNotNull(saved.get(key), key);

        click(hive(1, 1));
        // A hive click opening a 9-slot GUI shows the interact listener is registered.
        assertEquals(9, gui().getSize());
        InventoryClickEvent event = new InventoryClickEvent(player.getOpenInventory(), 0);
        Bukkit.getPluginManager().callEvent(event);
        // Cancelling a click inside that GUI shows the inventory listener is registered too.
        assertTrue(event.isCancelled());

        assertTrue(console().contains("HiveChecker v1.0.0 enabled in "));
    }
}
