/*
 * Base for the plugin tests. Before each test it captures System.out, loads HiveChecker, deletes
 * any saved config.yml and enables the plugin, so fresh defaults are written. Afterwards it
 * disables the plugin and restores standard output. Helpers build a beehive with a given bee count
 * and honey level, fire a main-hand right-click on a block and return the GUI the player has open.
 */
package dev.privoto.hivechecker;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Beehive;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Bee;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Enables the plugin on the stand-in host from plugin.yml, with a fresh config.yml, and keeps what
 * the console prints.
 */
abstract class HostTest {

    /**
     * Must equal HeadHelper's built-in texture, which tests expect when no usable heads are
     * configured.
     */
    static final String DEFAULT_HEAD = "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNTlhYzE2ZjI5NmI0NjFkMDVlYTA3ODVkNDc3MDMzZTUyNzM1OGI0ZjMwYzI2NmFhMDJmMDIwMTU3ZmZjYTczNiJ9fX0=";

    protected final Player player = new Player();
    protected HiveChecker plugin;
    protected FileConfiguration config;
    /**
     * Collects everything printed during one test, so tests can search the console messages.
     */
    private final ByteArrayOutputStream console = new ByteArrayOutputStream();
    private PrintStream standardOut;

    @BeforeEach
    void enable() throws ReflectiveOperationException {
        standardOut = System.out;
        // Autoflush puts output into the buffer as soon as it is printed.
        System.setOut(new PrintStream(console, true));
        plugin = (HiveChecker) Bukkit.getPluginManager().loadPlugin(getClass().getClassLoader());
        // Deleting before enabling makes saveDefaultConfig write the bundled defaults again, so no
        // test sees values saved by an earlier one.
        new File(plugin.getDataFolder(), "config.yml").delete();
        Bukkit.getPluginManager().enablePlugin(plugin);
        config = plugin.getConfig();
        // Sneaking matches the default open method, so click() opens the hive.
        player.setSneaking(true);
    }

    @AfterEach
    void disable() {
        Bukkit.getPluginManager().disablePlugin(plugin);
        // Restored after disabling, so messages printed while disabling are still captured.
        System.setOut(standardOut);
    }

    String console() {
        return console.toString();
    }

    /**
     * Adds the bees one by one and sets the honey level on the block data. update() commits the
     * state so later getState calls see it.
     */
    static Block hive(int bees, int honey) {
        Block block = new Block(new Location(new World("world"), 0, 64, 0), Material.BEEHIVE);
        Beehive hive = (Beehive) block.getState();
        for (int i = 0; i < bees; i++) hive.addEntity(new Bee(block.getLocation()));
        org.bukkit.block.data.type.Beehive data = (org.bukkit.block.data.type.Beehive) hive.getBlockData();
        data.setHoneyLevel(honey);
        hive.setBlockData(data);
        hive.update();
        return block;
    }

    /**
     * The player right-clicks the block with an empty main hand.
     */
    void click(Block block) {
        // A null item means the player holds nothing, which the listener requires.
        Bukkit.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, null, block, EquipmentSlot.HAND));
    }

    Inventory gui() {
        // The top inventory is the GUI; the bottom one is the player's own inventory.
        return player.getOpenInventory().getTopInventory();
    }
}
