// Stand-in for Mojang's authlib (stubs/): a player profile carrying texture properties.
package com.mojang.authlib;

import com.mojang.authlib.properties.Property;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class GameProfile {

    private final UUID id;
    private final String name;
    private final Map<String, Property> properties = new HashMap<>();

    public GameProfile(UUID id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * A plain map of one property per name in this stub; authlib's getProperties returns a
     * PropertyMap multimap.
     */
    public Map<String, Property> getProperties() {
        return properties;
    }
}
