// Stand-in for the Bukkit server API (stubs/): a hive's block data, holding its honey level.
package org.bukkit.block.data.type;

import org.bukkit.block.data.BlockData;

public class Beehive extends BlockData {

    private int honeyLevel;

    public int getHoneyLevel() {
        return honeyLevel;
    }

    public void setHoneyLevel(int honeyLevel) {
        // Any level is kept here; Bukkit throws outside 0 to the maximum.
        this.honeyLevel = honeyLevel;
    }
}
