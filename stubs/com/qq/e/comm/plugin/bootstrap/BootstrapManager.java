// Stand-in for the Tencent GDT ad plugin's bootstrap (com.qq.e.comm.plugin, not on Maven Central): the SDK module it starts
// is not here, so start has nothing to start; it logs the call.
package com.qq.e.comm.plugin.bootstrap;

import android.util.Log;

public class BootstrapManager {
    private static final BootstrapManager INSTANCE = new BootstrapManager();

    public static BootstrapManager getInstance() {
        return INSTANCE;
    }

    public void start() {
        Log.d("GdtPlugin", "BootstrapManager.start");
    }
}
