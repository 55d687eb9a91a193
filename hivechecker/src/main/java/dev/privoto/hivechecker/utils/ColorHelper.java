package dev.privoto.hivechecker.utils;

import org.bukkit.ChatColor;

public class ColorHelper {

    private ColorHelper() {}

    /**
     * Translates '&' colour codes into Minecraft's colour codes.
     * @param message The message to colorize
     * @return The colorized message
     */
    public static String colorize(String message) {
        // Only an '&' followed by a valid colour or format code is translated. Any other '&' is
        // left as typed.
        return ChatColor.translateAlternateColorCodes('&', message);
    }

}
