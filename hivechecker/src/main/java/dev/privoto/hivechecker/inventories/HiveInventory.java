package dev.privoto.hivechecker.inventories;

import dev.privoto.hivechecker.HiveChecker;
import dev.privoto.hivechecker.managers.InventoryManager;
import dev.privoto.hivechecker.utils.ColorHelper;
import dev.privoto.hivechecker.utils.Common;
import dev.privoto.hivechecker.utils.HeadHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import lombok.Getter;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Beehive;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.scheduler.BukkitTask;

/**
 * Holds one player's beehive GUI. It mirrors the hive's bee count and honey level into a 9-slot
 * dispenser inventory and, if enabled, refreshes it on a timer until cancelTask is called.
 */
public class HiveInventory {

    /**
     * Shared by every instance and reseeded per hive when seeds are enabled, so hives with a
     * stored seed get a repeatable layout on each restock.
     */
    private static final Random RANDOM = new Random();

    private BukkitTask task = null;

    private final Player player;
    private final Block block;

    @Getter
    private Beehive hive;
    @Getter
    private Inventory inventory;

    private int bees;
    private int honey;

    /**
     * Order matters: the counts must be read before the title is built, and the inventory must be
     * stocked before it is opened and registered.
     */
    public HiveInventory(Player player, Beehive hive) {
        this.player = player;
        this.block = hive.getBlock();
        this.hive = hive;

        updateBeeAndHoneyAmount();
        createInventory();
        stockInventory();
        openInventory();

        createTask();
    }

    private void updateBeeAndHoneyAmount() {
        // Re-reads the block state so the counts are current; a cached snapshot would keep
        // reporting stale bees and honey on live updates.
        hive = (Beehive)hive.getBlock().getState();

        bees = hive.getEntityCount();
        honey = ((org.bukkit.block.data.type.Beehive)hive.getBlockData()).getHoneyLevel();
    }

    private void createInventory() {
        // The title is fixed at creation, so live updates change the items but not the %honey% and
        // %bees% values shown in the title.
        inventory = Bukkit.createInventory(null, InventoryType.DISPENSER, ColorHelper.colorize(HiveChecker.getInstance().getConfig().getString("GUI Title")
                .replace("%honey%", Integer.toString(honey))
                .replace("%bees%", Integer.toString(bees))));
    }

    private void stockInventory() {
        inventory.clear();

        if (HiveChecker.getInstance().getConfig().getBoolean("GUI Random Order")) { // Randomly placed items
            // Generate a random seed (or one that is specific to the hive if enabled) to randomize the positions
            if (HiveChecker.getInstance().getConfig().getBoolean("GUI Uses Seeds")) {
                // A hive without a stored seed gets a new one that is saved to its block state, so
                // later openings of the same hive reuse it.
                long seed = 0;

                if (hive.getPersistentDataContainer().has(InventoryManager.getInstance().getHiveNamespacedKey(), PersistentDataType.LONG)) {
                    seed = hive.getPersistentDataContainer().get(InventoryManager.getInstance().getHiveNamespacedKey(), PersistentDataType.LONG);
                } else {
                    // We can generate a new seed if this hive does not have one already!
                    seed = new Random().nextLong();

                    hive.getPersistentDataContainer().set(InventoryManager.getInstance().getHiveNamespacedKey(), PersistentDataType.LONG, seed);
                    // Without update() the seed written to the snapshot would not persist on the
                    // block, and a new seed would be made on every restock.
                    hive.update();
                }

                RANDOM.setSeed(seed);
            }

            // Set up our possible slots that we can place items into
            List<Integer> availableSlots = new ArrayList<>();

            // The dispenser has 9 slots (0 to 8), and slot 4 is the centre, which is kept for the
            // evacuate button.
            for (int index = 0; index < inventory.getSize(); index++) {
                availableSlots.add(index);

                if (HiveChecker.getInstance().getConfig().getBoolean("GUI Evacuate Button")) {
                    // Remove the center!
                    availableSlots.remove(Integer.valueOf(4));
                }
            }

            // This is always placed in the center if enabled!
            if (HiveChecker.getInstance().getConfig().getBoolean("GUI Evacuate Button")) {
                ItemStack evacuateItemStack = new ItemStack(Material.RED_STAINED_GLASS_PANE);
                ItemMeta evacuateItemStackMeta = evacuateItemStack.getItemMeta();

                // Set up the display name from the config
                evacuateItemStackMeta.setDisplayName(ColorHelper.colorize(HiveChecker.getInstance().getConfig().getString("GUI Item Name Evacuate")));

                // Save the item meta and place into the inventory
                evacuateItemStack.setItemMeta(evacuateItemStackMeta);
                inventory.setItem(4, evacuateItemStack);
            }

            // Place bees into random slots!
            for (int index = 0; index < bees; index++) {
                // If bees and honey together exceed the free slots, the extra items are dropped
                // silently rather than overflowing.
                if (availableSlots.size() > 0) {
                    int randomSlot = availableSlots.get(RANDOM.nextInt(availableSlots.size()));

                    ItemStack itemStack = HeadHelper.createHead(ColorHelper.colorize(HiveChecker.getInstance().getConfig().getString("GUI Item Name Bee")), HeadHelper.getRandomHeadBase64(RANDOM));
                    inventory.setItem(randomSlot, itemStack);

                    availableSlots.remove(Integer.valueOf(randomSlot));
                }
            }

            // Place honey into random slots if enabled in config
            if (HiveChecker.getInstance().getConfig().getBoolean("GUI Display Honey")) {
                for (int index = 0; index < honey; index++) {
                    if (availableSlots.size() > 0) {
                        int randomSlot = availableSlots.get(RANDOM.nextInt(availableSlots.size()));

                        ItemStack itemStack = new ItemStack(Material.ORANGE_STAINED_GLASS_PANE);
                        ItemMeta itemStackMeta = itemStack.getItemMeta();

                        itemStackMeta.setDisplayName(ColorHelper.colorize(HiveChecker.getInstance().getConfig().getString("GUI Item Name Honey")));

                        itemStack.setItemMeta(itemStackMeta);
                        inventory.setItem(randomSlot, itemStack);

                        availableSlots.remove(Integer.valueOf(randomSlot));
                    }
                }

                // Make sure to place black glass panes where we have no items
                for (int index = 0; index < inventory.getSize(); index++) {
                    // Filler panes take every slot left empty, but only when honey display is on;
                    // otherwise the empty slots stay empty.
                    if (inventory.getItem(index) == null) {
                        ItemStack itemStack = new ItemStack(Material.BLACK_STAINED_GLASS_PANE);
                        ItemMeta itemStackMeta = itemStack.getItemMeta();

                        itemStackMeta.setDisplayName(" ");

                        itemStack.setItemMeta(itemStackMeta);
                        inventory.setItem(index, itemStack);
                    }
                }
            }
        } else { // Non-randomly placed items!
            // Place bees first!
            for (int index = 0; index < bees; index++) {
                // We don't want to override the 5th slot if we're evacuating!
                if (index != 4 || !HiveChecker.getInstance().getConfig().getBoolean("GUI Evacuate Button")) {
                    ItemStack itemStack = HeadHelper.createHead(ColorHelper.colorize(HiveChecker.getInstance().getConfig().getString("GUI Item Name Bee")), HeadHelper.getRandomHeadBase64(null));

                    inventory.setItem(index, itemStack);
                }
            }

            // Include this as well!
            if (HiveChecker.getInstance().getConfig().getBoolean("GUI Evacuate Button")) {
                ItemStack evacuateItemStack = new ItemStack(Material.RED_STAINED_GLASS_PANE);
                ItemMeta evacuateItemStackMeta = evacuateItemStack.getItemMeta();

                // Set up the display name from the config
                evacuateItemStackMeta.setDisplayName(ColorHelper.colorize(HiveChecker.getInstance().getConfig().getString("GUI Item Name Evacuate")));

                // Save the item meta and place into the inventory
                evacuateItemStack.setItemMeta(evacuateItemStackMeta);
                inventory.setItem(4, evacuateItemStack);
            }

            // Place honey into remaining slots if enabled in config
            if (HiveChecker.getInstance().getConfig().getBoolean("GUI Display Honey")) {
                // Honey goes into the slots right after the bees, for example 3 bees and 2 honey
                // fill slots 3 and 4.
                for (int index = bees; index < honey + bees; index++) {
                    ItemStack itemStack = new ItemStack(Material.ORANGE_STAINED_GLASS_PANE);
                    ItemMeta itemStackMeta = itemStack.getItemMeta();

                    itemStackMeta.setDisplayName(ColorHelper.colorize(HiveChecker.getInstance().getConfig().getString("GUI Item Name Honey")));

                    itemStack.setItemMeta(itemStackMeta);

                    // We need to make sure we aren't overriding the 5th slot if we're evacuating!
                    if (index == 4 && HiveChecker.getInstance().getConfig().getBoolean("GUI Evacuate Button")) {
                        // When honey would land on slot 4, it is moved one past the last honey
                        // index, for example 3 bees and 2 honey puts the second pane in slot 5.
                        inventory.setItem(honey + bees, itemStack); // This just means we aren't placing into that slot but rather just over
                    } else {
                        // Place item in slot
                        inventory.setItem(index, itemStack);
                    }
                }

                // Make sure to place black glass panes where we have no items
                for (int index = 0; index < inventory.getSize(); index++) {
                    // Obviously we don't want to place over where the evacuate button is!
                    if (index != 4 || !HiveChecker.getInstance().getConfig().getBoolean("GUI Evacuate Button")) {
                        // Slot 4 is skipped here so the evacuate pane is never covered.
                        if (inventory.getItem(index) == null) {
                            ItemStack itemStack = new ItemStack(Material.BLACK_STAINED_GLASS_PANE);
                            ItemMeta itemStackMeta = itemStack.getItemMeta();

                            itemStackMeta.setDisplayName(" ");

                            itemStack.setItemMeta(itemStackMeta);
                            inventory.setItem(index, itemStack);
                        }
                    }
                }
            }
        }
    }

    /**
     * The instance is registered only after the open call, so click handling can match it against
     * the open inventory.
     */
    private void openInventory() {
        player.openInventory(inventory);

        // Once we open it, we should save this instance so we can use it later to check for clicks.
        // Otherwise, we won't know if we need to interact or not.
        InventoryManager.getInstance().getOpenInventories().add(this);
    }

    private void createTask() {
        // Don't run the task if disabled in config!
        if (!HiveChecker.getInstance().getConfig().getBoolean("GUI Live Update")) {
            return;
        }

        // Get the ticks on how often we want to update
        int timer = HiveChecker.getInstance().getConfig().getInt("GUI Live Update Time");

        // If the timer is not a positive value, fall back to a default
        if (timer <= 0) {
            // The fallback is 12 ticks when the configured value is zero or negative.
            Common.tellConsole("&cPLEASE FIX YOUR \"GUI Live Update Time\" CONFIG TO BE ABOVE 0!");
            timer = 12; // 12 ticks
        }

        // The repeating task runs on the main thread every timer ticks, with the first run after
        // one interval. It keeps running after the hive is gone until cancelTask is called.
        task = Bukkit.getScheduler().runTaskTimer(HiveChecker.getInstance(), () -> {
            // We should check if the hive still exists before we re-update the inventory
            if (!isHive()) {
                // We should also check and see if the player still has the inventory open
                if (player.getOpenInventory().getTopInventory().equals(inventory)) {
                    // The inventory is closed only if this exact inventory is still on top, so the
                    // player is not kicked out of another GUI.
                    player.closeInventory();
                }

                return;
            }

            updateBeeAndHoneyAmount();
            stockInventory();
        }, timer, timer);
    }

    public void cancelTask() {
        if (task != null) {
            task.cancel();
        }
    }

    public boolean isHive() {
        // This is true only while the block is still a beehive or a bee nest; any other type means
        // the hive was broken or replaced.
        return block.getType().equals(Material.BEEHIVE) || block.getType().equals(Material.BEE_NEST);
    }

}
