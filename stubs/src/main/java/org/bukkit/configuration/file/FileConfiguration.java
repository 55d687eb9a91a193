// Stand-in for the Bukkit server API (stubs/): a YAML configuration whose dotted paths walk sections.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

    private final Map<String, Object> root;

    private FileConfiguration(Map<String, Object> root) {
        this.root = root != null ? root : new LinkedHashMap<>();
    }

    /**
     * A missing file gives an empty configuration.
     */
    public static FileConfiguration loadConfiguration(File file) {
        if (!file.exists()) return new FileConfiguration(null);
        try (Reader reader = new FileReader(file)) {
            return new FileConfiguration(new Yaml().load(reader));
        } catch (IOException ex) {
            // Bukkit logs a read failure and returns an empty configuration; this stub throws.
            throw new UncheckedIOException(ex);
        }
    }

    public void save(File file) throws IOException {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        file.getParentFile().mkdirs();
        try (Writer writer = new FileWriter(file)) {
            new Yaml(options).dump(root, writer);
        }
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> section(String path, boolean create) {
        Map<String, Object> section = root;
        String[] keys = path.split("\\.");
        for (int i = 0; i < keys.length - 1 && section != null; i++) {
            if (create && !(section.get(keys[i]) instanceof Map)) section.put(keys[i], new LinkedHashMap<String, Object>());
            section = section.get(keys[i]) instanceof Map ? (Map<String, Object>) section.get(keys[i]) : null;
        }
        return section;
    }

    public Object get(String path) {
        Map<String, Object> section = section(path, false);
        return section == null ? null : section.get(path.substring(path.lastIndexOf('.') + 1));
    }

    public void set(String path, Object value) {
        // Bukkit removes the key when the value is null; this stub stores null under it.
        section(path, true).put(path.substring(path.lastIndexOf('.') + 1), value);
    }

    public String getString(String path) {
        Object value = get(path);
        return value != null ? value.toString() : null;
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    public int getInt(String path) {
        return get(path) instanceof Number ? ((Number) get(path)).intValue() : 0;
    }

    public double getDouble(String path) {
        return get(path) instanceof Number ? ((Number) get(path)).doubleValue() : 0;
    }

    public long getLong(String path) {
        return get(path) instanceof Number ? ((Number) get(path)).longValue() : 0;
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        // Bukkit skips elements that are neither strings nor primitive wrappers; this stub turns
        // each into text, null as "null".
        if (get(path) instanceof List)
            for (Object value : (List<?>) get(path)) list.add(String.valueOf(value));
        return list;
    }
}
