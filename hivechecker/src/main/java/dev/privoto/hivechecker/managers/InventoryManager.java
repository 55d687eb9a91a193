/*
 * Keeps one lazily created shared instance that holds a list of open HiveInventory objects and a
 * plugin-scoped "Seed" NamespacedKey.
 */
package dev.privoto.hivechecker.managers;

import dev.privoto.hivechecker.HiveChecker;
import dev.privoto.hivechecker.inventories.HiveInventory;
import dev.privoto.hivechecker.utils.Common;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.NamespacedKey;

public class InventoryManager {

    /**
     * Created when the class loads, so HiveChecker.getInstance() must already return the plugin by
     * then.
     */
    private static NamespacedKey NAMESPACE_HIVE_SEED = new NamespacedKey(HiveChecker.getInstance(), "Seed");

    private final List<HiveInventory> openInventories = new ArrayList<>();

    private static InventoryManager instance;
    public static InventoryManager getInstance() {
        // The first call constructs the instance and logs once; later calls reuse it.
        if (instance == null) instance = new InventoryManager();
        return instance;
    }

    private InventoryManager() {
        Common.tellConsole("InventoryManager initialized!");
    }

    public NamespacedKey getHiveNamespacedKey() {
        return NAMESPACE_HIVE_SEED;
    }

    public List<HiveInventory> getOpenInventories() {
        // Returns the live list, so callers' changes alter the shared state.
        return openInventories;
    }

}
