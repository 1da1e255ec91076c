// Stand-in for the Tencent GDT ad plugin's APK download manager (com.qq.e.comm.plugin, not on Maven Central): the SDK module it starts
// is not here, so start has nothing to start; it logs the call.
package com.qq.e.comm.plugin.apkmanager;

import android.util.Log;

public class ApkManager {
    private static final ApkManager INSTANCE = new ApkManager();

    public static ApkManager getInstance() {
        return INSTANCE;
    }

    public void start() {
        Log.d("GdtPlugin", "ApkManager.start");
    }
}
