// Stand-in for the Tencent GDT ad plugin's ad repository start (com.qq.e.comm.plugin, not on Maven Central): the SDK module it starts
// is not here, so init has nothing to start; it logs the call.
package com.qq.e.comm.plugin.repository;

import android.util.Log;

public class AdRepository {
    public static void init() {
        Log.d("GdtPlugin", "AdRepository.init");
    }
}
