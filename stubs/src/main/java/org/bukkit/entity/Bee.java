// Stand-in for the Bukkit server API (stubs/): a bee, with a home hive and a hive cooldown.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;

public class Bee {

    private static int nextEntityId = 1;

    private final UUID uniqueId = UUID.randomUUID();
    private final int entityId = nextEntityId++;
    private Location hive;
    private int cannotEnterHiveTicks;

    public Bee(Location hive) {
        this.hive = hive;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public int getEntityId() {
        return entityId;
    }

    /**
     * Name, age, health, anger, flower, nectar and sting are fixed values here, not the bee's
     * state as on a server.
     */
    public String getCustomName() {
        return null;
    }

    public String getName() {
        return "Bee";
    }

    public int getAge() {
        return 0;
    }

    public boolean isAdult() {
        return getAge() >= 0;
    }

    public double getHealth() {
        return 10.0;
    }

    public int getAnger() {
        return 0;
    }

    public Location getFlower() {
        return null;
    }

    public Location getHive() {
        return hive;
    }

    public void setHive(Location hive) {
        this.hive = hive;
    }

    public boolean hasNectar() {
        return false;
    }

    public boolean hasStung() {
        return false;
    }

    public int getCannotEnterHiveTicks() {
        return cannotEnterHiveTicks;
    }

    public void setCannotEnterHiveTicks(int ticks) {
        this.cannotEnterHiveTicks = ticks;
    }
}
