// Stand-in for com.xiaomi.onetrack.util.ProcessInfo of the Xiaomi OneTrack analytics SDK, absent from this tree: the process name from Application.getProcessName().
package com.xiaomi.onetrack.util;

import android.app.Application;

public class ProcessInfo {

    public String getProcessName() {
        String name = Application.getProcessName();
        return name == null ? "" : name;
    }
}
