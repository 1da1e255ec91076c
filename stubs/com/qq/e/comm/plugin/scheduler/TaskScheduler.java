// Stand-in for the Tencent GDT ad plugin's task scheduler (com.qq.e.comm.plugin, not on Maven Central): the SDK module it starts
// is not here, so schedule has nothing to start; it logs the call.
package com.qq.e.comm.plugin.scheduler;

import android.util.Log;

public class TaskScheduler {
    private static final TaskScheduler INSTANCE = new TaskScheduler();

    public static TaskScheduler getInstance() {
        return INSTANCE;
    }

    public void schedule() {
        Log.d("GdtPlugin", "TaskScheduler.schedule");
    }
}
