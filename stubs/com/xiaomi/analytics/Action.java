// Stand-in for Xiaomi Analytics' Action (not on Maven Central): an event's parameters, kept locally.
package com.xiaomi.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class Action {
    public final String name;
    public final Map<String, Object> params = new LinkedHashMap<>();

    public Action(String name) {
        this.name = name;
    }

    public Action addParam(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public Action addParam(String key, int value) {
        return addParam(key, (Object) value);
    }

    public Action addParam(String key, long value) {
        return addParam(key, (Object) value);
    }

    public Action addParam(String key, String value) {
        return addParam(key, (Object) value);
    }

    @Override
    public String toString() {
        return name + params;
    }
}
