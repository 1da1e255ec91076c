// Stand-in for the Tencent GDT ad plugin's context warm-up (com.qq.e.comm.plugin, not on Maven Central): the SDK module it starts
// is not here, so warmUp has nothing to start; it logs the call.
package com.qq.e.comm.plugin.warmup.context;

import android.content.Context;
import android.util.Log;

public class ContextWarmup {
    public static void warmUp(Context context) {
        Log.d("GdtPlugin", "ContextWarmup.warmUp");
    }
}
