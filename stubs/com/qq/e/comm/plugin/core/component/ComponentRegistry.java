// Stand-in for the Tencent GDT ad plugin's component registry (com.qq.e.comm.plugin, not on Maven Central):
// one instance per key and class, created on first use.
package com.qq.e.comm.plugin.core.component;

import java.util.HashMap;
import java.util.Map;

public class ComponentRegistry {
    private static final Map<String, Object> components = new HashMap<>();

    public static synchronized <T> T get(String key, Class<T> type) {
        String id = key + "/" + type.getName();
        Object component = components.get(id);
        if (component == null) {
            try {
                component = type.getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            components.put(id, component);
        }
        return type.cast(component);
    }
}
