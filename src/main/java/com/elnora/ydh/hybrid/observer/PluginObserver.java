/*
 * Keeps one process-wide map of Cordova plugins keyed by name. getInstance creates it lazily under
 * a lock. Registering a plugin under a name that is already in use replaces the earlier plugin,
 * and unregistering an absent name changes nothing.
 */
package com.elnora.ydh.hybrid.observer;

import org.apache.cordova.CordovaPlugin;

import java.util.HashMap;
import java.util.Map;

/**
 * 按名字登记的插件
 */
public class PluginObserver {
    private static PluginObserver instance;

    private final Map<String, CordovaPlugin> plugins = new HashMap<>();

    public static synchronized PluginObserver getInstance() {
        if (instance == null) {
            instance = new PluginObserver();
        }
        return instance;
    }

    public void registerPluginListener(String name, CordovaPlugin plugin) {
        plugins.put(name, plugin);
    }

    public void unregisterPluginListener(String name) {
        plugins.remove(name);
    }
}
