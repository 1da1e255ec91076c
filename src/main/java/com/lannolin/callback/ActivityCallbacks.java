/*
 * Defines a base type that adapters extend to receive Activity lifecycle events and config-loading
 * requests, answering through ConfigCallback objects. Lifecycle hooks and the error, clear, event,
 * report and extra load methods default to doing nothing, so a subclass overrides only the ones it
 * needs. Loading, config access, state queries, listener setup and permission handling are
 * abstract and must be implemented.
 */
package com.lannolin.callback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import app.ads.lifecycle.ConfigCallback;
import app.ads.lifecycle.AdConfig;

import java.util.HashMap;

public abstract class ActivityCallbacks {
    /**
     * Does nothing by default, and the given Runnable is not run, so a subclass that needs setup
     * before continuing must override this and decide when to call it.
     */
    public void initWith(Context context, Runnable runnable) {}

    public abstract void beginState();

    public abstract void onLoad(ConfigCallback callback, int type);

    public void onAdError(int slotId, ConfigCallback callback) {}

    public void clear() {}

    public void onEventFired(String param1String1, String param1String2) {}

    public abstract void loadInternal(HashMap<String, String> paramHashMap, ConfigCallback callback);

    public abstract AdConfig getInfo();

    public abstract AdConfig getConfig();

    public void loadWithParams(HashMap<String, String> params, ConfigCallback callback) {}

    public abstract void onActivityResult(Activity paramActivity, int param1Int1, int param1Int2, Intent paramIntent);

    public abstract void requestConfig(ConfigCallback paramConfigCallback);

    public abstract int getType();

    public abstract boolean isInitialized();

    public abstract boolean isReady();

    public abstract boolean isLoaded();

    /**
     * No-op unless overridden, so the callback is never invoked from here.
     */
    public void loadWithKey(String channel, String data, ConfigCallback callback) {}

    public void onActivityAttach(Activity paramActivity) {}

    public void onCreate(Activity paramActivity, Bundle paramBundle) {}

    public void onResume(Activity paramActivity) {}

    public void onPause(Activity paramActivity) {}

    public void onDestroy(Activity paramActivity) {}

    public void onStart(Activity paramActivity) {}

    public void onStop(Activity paramActivity) {}

    public void onRestart(Activity paramActivity) {}

    public void onConfigurationChanged(Activity paramActivity, Configuration paramConfiguration) {}

    public void onNewIntent(Activity paramActivity, Intent paramIntent) {}

    public abstract void onRequestPermissions(int requestCode, String[] permissions, String tag, String action, ConfigCallback callback);

    public void onReportParams(HashMap<String, String> params) {}

    /**
     * Defaults to false as a boxed Boolean; a subclass overrides this to report support.
     */
    public Boolean getSupported() {
        return Boolean.valueOf(false);
    }

    public abstract void setListener(ConfigCallback listener);
}
