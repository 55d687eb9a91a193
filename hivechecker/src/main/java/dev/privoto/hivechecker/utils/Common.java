package dev.privoto.hivechecker.utils;

import dev.privoto.hivechecker.HiveChecker;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Common {

    private static final DecimalFormat NUMBER_FORMAT_NANO = new DecimalFormat("0.00");

    private Common() {}

    /**
     * Sends a players message without the prefix
     * @param sender The CommandSender
     * @param messages The messages to send
     */
    public static void tell(CommandSender sender, String... messages) {
        for (String message : messages) {
            // Players get colorized chat; any other sender goes through the console path, which
            // adds the prefix.
            if (sender instanceof Player)
                sender.sendMessage(ColorHelper.colorize(message));
            else tellConsole(message);
        }
    }

    /**
     * Sends an array message to the console with the prefix.
     * @param messages The forwarded vararg to send as a multi-line message.
     */
    public static void tellConsole(String... messages) {
        for (String message : messages)
            Bukkit.getConsoleSender().sendMessage("[HiveChecker] " + ColorHelper.colorize(message));
    }

    /**
     * Sends a titled debug message to the console.
     * @param title What the data is about
     * @param data The data to send
     */
    public static void debugToConsole(String title, String data) {
        tellConsole(title + ":", data);
    }

    /**
     * This method converts nanoseconds to milliseconds for easier readability.
     * @param nanoseconds The duration in nanoseconds
     * @return The duration in milliseconds, formatted with two decimals
     */
    public static String nanosToMillis(long nanoseconds) {
        // Divides by one million and keeps two decimals, e.g. 1234567 ns becomes "1.23".
        return NUMBER_FORMAT_NANO.format(((double) nanoseconds) / 1000000);
    }

    /**
     * Retrieve a language line from the HiveChecker language config with an option to add the prefix.
     * @param path The path of the message
     * @param usePrefix Add the Language.Prefix to the return or not
     * @return The config message
     */
    public static String getLanguage(String path, boolean usePrefix) {
        // A missing path yields null from the config, which is then concatenated as the text
        // "null".
        return (usePrefix ? getLanguagePrefix() : "") + HiveChecker.getInstance().getConfig().getString("Language." + path);
    }
    /**
     * Retrieve a language list from the HiveChecker language config with an option to add the prefix.
     * @param path The path of the message
     * @param usePrefix Add the Language.Prefix to the return or not
     * @return The config list messages
     */
    public static List<String> getLanguageList(String path, boolean usePrefix) {
        // Without a prefix the config's list is returned directly instead of a copy.
        if (!usePrefix) return HiveChecker.getInstance().getConfig().getStringList("Language." + path);
        List<String> newList = new ArrayList<>();
        for (String string : HiveChecker.getInstance().getConfig().getStringList("Language." + path))
            newList.add(getLanguagePrefix() + string);
        return newList;
    }

    /**
     * Get the language prefix if the command sender is a player, if not, an empty string is returned.
     * @param sender The command sender
     * @return The prefix if the sender is a player. Else, empty string.
     */
    public static String getLanguagePrefix(CommandSender sender) {
        // Only players get the prefix; the console already has its own prefix from tellConsole.
        return (sender instanceof Player ? getLanguagePrefix() : "");
    }

    /**
     * Get the language prefix from the config
     * @return The Language.Prefix
     */
    public static String getLanguagePrefix() {
        return HiveChecker.getInstance().getConfig().getString("Language.Prefix");
    }

}
