/*
 * Tests GUI click handling. Clicks in the hive GUI are cancelled, and the evacuate slot releases
 * bees only while the button is enabled and the hive block remains. Clicks in other inventories
 * pass through. Closing the GUI cancels its update task and drops it from InventoryManager's list.
 */
package dev.privoto.hivechecker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.privoto.hivechecker.managers.InventoryManager;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Beehive;
import org.bukkit.block.Block;
import org.bukkit.entity.Bee;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.junit.jupiter.api.Test;

class InventoryListenerTest extends HostTest {

    /**
     * A hive with no bees and honey level 2; each test adds the bees it needs.
     */
    private final Block block = hive(0, 2);
    private final Bee bee = new Bee(block.getLocation());

    private boolean clickCancelled(InventoryView view, int slot) {
        InventoryClickEvent event = new InventoryClickEvent(view, slot);
        Bukkit.getPluginManager().callEvent(event);
        return event.isCancelled();
    }

    @Test
    void theEvacuateButtonReleasesTheBees() {
        Bee other = new Bee(block.getLocation());
        ((Beehive) block.getState()).addEntity(bee);
        ((Beehive) block.getState()).addEntity(other);
        click(block);

        // the fifth hotbar slot in the player's own inventory, below the 9 GUI slots
        assertTrue(clickCancelled(player.getOpenInventory(), 9 + 27 + 4));
        // A click outside the GUI is still cancelled but releases nothing.
        assertEquals(2, ((Beehive) block.getState()).getEntityCount());
        assertTrue(clickCancelled(player.getOpenInventory(), 4));
        // Clicking slot 4, the evacuate button, empties the hive.
        assertEquals(0, ((Beehive) block.getState()).getEntityCount());
        for (Bee released : new Bee[] {bee, other}) {
            // Each released bee is kept from re-entering for 240 ticks and no longer has a hive.
            assertEquals(240, released.getCannotEnterHiveTicks());
            assertNull(released.getHive());
        }
        assertTrue(console().contains("Releasing bees from hive"));
    }

    @Test
    void otherClicksOnlyCancelAndOtherInventoriesAreLeftAlone() {
        click(block);
        assertTrue(clickCancelled(player.getOpenInventory(), 4));
        // With no bees in the hive, the button only cancels the click.
        assertFalse(console().contains("Releasing bees from hive"));

        ((Beehive) block.getState()).addEntity(bee);
        // Slot 0 is not the button, so the added bee stays.
        assertTrue(clickCancelled(player.getOpenInventory(), 0));
        // A click in an unrelated dispenser inventory is not cancelled.
        assertFalse(clickCancelled(new InventoryView(Bukkit.createInventory(null, InventoryType.DISPENSER, "Other")), 4));
        block.setType(Material.AIR);
        // Once the block is air, the button releases nothing and the bee keeps its hive.
        assertTrue(clickCancelled(player.getOpenInventory(), 4));
        assertNotNull(bee.getHive());

        block.setType(Material.BEE_NEST);
        config.set("GUI Evacuate Button", false);
        // Back on a nest block with the button disabled, the click leaves the bee untouched.
        assertTrue(clickCancelled(player.getOpenInventory(), 4));
        assertEquals(0, bee.getCannotEnterHiveTicks());
    }

    @Test
    void closingTheGuiStopsItsTaskAndForgetsIt() {
        click(block);
        Inventory gui = gui();
        // Opening the GUI schedules one live-update task.
        assertEquals(1, Bukkit.getScheduler().getPendingTasks().size());

        player.closeInventory();
        assertTrue(Bukkit.getScheduler().getPendingTasks().isEmpty());
        // Closing cancels the task and removes the GUI's entry from InventoryManager.
        assertTrue(InventoryManager.getInstance().getOpenInventories().stream().noneMatch(open -> open.getInventory() == gui));
    }
}
