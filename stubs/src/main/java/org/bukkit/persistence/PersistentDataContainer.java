// Stand-in for the Bukkit server API (stubs/): typed values stored under keys.
package org.bukkit.persistence;

import java.util.HashMap;

import org.bukkit.NamespacedKey;

public class PersistentDataContainer extends HashMap<NamespacedKey, Object> {

    public <T, Z> boolean has(NamespacedKey key, PersistentDataType<T, Z> type) {
        return type.getComplexType().isInstance(get(key));
    }

    public <T, Z> Z get(NamespacedKey key, PersistentDataType<T, Z> type) {
        return type.getComplexType().cast(get(key));
    }

    public <T, Z> void set(NamespacedKey key, PersistentDataType<T, Z> type, Z value) {
        // Stores null; Bukkit throws for a null value.
        put(key, value);
    }
}
