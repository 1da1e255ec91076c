// Stand-in for the Tencent GDT ad plugin's thread pools (an internal of com.qq.ad.comm.plugin.util, not in the tree):
// BACKGROUND is the app's own worker pool, app.ad.util.ThreadPools.workerPool.
package com.qq.ad.comm.plugin.util;

import java.util.concurrent.ExecutorService;

public class ThreadPools {
    public static final ExecutorService BACKGROUND = app.ad.util.ThreadPools.workerPool;
}
