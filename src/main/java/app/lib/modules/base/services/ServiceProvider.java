package app.lib.modules.base.services;

import android.util.SparseArray;

import java.util.HashMap;

// The generated com.services.ServiceRegistry hands out its services through this.
public interface ServiceProvider {
    HashMap<Class, SparseArray<Object>> getServices();
}
