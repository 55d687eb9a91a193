// Example for the stand-in server (stubs/): does a Minecraft server's part to start the plugin.
// It loads the plugin jar as a server does, places a beehive and lets one player click it.
// Usage: StartServer <plugin jar> <bees> <honey>
package example;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;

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
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class StartServer {

    public static void main(String[] args) throws Exception {
        ClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, StartServer.class.getClassLoader());
        // This stub loads from a class loader; Bukkit's PluginManager.loadPlugin takes the plugin
        // jar as a File.
        Plugin plugin = Bukkit.getPluginManager().loadPlugin(loader);
        Bukkit.getPluginManager().enablePlugin(plugin);
        FileConfiguration config = ((JavaPlugin) plugin).getConfig();

        // Block and World are interfaces in Bukkit and cannot be constructed; this stub makes them
        // classes, as it does Player.
        Block block = new Block(new Location(new World("world"), 0, 64, 0), Material.BEEHIVE);
        Beehive hive = (Beehive) block.getState();
        List<Bee> bees = new ArrayList<>();
        for (int i = 0; i < Integer.parseInt(args[1]); i++) bees.add(new Bee(block.getLocation()));
        bees.forEach(hive::addEntity);
        org.bukkit.block.data.type.Beehive data = (org.bukkit.block.data.type.Beehive) hive.getBlockData();
        data.setHoneyLevel(Integer.parseInt(args[2]));
        hive.setBlockData(data);
        hive.update();

        Player player = new Player();
        player.setSneaking(config.getBoolean("GUI Open Method.Sneaking"));
        Action click = "LEFT".equalsIgnoreCase(config.getString("GUI Open Method.Click Type")) ? Action.LEFT_CLICK_BLOCK : Action.RIGHT_CLICK_BLOCK;
        Bukkit.getPluginManager().callEvent(new PlayerInteractEvent(player, click, null, block, EquipmentSlot.HAND));
        player.getReceivedMessages().forEach(message -> System.out.println("Chat: " + message));

        InventoryView view = player.getOpenInventory();
        if (view.getTopInventory().getSize() != 9) {
            Bukkit.getPluginManager().disablePlugin(plugin);
            return;
        }
        printGui(view);

        Bukkit.getPluginManager().callEvent(new InventoryClickEvent(view, 4));
        System.out.println("Clicked slot 4; the hive now holds " + ((Beehive) block.getState()).getEntityCount() + " bees");
        for (Bee bee : bees)
            if (bee.getHive() == null) System.out.println("  released bee " + bee.getEntityId() + ", kept out of hives for " + bee.getCannotEnterHiveTicks() + " ticks");

        Bukkit.getScheduler().advanceTicks(Math.max(config.getInt("GUI Live Update Time"), 12) + 1);
        System.out.println("After the live update:");
        printGui(player.getOpenInventory());

        block.setType(Material.AIR);
        Bukkit.getScheduler().advanceTicks(Math.max(config.getInt("GUI Live Update Time"), 12) + 1);
        System.out.println("Hive broken; GUI still open: " + (player.getOpenInventory().getTopInventory() == view.getTopInventory()));

        Bukkit.getPluginManager().disablePlugin(plugin);
    }

    private static void printGui(InventoryView view) {
        System.out.println("GUI: " + view.getTitle());
        for (int slot = 0; slot < view.getTopInventory().getSize(); slot++) {
            ItemStack item = view.getTopInventory().getItem(slot);
            if (item == null) {
                System.out.println("  " + slot + ": empty");
                continue;
            }
            String texture = item.getItemMeta() instanceof SkullMeta ? " texture " + ((SkullMeta) item.getItemMeta()).getProfile().getProperties().get("textures").getValue() : "";
            System.out.println("  " + slot + ": " + item.getType() + " \"" + item.getItemMeta().getDisplayName() + "\"" + texture);
        }
    }
}
