// Stand-in for the Bukkit server API (stubs/): the state of a beehive or bee nest. Its bees are
// read and released on the block itself.
package org.bukkit.block;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Bee;
import org.bukkit.persistence.PersistentDataContainer;

public class Beehive extends BlockState implements EntityBlockStorage<Bee> {

    Beehive(Block block) {
        super(block);
    }

    @Override
    public int getEntityCount() {
        return block.bees.size();
    }

    @Override
    public List<Bee> releaseEntities() {
        List<Bee> released = new ArrayList<>(block.bees);
        block.bees.clear();
        return released;
    }

    @Override
    public void addEntity(Bee entity) {
        block.bees.add(entity);
    }

    public PersistentDataContainer getPersistentDataContainer() {
        return persistentData;
    }
}
