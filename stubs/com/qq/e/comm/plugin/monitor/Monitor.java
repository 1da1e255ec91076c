// Stand-in for the Tencent GDT ad plugin's monitor (com.qq.e.comm.plugin, not on Maven Central): the SDK module it starts
// is not here, so start has nothing to start; it logs the call.
package com.qq.e.comm.plugin.monitor;

import android.util.Log;

public class Monitor {
    private static final Monitor INSTANCE = new Monitor();

    public static Monitor getInstance() {
        return INSTANCE;
    }

    public void start() {
        Log.d("GdtPlugin", "Monitor.start");
    }
}
