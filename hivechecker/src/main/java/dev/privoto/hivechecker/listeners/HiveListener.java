package dev.privoto.hivechecker.listeners;

import dev.privoto.hivechecker.HiveChecker;
import dev.privoto.hivechecker.inventories.HiveInventory;
import dev.privoto.hivechecker.utils.Common;

import java.util.stream.Collectors;

import org.bukkit.Material;
import org.bukkit.block.Beehive;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

/**
 * Opens a hive view when a player clicks a beehive or bee nest with an empty main hand, subject to
 * the sneaking, click type, world and permission settings.
 */
public class HiveListener implements Listener {

	/**
	 * HIGHEST priority with ignoreCancelled means this runs after lower-priority listeners and
	 * skips clicks they already cancelled.
	 */
	@EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
	public void onPlayerInteract(PlayerInteractEvent event) {
		// Check if a block was interacted with
		if(!event.hasBlock()) return;

		// Check if the player should be sneaking or not (configurable) to open the GUI
		if(HiveChecker.getInstance().getConfig().getBoolean("GUI Open Method.Sneaking")) {
			if(!event.getPlayer().isSneaking()) return;
		} else {
			if(event.getPlayer().isSneaking()) return;
		}

		// Check the type of click required to open the GUI (configurable)
		final String configAction = HiveChecker.getInstance().getConfig().getString("GUI Open Method.Click Type");
		// Any value other than "LEFT" (case-insensitive) falls back to right click.
		final Action configActionType;
		if(configAction.equalsIgnoreCase("LEFT"))
			configActionType = Action.LEFT_CLICK_BLOCK;
		else configActionType = Action.RIGHT_CLICK_BLOCK;
		final Action action = event.getAction();
		if(!action.equals(configActionType)) return;

		// Only handle the main hand, so the event isn't handled twice
		final EquipmentSlot hand = event.getHand();
		// Physical interactions report no hand, so a null hand is skipped as well.
		if(hand == null || hand.equals(EquipmentSlot.OFF_HAND)) return;

		// Make sure the block clicked is a beehive or bee nest
		final Block block = event.getClickedBlock();
		// The earlier hasBlock check means the clicked block is not null here.
		final Material blockType = block.getType();
		if(!blockType.equals(Material.BEE_NEST) && !blockType.equals(Material.BEEHIVE)) return;

		// Make sure no item was used
		final ItemStack item = event.getItem();
		// An empty main hand reports a null item, so holding anything skips the check.
		if(item != null) return;

		// Check if the world is disabled or not (configurable)
		if(HiveChecker.getInstance().getConfig().getStringList("Disabled Worlds").stream().map(String::toLowerCase).collect(Collectors.toList()).contains(block.getWorld().getName().toLowerCase())) return;

		// Check if the player has the permission to open the GUI
		final Player player = event.getPlayer();
		// The permission is only checked when "Use Permissions" is true; otherwise every player
		// may open it.
		if(HiveChecker.getInstance().getConfig().getBoolean("Use Permissions") && !player.hasPermission("hivechecker.use")) return;

		// Spawn GUI or just send chat message, depending on what's configured
		if(HiveChecker.getInstance().getConfig().getBoolean("Use GUI"))
			new HiveInventory(player, (Beehive) block.getState());
		else
			Common.tell(player, Common.getLanguage("Check Message", true).replace("%bees%", Integer.toString(((Beehive) block.getState()).getEntityCount())).replace("%honey%", Integer.toString(((org.bukkit.block.data.type.Beehive) block.getState().getBlockData()).getHoneyLevel())));

		// Handled
		return;
	}
}
