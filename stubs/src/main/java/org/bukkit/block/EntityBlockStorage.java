// Stand-in for the Bukkit server API (stubs/): a block that stores entities.
package org.bukkit.block;

import java.util.List;

public interface EntityBlockStorage<T> {

    int getEntityCount();

    List<T> releaseEntities();

    void addEntity(T entity);
}
