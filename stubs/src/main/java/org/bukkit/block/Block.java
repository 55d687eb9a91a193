// Stand-in for the Bukkit server API (stubs/): a block in a world; a hive block keeps its bees,
// honey and persistent data here.
package org.bukkit.block;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.data.BlockData;
import org.bukkit.entity.Bee;
import org.bukkit.persistence.PersistentDataContainer;

public class Block {

    private final Location location;
    private Material type;
    BlockData blockData;
    final List<Bee> bees = new ArrayList<>();
    final PersistentDataContainer persistentData = new PersistentDataContainer();

    public Block(Location location, Material type) {
        this.location = location;
        this.type = type;
        this.blockData = isHive() ? new org.bukkit.block.data.type.Beehive() : new BlockData();
    }

    public Material getType() {
        return type;
    }

    /**
     * Breaking a block sets its type to AIR.
     */
    public void setType(Material type) {
        // Bees, block data and stored data stay here; Bukkit resets them with the type.
        this.type = type;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public Location getLocation() {
        return location;
    }

    /**
     * A snapshot of the block; a hive gives a Beehive.
     */
    public BlockState getState() {
        return isHive() ? new Beehive(this) : new BlockState(this);
    }

    private boolean isHive() {
        return type == Material.BEEHIVE || type == Material.BEE_NEST;
    }
}
