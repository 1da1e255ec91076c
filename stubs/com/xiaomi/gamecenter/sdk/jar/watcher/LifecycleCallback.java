// Stand-in for the Xiaomi game SDK's lifecycle callback com.xiaomi.gamecenter.sdk.jar.watcher.LifecycleCallback (not on Maven Central).
package com.xiaomi.gamecenter.sdk.jar.watcher;

import android.app.Activity;

public interface LifecycleCallback {
    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);

    void onPageStart(String name);

    void onPageEnd(String name);

    void onAppExit();
}
