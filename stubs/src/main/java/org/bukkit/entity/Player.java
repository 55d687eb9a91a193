// Stand-in for the Bukkit server API (stubs/): an online player, who keeps the chat lines sent to him.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class Player implements CommandSender {

    private final Set<String> permissions;
    private final List<String> receivedMessages = new ArrayList<>();
    private final InventoryView craftingView = new InventoryView(Bukkit.createInventory(null, InventoryType.CRAFTING, "Crafting"));
    private InventoryView openView = craftingView;
    private boolean sneaking;

    public Player(String... permissions) {
        this.permissions = new HashSet<>(Arrays.asList(permissions));
    }

    @Override
    public void sendMessage(String message) {
        receivedMessages.add(message);
    }

    public List<String> getReceivedMessages() {
        return receivedMessages;
    }

    public boolean hasPermission(String name) {
        // Only the constructor's names count; no op or default permissions.
        return permissions.contains(name);
    }

    public boolean isSneaking() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public InventoryView openInventory(Inventory inventory) {
        // No InventoryCloseEvent for the replaced GUI here; Bukkit calls one.
        openView = new InventoryView(inventory);
        return openView;
    }

    public InventoryView getOpenInventory() {
        return openView;
    }

    /**
     * As on a server, the open GUI's InventoryCloseEvent is called before the view goes back to the
     * player's own inventory.
     */
    public void closeInventory() {
        if (openView == craftingView) return;
        Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(openView));
        openView = craftingView;
    }
}
