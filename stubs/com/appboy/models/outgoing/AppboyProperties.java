// Stand-in for Appboy (not served): an event's properties.
package com.appboy.models.outgoing;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * This stub keeps any key, unlike Appboy, which drops invalid keys.
 */
public class AppboyProperties {
    private final Map<String, Object> properties = new LinkedHashMap<>();

    public AppboyProperties addProperty(String key, Object value) {
        properties.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return properties.toString();
    }
}
