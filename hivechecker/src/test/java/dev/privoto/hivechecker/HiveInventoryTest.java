/*
 * Tests the hive GUI built by InventoryManager: title placeholders, the layout of bee heads, honey
 * panes, evacuate button and filler, and which parts are optional. It also covers the seeded
 * random order stored on the hive and the live-update task that redraws the GUI until the hive is
 * gone.
 */
package dev.privoto.hivechecker;

import static org.bukkit.Material.BLACK_STAINED_GLASS_PANE;
import static org.bukkit.Material.ORANGE_STAINED_GLASS_PANE;
import static org.bukkit.Material.PLAYER_HEAD;
import static org.bukkit.Material.RED_STAINED_GLASS_PANE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.privoto.hivechecker.managers.InventoryManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Beehive;
import org.bukkit.block.Block;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.persistence.PersistentDataType;
import org.junit.jupiter.api.Test;

class HiveInventoryTest extends HostTest {

    /**
     * Reads the item type of every GUI slot, with null for empty slots, so whole layouts compare
     * as one list.
     */
    private List<Material> layout() {
        List<Material> materials = new ArrayList<>();
        for (int slot = 0; slot < gui().getSize(); slot++) {
            ItemStack item = gui().getItem(slot);
            materials.add(item == null ? null : item.getType());
        }
        return materials;
    }

    /**
     * Reads the layout seed stored in the hive's persistent data under InventoryManager's key, or
     * null if none was stored.
     */
    private static Long seed(Block block) {
        return ((Beehive) block.getState()).getPersistentDataContainer().get(InventoryManager.getInstance().getHiveNamespacedKey(), PersistentDataType.LONG);
    }

    @Test
    void theGuiShowsBeesThenHoneyAroundTheEvacuateButton() {
        config.set("GUI Title", "&8%bees% bees, %honey% honey");
        click(hive(3, 2));

        // %bees% and %honey% become 3 and 2, and &8 becomes a colour code.
        assertEquals("\u00A783 bees, 2 honey", player.getOpenInventory().getTitle());
        // In fixed order, each of the 3 bees gets a head in slots 0 to 2. The 2 honey panes sit in
        // slots 3 and 5 around the red evacuate button in slot 4, and black filler takes slots 6
        // to 8.
        assertEquals(Arrays.asList(PLAYER_HEAD, PLAYER_HEAD, PLAYER_HEAD, ORANGE_STAINED_GLASS_PANE, RED_STAINED_GLASS_PANE,
                ORANGE_STAINED_GLASS_PANE, BLACK_STAINED_GLASS_PANE, BLACK_STAINED_GLASS_PANE, BLACK_STAINED_GLASS_PANE), layout());
        SkullMeta head = (SkullMeta) gui().getItem(0).getItemMeta();
        assertEquals("\u00A7eBee", head.getDisplayName());
        // With the default config's head list, the head's profile carries the default texture.
        assertEquals(DEFAULT_HEAD, head.getProfile().getProperties().get("textures").getValue());
    }

    @Test
    void honeyAndTheEvacuateButtonCanBeLeftOut() {
        config.set("GUI Display Honey", false);
        click(hive(3, 2));
        // Without honey, the honey and filler slots stay empty, yet the evacuate button keeps slot
        // 4.
        assertEquals(Arrays.asList(PLAYER_HEAD, PLAYER_HEAD, PLAYER_HEAD, null, RED_STAINED_GLASS_PANE, null, null, null, null), layout());

        config.set("GUI Display Honey", true);
        config.set("GUI Evacuate Button", false);
        click(hive(3, 2));
        // Without the evacuate button, slot 4 is no longer reserved. The honey panes take slots 3
        // and 4, and filler starts at slot 5.
        assertEquals(Arrays.asList(PLAYER_HEAD, PLAYER_HEAD, PLAYER_HEAD, ORANGE_STAINED_GLASS_PANE, ORANGE_STAINED_GLASS_PANE,
                BLACK_STAINED_GLASS_PANE, BLACK_STAINED_GLASS_PANE, BLACK_STAINED_GLASS_PANE, BLACK_STAINED_GLASS_PANE), layout());
    }

    @Test
    void aSeededHiveKeepsItsRandomLayout() {
        config.set("GUI Random Order", true);
        Block block = hive(3, 2);
        click(block);
        List<Material> first = layout();
        Long seed = seed(block);

        assertNotNull(seed);
        assertEquals(RED_STAINED_GLASS_PANE, first.get(4));
        // Random order still pins the button to slot 4 and keeps the counts: 3 heads, 2 honey
        // panes and 3 filler panes in the other 8 slots.
        assertEquals(Arrays.asList(3, 2, 3), Arrays.asList(Collections.frequency(first, PLAYER_HEAD),
                Collections.frequency(first, ORANGE_STAINED_GLASS_PANE), Collections.frequency(first, BLACK_STAINED_GLASS_PANE)));
        // The live update after 20 ticks redraws with the same seed, so nothing moves.
        Bukkit.getScheduler().advanceTicks(20);
        assertEquals(first, layout());
        player.closeInventory();
        click(block);
        // Reopening reuses the seed saved on the hive instead of drawing a new one.
        assertEquals(first, layout());
        assertEquals(seed, seed(block));
    }

    @Test
    void aRandomLayoutLeavesOutWhatDoesNotFit() {
        config.set("GUI Random Order", true);
        // Seven bees and five honey need 12 slots, but only 8 are free around the button. All 7
        // heads fit, one honey pane takes the last slot, and no filler is left.
        click(hive(7, 5));
        assertEquals(RED_STAINED_GLASS_PANE, layout().get(4));
        assertEquals(Arrays.asList(7, 1, 0), Arrays.asList(Collections.frequency(layout(), PLAYER_HEAD),
                Collections.frequency(layout(), ORANGE_STAINED_GLASS_PANE), Collections.frequency(layout(), BLACK_STAINED_GLASS_PANE)));
    }

    @Test
    void theGuiFollowsTheHiveUntilItIsBroken() {
        Block block = hive(3, 2);
        click(block);
        Inventory gui = gui();
        ((Beehive) block.getState()).releaseEntities();

        // After the bees leave, nothing changes until the default 20-tick update runs. One tick
        // later, slot 0 shows honey instead of a head.
        Bukkit.getScheduler().advanceTicks(19);
        assertEquals(PLAYER_HEAD, gui.getItem(0).getType());
        Bukkit.getScheduler().advanceTicks(1);
        assertEquals(ORANGE_STAINED_GLASS_PANE, gui.getItem(0).getType());

        // Once the block is no longer a hive, the next update leaves the player without that GUI
        // and no task pending.
        block.setType(Material.AIR);
        Bukkit.getScheduler().advanceTicks(20);
        assertNotSame(gui, gui());
        assertTrue(Bukkit.getScheduler().getPendingTasks().isEmpty());
    }

    @Test
    void aLiveUpdateTimeBelowOneWarnsAndUses12TicksAndOffRunsNoTask() {
        // A zero update time is below 1, so a warning is logged and 12 ticks are used instead, as
        // the redraw at tick 12 shows.
        config.set("GUI Live Update Time", 0);
        Block block = hive(3, 2);
        click(block);
        assertTrue(console().contains("\"GUI Live Update Time\" CONFIG TO BE ABOVE 0"));
        ((Beehive) block.getState()).releaseEntities();
        Bukkit.getScheduler().advanceTicks(11);
        assertEquals(PLAYER_HEAD, gui().getItem(0).getType());
        Bukkit.getScheduler().advanceTicks(1);
        assertEquals(ORANGE_STAINED_GLASS_PANE, gui().getItem(0).getType());

        player.closeInventory();
        // With live update off, opening the GUI schedules no task.
        config.set("GUI Live Update", false);
        click(block);
        assertTrue(Bukkit.getScheduler().getPendingTasks().isEmpty());
    }
}
