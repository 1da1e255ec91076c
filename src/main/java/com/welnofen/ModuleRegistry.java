/*
 * Provides a static registry keyed by class, filled once when the class loads: ModuleLifecycle
 * maps to a SparseArray whose slot 0 holds a ModuleLifecycleImpl. getRegistry returns that same
 * shared map, so any change through it is seen by every instance.
 */
package com.welnofen;

import android.util.SparseArray;

import app.core.base.module.registry.Placeholder;
import app.core.base.module.registry.lifecycle.ModuleLifecycle;
import lifecycle.ModuleLifecycleImpl;

import java.util.HashMap;

public final class ModuleRegistry implements Placeholder {
    public static final HashMap<Class, SparseArray<Object>> registry = new HashMap();

    public ModuleRegistry() {
    }

    @Override
    public HashMap<Class, SparseArray<Object>> getRegistry() {
        return registry;
    }

    static {
        SparseArray<Object> holder_0 = new SparseArray();
        holder_0.put(0, new ModuleLifecycleImpl());
        registry.put(ModuleLifecycle.class, holder_0);
    }
}
