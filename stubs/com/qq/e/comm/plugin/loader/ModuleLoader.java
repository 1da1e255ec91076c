// Stand-in for the Tencent GDT ad plugin's module loader (com.qq.e.comm.plugin, not on Maven Central): the SDK module it starts
// is not here, so load has nothing to start; it logs the call.
package com.qq.e.comm.plugin.loader;

import android.util.Log;

public class ModuleLoader {
    public static void load() {
        Log.d("GdtPlugin", "ModuleLoader.load");
    }
}
