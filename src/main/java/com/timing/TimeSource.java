package com.timing;

import android.os.SystemClock;

public class TimeSource {
    public static long getElapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }
}
