package dev.privoto.hivechecker.listeners;

import dev.privoto.hivechecker.HiveChecker;
import dev.privoto.hivechecker.inventories.HiveInventory;
import dev.privoto.hivechecker.managers.InventoryManager;
import dev.privoto.hivechecker.utils.Common;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.block.EntityBlockStorage;
import org.bukkit.entity.Bee;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;

/**
 * Keeps HiveChecker GUIs read-only, runs the evacuate button, and drops closed GUIs from the
 * manager.
 */
public class InventoryListener implements Listener {

	/**
	 * Every tracked GUI matching the clicked inventory is cancelled. The evacuate path returns as
	 * soon as it has run once, or when the GUI no longer shows a hive or the hive is empty.
	 */
	@EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
	public void onInventoryClick(InventoryClickEvent event) {
		// Loop through all known opened hive inventories
		for(HiveInventory inventory : InventoryManager.getInstance().getOpenInventories()) {
			// Check if the clicked inventory is not a HiveChecker one
			if(!event.getInventory().equals(inventory.getInventory())) continue;

			// Cancel event so they don't actually interact with the hive inventory
			event.setCancelled(true);

			// Check if it was the evacuate button that was clicked (middle slot) and whether it is enabled (configurable)
			if(event.getRawSlot() != 4 || !HiveChecker.getInstance().getConfig().getBoolean("GUI Evacuate Button")) continue;

			// Ensure that the HiveChecker inventory is still for a hive
			if(!inventory.isHive()) return;
			final EntityBlockStorage<Bee> hive = inventory.getHive();

			// Ensure that there are bees in this hive
			if(hive.getEntityCount() <= 0) return;

			// Release bees and send debug log to console (some info available for bees)
			final List<Bee> bees = hive.releaseEntities();
			Common.debugToConsole("Releasing bees from hive", bees.stream().map(bee -> "{\"uuid\":\"" + bee.getUniqueId().toString() + "\"," +
					"\"id\":\"" + bee.getEntityId() + "\"," +
					"\"name\":\"" + (bee.getCustomName() != null ? bee.getCustomName() : bee.getName()) + "\"," +
					"\"age\":\"" + bee.getAge() + "\"," +
					"\"adult\":\"" + bee.isAdult() + "\"," +
					"\"health\":\"" + bee.getHealth() + "\"," +
					"\"anger\":\"" + bee.getAnger() + "\"," +
					"\"flower\":\"" + (bee.getFlower() != null ? bee.getFlower().toString() : "null") + "\"," +
					"\"hive\":\"" + (bee.getHive() != null ? bee.getHive().toString() : "null") + "\"," +
					"\"hasNector\":\"" + bee.hasNectar() + "\"," +
					"\"hasStung\":\"" + bee.hasStung() + "\"}").collect(Collectors.joining(", ")));

			// Each released bee is barred from entering any hive for 240 ticks (12 * 20 at 20
			// ticks a second). Its home hive is also cleared, so it does not head straight back.
			for(final Bee bee : bees) {
				bee.setCannotEnterHiveTicks(12 * 20); // keeps released bees out of hives for 12 seconds
				bee.setHive(null);
			}
		}
	}


	@EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
	public void onInventoryClose(InventoryCloseEvent event) {
		// Remove the closed HiveChecker inventories from the manager
		final List<HiveInventory> inventoriesToRemove = new ArrayList<>();
		// Entries are matched by inventory equality, so several tracked GUIs can match one close,
		// and all of them are removed.
		for(final HiveInventory inventory : InventoryManager.getInstance().getOpenInventories()) {
			// Check if this is the inventory that was closed
			if(!event.getInventory().equals(inventory.getInventory())) continue;

			// Mark inventory for removal (avoid concurrent issues)
			inventoriesToRemove.add(inventory);
		}
		
		// Stop tasks & remove marked inventories
		for(final HiveInventory inventory : inventoriesToRemove) {
			// The task is cancelled before the entry is dropped, so it does not keep running once
			// the manager no longer tracks this GUI.
			inventory.cancelTask();
			InventoryManager.getInstance().getOpenInventories().remove(inventory);
		}
	}
}
