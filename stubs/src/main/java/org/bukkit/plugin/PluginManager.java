// Stand-in for the Bukkit server API (stubs/): loads plugins and calls events to their handlers.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {

    private static final class Handler {
        final Plugin plugin;
        final Listener listener;
        final Method method;
        final EventHandler info;

        Handler(Plugin plugin, Listener listener, Method method) {
            this.plugin = plugin;
            this.listener = listener;
            this.method = method;
            this.info = method.getAnnotation(EventHandler.class);
        }
    }

    private final List<Handler> handlers = new ArrayList<>();

    public void registerEvents(Listener listener, Plugin plugin) {
        // Bukkit refuses listeners of a plugin that is not enabled; this stub registers them
        // regardless.
        for (Method method : listener.getClass().getDeclaredMethods())
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1)
                handlers.add(new Handler(plugin, listener, method));
    }

    /**
     * Runs the handlers whose parameter type matches, by priority; an ignoreCancelled handler is
     * skipped once the event is cancelled.
     */
    public void callEvent(Event event) {
        List<Handler> ordered = new ArrayList<>(handlers);
        ordered.sort(Comparator.comparing(handler -> handler.info.priority()));
        for (Handler handler : ordered) {
            if (!handler.method.getParameterTypes()[0].isInstance(event)) continue;
            if (handler.info.ignoreCancelled() && event instanceof Cancellable && ((Cancellable) event).isCancelled()) continue;
            try {
                handler.method.invoke(handler.listener, event);
            } catch (IllegalAccessException | InvocationTargetException ex) {
                // Bukkit logs a failing handler and goes on to the next; this stub throws and
                // stops.
                throw new IllegalStateException("Could not pass event " + event.getClass().getSimpleName(), ex);
            }
        }
    }

    /**
     * Host's part: creates the main class named by the plugin.yml that the loader holds.
     */
    public Plugin loadPlugin(ClassLoader loader) throws ReflectiveOperationException {
        // Bukkit's loadPlugin takes the plugin's jar file, not a class loader.
        String main = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml")).getMain();
        return (Plugin) Class.forName(main, true, loader).getDeclaredConstructor().newInstance();
    }

    public void enablePlugin(Plugin plugin) {
        plugin.onEnable();
    }

    public void disablePlugin(Plugin plugin) {
        plugin.onDisable();
        handlers.removeIf(handler -> handler.plugin == plugin);
        Bukkit.getScheduler().cancelTasks(plugin);
    }
}
