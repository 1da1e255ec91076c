package app.analytics.core2;

import app.ad.util.ThreadPools;
import app.db.ReportCacheManager;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class ReportScheduler {
    public static final long INTERVAL_SECONDS = 60L;
    public static ReportScheduler instance;
    public ScheduledFuture<?> task;

    public static synchronized ReportScheduler getInstance() {
        if (instance == null) {
            instance = new ReportScheduler();
        }
        return instance;
    }

    public synchronized void start() {
        if (task != null) {
            return;
        }
        task = ThreadPools.scheduledPool.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                ReportCacheManager.getInstance().uploadCachedEvents();
            }
        }, INTERVAL_SECONDS, INTERVAL_SECONDS, TimeUnit.SECONDS);
    }

    public void sendPending() {
        ThreadPools.workerPool.execute(new Runnable() {
            @Override
            public void run() {
                ReportCacheManager.getInstance().uploadCachedEvents();
            }
        });
    }
}
