package app.net.ipcity;

import android.os.SystemClock;

public final class SessionTimer {

    private static final SessionTimer sharedTimer = new SessionTimer();

    private long launchTime = SystemClock.elapsedRealtime();

    private SessionTimer() {
    }

    public static SessionTimer getSharedTimer() {
        return sharedTimer;
    }

    public void init() {
        launchTime = SystemClock.elapsedRealtime();
    }

    public int getSecondsSinceLastLaunch() {
        return (int) ((SystemClock.elapsedRealtime() - launchTime) / 1000);
    }
}
