// Stand-in for the Bukkit server API (stubs/): a snapshot of a block's data that update() writes back.
package org.bukkit.block;

import org.bukkit.block.data.BlockData;
import org.bukkit.persistence.PersistentDataContainer;

public class BlockState {

    protected final Block block;
    private BlockData blockData;
    final PersistentDataContainer persistentData = new PersistentDataContainer();

    BlockState(Block block) {
        this.block = block;
        this.blockData = block.blockData.clone();
        persistentData.putAll(block.persistentData);
    }

    public Block getBlock() {
        return block;
    }

    public BlockData getBlockData() {
        return blockData;
    }

    public void setBlockData(BlockData blockData) {
        this.blockData = blockData;
    }

    /**
     * Bukkit returns false without writing if the block's type changed; this stub always writes.
     */
    public boolean update() {
        block.blockData = blockData.clone();
        block.persistentData.clear();
        block.persistentData.putAll(persistentData);
        return true;
    }
}
