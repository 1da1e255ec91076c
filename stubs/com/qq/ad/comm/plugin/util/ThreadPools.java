// Stand-in for the Tencent GDT ad plugin's thread pools (an internal of com.qq.ad.comm.plugin.util, not in the tree):
// BACKGROUND is one background thread that runs what it is handed in order.
package com.qq.ad.comm.plugin.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPools {
    public static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor();
}
