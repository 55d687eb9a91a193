// Stand-in for the Bukkit server API (stubs/): a plugin's main class. It reads plugin.yml through its
// own class loader, as a server's plugin class loader does, and keeps its data in plugins/<name>/.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {

    private final PluginDescriptionFile description;
    private final File dataFolder;
    private FileConfiguration config;

    protected JavaPlugin() {
        this.description = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
        this.dataFolder = new File("plugins", description.getName());
    }

    @Override
    public String getName() {
        return description.getName();
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public FileConfiguration getConfig() {
        // Gets no defaults from the jar's config.yml; in Bukkit missing keys fall back to them.
        if (config == null) config = FileConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
        return config;
    }

    public void saveConfig() {
        try {
            getConfig().save(new File(dataFolder, "config.yml"));
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    /**
     * Copies the jar's config.yml into the data folder unless one is there already.
     */
    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (file.exists()) return;
        try (InputStream defaults = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            dataFolder.mkdirs();
            Files.copy(defaults, file.toPath());
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    @Override
    public void onEnable() {}

    @Override
    public void onDisable() {}
}
