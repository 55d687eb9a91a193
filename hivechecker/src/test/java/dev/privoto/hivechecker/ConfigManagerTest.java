/*
 * Tests ConfigManager's caching. The typed getters keep the first value they read until
 * clearCaches, and each typed setter both updates its cache and saves config.yml in the data
 * folder. One key is read as int, long and double to check each typed cache on its own.
 */
package dev.privoto.hivechecker;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.privoto.hivechecker.managers.ConfigManager;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ConfigManagerTest extends HostTest {

    private final ConfigManager manager = ConfigManager.getInstance();

    /**
     * ConfigManager is a shared singleton, so its caches are cleared first. The read then fills
     * every cache from the freshly enabled default config.
     */
    @BeforeEach
    void readIntoTheCaches() {
        manager.clearCaches();
        read();
    }

    private List<Object> read() {
        return Arrays.asList(manager.getBoolean("Use GUI"), manager.getInt("GUI Live Update Time"), manager.getLong("GUI Live Update Time"),
                manager.getDouble("GUI Live Update Time"), manager.getString("GUI Item Name Bee"), manager.getStringList("Disabled Worlds"));
    }

    /**
     * Reloads config.yml from disk, so assertions see what was written to the file rather than the
     * plugin's in-memory config.
     */
    private FileConfiguration saved() {
        return FileConfiguration.loadConfiguration(new File(plugin.getDataFolder(), "config.yml"));
    }

    @Test
    void readsAreCachedUntilClearCaches() {
        // The default config values: GUI on, a 20-tick update time, a coloured bee name and no
        // disabled worlds.
        List<Object> before = Arrays.asList(true, 20, 20L, 20.0, "&eBee", Collections.emptyList());
        assertEquals(before, read());
        config.set("Use GUI", false);
        config.set("GUI Live Update Time", 40);
        config.set("GUI Item Name Bee", "Bee");
        config.set("Disabled Worlds", Collections.singletonList("nether"));
        // Changes made straight to the plugin config stay invisible while the cached values
        // remain.
        assertEquals(before, read());

        manager.clearCaches();
        assertEquals(Arrays.asList(false, 40, 40L, 40.0, "Bee", Collections.singletonList("nether")), read());
    }

    @Test
    void eachSetterUpdatesTheCacheAndWritesTheFile() {
        manager.setBoolean("Use GUI", false);
        assertEquals(false, saved().get("Use GUI"));
        manager.setInt("GUI Live Update Time", 40);
        assertEquals(40, saved().getInt("GUI Live Update Time"));
        manager.setLong("GUI Live Update Time", 41L);
        assertEquals(41L, saved().getLong("GUI Live Update Time"));
        manager.setDouble("GUI Live Update Time", 42.5);
        assertEquals(42.5, saved().getDouble("GUI Live Update Time"));
        manager.setString("GUI Item Name Bee", "Bee");
        assertEquals("Bee", saved().getString("GUI Item Name Bee"));
        manager.setStringList("Disabled Worlds", Collections.singletonList("nether"));
        assertEquals(Collections.singletonList("nether"), saved().getStringList("Disabled Worlds"));

        // Each setter refreshed its own cache. The int, long and double reads of the same key
        // return 40, 41 and 42.5, so the three types are cached apart.
        assertEquals(Arrays.asList(false, 40, 41L, 42.5, "Bee", Collections.singletonList("nether")), read());
    }
}
