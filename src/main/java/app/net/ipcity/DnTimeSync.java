package app.net.ipcity;

import android.os.SystemClock;

import java.util.Date;

public class DnTimeSync {
    public static final String tag = "DnTimeSync";
    public static DnTimeSync instance;
    public boolean synced;

    public static synchronized DnTimeSync getInstance() {
        if (instance == null) {
            instance = new DnTimeSync();
        }
        return instance;
    }

    public void sync() {
        synced = false;
    }

    public Date currentDate() {
        return new Date(System.currentTimeMillis());
    }

    public long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }
}
