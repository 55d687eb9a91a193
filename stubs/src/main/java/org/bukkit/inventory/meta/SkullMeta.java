// Stand-in for the Bukkit server API (stubs/): a head's meta. As on a server, the profile is set
// through a private setProfile into a private "profile" field.
package org.bukkit.inventory.meta;

import com.mojang.authlib.GameProfile;

public class SkullMeta extends ItemMeta {

    private GameProfile profile;

    private void setProfile(GameProfile profile) {
        this.profile = profile;
    }

    /**
     * Host's part: reads the profile that the plugin set.
     */
    public GameProfile getProfile() {
        return profile;
    }
}
