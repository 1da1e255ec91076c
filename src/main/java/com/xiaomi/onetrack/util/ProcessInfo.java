package com.xiaomi.onetrack.util;

import android.app.Application;

public class ProcessInfo {

    public String getProcessName() {
        String name = Application.getProcessName();
        return name == null ? "" : name;
    }
}
