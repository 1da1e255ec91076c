package app.core.base.module.registry;

import android.util.SparseArray;

import java.util.HashMap;

// The generated com.welnofen.ModuleRegistry hands out its modules through this.
public interface Placeholder {
    HashMap<Class, SparseArray<Object>> getRegistry();
}
