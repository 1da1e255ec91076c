/*
 * Offers a fixed service table through ServiceProvider: the static block fills a class-keyed map
 * once, and getServices hands out that map.
 */
package com.services;

import android.util.SparseArray;

import app.analytics.core.AppLifecycleService;
import app.lib.modules.base.services.ServiceProvider;
import app.update.callback.LifecycleCallbacks2;

import java.util.HashMap;

public final class ServiceRegistry implements ServiceProvider {

	public static final HashMap<Class, SparseArray<Object>> services = new HashMap<>();

	static {
		SparseArray<Object> entries = new SparseArray<>();
		entries.put(0, new AppLifecycleService());
		services.put(LifecycleCallbacks2.class, entries);
	}

	@Override
	public HashMap<Class, SparseArray<Object>> getServices() {
		// Returns the shared static map itself, so a change made by one caller is seen by every
		// later caller.
		return services;
	}
}
