package dev.privoto.hivechecker.managers;

import dev.privoto.hivechecker.HiveChecker;
import dev.privoto.hivechecker.utils.Common;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each type has its own cache, so reading one path as both an int and a long keeps two separate
 * entries, and a setter refreshes only the cache of its own type.
 */
public class ConfigManager {

    private final Map<String, Boolean> cachedBooleans = new HashMap<>();
    private final Map<String, Integer> cachedInts = new HashMap<>();
    private final Map<String, Double> cachedDoubles = new HashMap<>();
    private final Map<String, Long> cachedLongs = new HashMap<>();
    private final Map<String, String> cachedStrings = new HashMap<>();
    private final Map<String, List<String>> cachedStringLists = new HashMap<>();

    private static ConfigManager instance;

    /**
     * The instance is created on first use and then kept for all later calls.
     */
    public static ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }

        return instance;
    }

    private ConfigManager() {
        Common.tellConsole("ConfigManager initialized!");
    }

    /**
     * Get a cached boolean from given path
     * @param path Path to boolean
     * @return Boolean
     */
    public boolean getBoolean(String path) {
        if (cachedBooleans.containsKey(path)) {
            return cachedBooleans.get(path);
        }

        // Whatever the config yields on the first read, including a default for a missing path, is
        // cached and returned until clearCaches runs, so later edits to the loaded config outside
        // this class are not seen.
        boolean value = HiveChecker.getInstance().getConfig().getBoolean(path);
        cachedBooleans.put(path, value);

        return value;
    }

    /**
     * Get a cached integer from given path
     * @param path Path to integer
     * @return Integer
     */
    public int getInt(String path) {
        if (cachedInts.containsKey(path)) {
            return cachedInts.get(path);
        }

        int value = HiveChecker.getInstance().getConfig().getInt(path);
        cachedInts.put(path, value);

        return value;
    }

    /**
     * Get a cached double from given path
     * @param path Path to double
     * @return Double
     */
    public double getDouble(String path) {
        if (cachedDoubles.containsKey(path)) {
            return cachedDoubles.get(path);
        }

        double value = HiveChecker.getInstance().getConfig().getDouble(path);
        cachedDoubles.put(path, value);

        return value;
    }

    /**
     * Get a cached long from given path
     * @param path Path to long
     * @return Long
     */
    public long getLong(String path) {
        if (cachedLongs.containsKey(path)) {
            return cachedLongs.get(path);
        }

        long value = HiveChecker.getInstance().getConfig().getLong(path);
        cachedLongs.put(path, value);

        return value;
    }

    /**
     * Get a cached String from given path
     * @param path Path to String
     * @return String
     */
    public String getString(String path) {
        // containsKey rather than a null check lets a null read for a missing path stay cached; it
        // is returned on every later call until clearCaches runs.
        if (cachedStrings.containsKey(path)) {
            return cachedStrings.get(path);
        }

        String value = HiveChecker.getInstance().getConfig().getString(path);
        cachedStrings.put(path, value);

        return value;
    }

    /**
     * Get a cached String List from given path
     * @param path Path to String List
     * @return StringList
     */
    public List<String> getStringList(String path) {
        // containsKey is used instead of a null check so a path that reads back as null is cached
        // too and not looked up again.
        if (cachedStringLists.containsKey(path)) {
            return cachedStringLists.get(path);
        }

        // The list read here is stored and returned as the same reference on every later call, so
        // a caller that changes it also changes the cached value.
        List<String> value = HiveChecker.getInstance().getConfig().getStringList(path);
        cachedStringLists.put(path, value);

        return value;
    }

    /**
     * Set the value of the entry at the given path to a boolean.
     * @param path Path to value
     * @param value The new value
     */
    public void setBoolean(String path, Boolean value) {
        // The cache is updated before the config is written, so later reads return the new value
        // without going back to the config.
        cachedBooleans.put(path, value);

        HiveChecker.getInstance().getConfig().set(path, value);
        // Every setter saves the whole config file, so a batch of changes writes the file once per
        // call.
        HiveChecker.getInstance().saveConfig();
    }

    /**
     * Set the value of the entry at the given path to an int.
     * @param path Path to value
     * @param value The new value
     */
    public void setInt(String path, int value) {
        cachedInts.put(path, value);

        HiveChecker.getInstance().getConfig().set(path, value);
        HiveChecker.getInstance().saveConfig();
    }

    /**
     * Set the value of the entry at the given path to a double.
     * @param path Path to value
     * @param value The new value
     */
    public void setDouble(String path, double value) {
        cachedDoubles.put(path, value);

        HiveChecker.getInstance().getConfig().set(path, value);
        HiveChecker.getInstance().saveConfig();
    }

    /**
     * Set the value of the entry at the given path to a long.
     * @param path Path to value
     * @param value The new value
     */
    public void setLong(String path, long value) {
        cachedLongs.put(path, value);

        HiveChecker.getInstance().getConfig().set(path, value);
        HiveChecker.getInstance().saveConfig();
    }

    /**
     * Set the value of the entry at the given path to a String.
     * @param path Path to value
     * @param value The new value
     */
    public void setString(String path, String value) {
        cachedStrings.put(path, value);

        HiveChecker.getInstance().getConfig().set(path, value);
        HiveChecker.getInstance().saveConfig();
    }

    /**
     * Set the value of the entry at the given path to a StringList.
     * @param path Path to value
     * @param value The new value
     */
    public void setStringList(String path, List<String> value) {
        cachedStringLists.put(path, value);

        HiveChecker.getInstance().getConfig().set(path, value);
        HiveChecker.getInstance().saveConfig();
    }

    /**
     * Call this after the config is reloaded; otherwise getters keep returning the values cached
     * before the reload.
     */
    public void clearCaches() {
        cachedBooleans.clear();
        cachedInts.clear();
        cachedDoubles.clear();
        cachedLongs.clear();
        cachedStrings.clear();
        cachedStringLists.clear();
    }

}
