// Stand-in for the Bukkit server API (stubs/): the contents of a plugin's plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {

    private final Map<String, Object> map;

    /**
     * Bukkit rejects files lacking name, version or main; this stub doesn't.
     */
    public PluginDescriptionFile(InputStream stream) {
        this.map = new Yaml().load(stream);
    }

    private String read(String key) {
        return map.get(key) == null ? null : map.get(key).toString();
    }

    public String getName() {
        return read("name");
    }

    public String getVersion() {
        return read("version");
    }

    public String getWebsite() {
        return read("website");
    }

    public String getMain() {
        return read("main");
    }
}
