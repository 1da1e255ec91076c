// Stand-in for the Tencent GDT ad plugin's start-up network job (an internal of com.qq.ad.comm.plugin.util, not in the tree):
// it talks only to the SDK's server, so it sends nothing; execute logs that it ran.
package com.qq.ad.comm.plugin.util;

import android.util.Log;

public class NetworkJob {
    public void execute() {
        Log.d("GdtPlugin", "NetworkJob.execute: no SDK server, nothing sent");
    }
}
