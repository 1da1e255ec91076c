package app.analytics.core2;

import app.ad.util.ThreadPools;
import app.db.ReportCacheManager;

public class ReportScheduler {
    public static ReportScheduler instance;

    public static synchronized ReportScheduler getInstance() {
        if (instance == null) {
            instance = new ReportScheduler();
        }
        return instance;
    }

    public void start() {
        sendPending();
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
