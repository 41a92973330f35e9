/* Stand-in for the Bukkit API of a Minecraft server (not the real API): calls the listeners' event handlers. */
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.AbstractMap.SimpleImmutableEntry;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    /** By event type, each listener with its handler method. */
    private final Map<Class<?>, List<Map.Entry<Listener, Method>>> handlers = new HashMap<>();

    /** Registers each of the listener's @EventHandler methods under the event type it takes. */
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            // Ignores priority and ignoreCancelled, which Bukkit honours.
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                handlers.computeIfAbsent(method.getParameterTypes()[0], type -> new ArrayList<>())
                        .add(new SimpleImmutableEntry<>(listener, method));
            }
        }
    }

    public void callEvent(Object event) throws ReflectiveOperationException {
        for (Map.Entry<Listener, Method> handler : handlers.getOrDefault(event.getClass(), Collections.emptyList())) {
            // Handler exceptions propagate here; Bukkit logs them instead.
            handler.getValue().invoke(handler.getKey(), event);
        }
    }
}
