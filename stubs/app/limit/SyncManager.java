// Stand-in for the order server's client: it has no orders to give, so every lookup answers none (null or an
// empty list) and a fetch only logs; the pay path then takes its no-order branches.
package app.limit;

import java.util.ArrayList;
import java.util.List;

import app.net.ipcity.LogUtils;
import app.params.LaunchParams;
import app.params.Options;
import app.sdk.service.callback.Callback;

public class SyncManager {
    private static final SyncManager instance = new SyncManager();

    public static SyncManager getInstance() {
        return instance;
    }

    public boolean isVersionSupported() {
        return false;
    }

    public boolean isNewWbVer() {
        return false;
    }

    public MediaConfig getLegacyTask(String orderId) {
        return null;
    }

    public Options getTaskInfo(String orderId) {
        return null;
    }

    public List<LaunchParams> fetchTaskList() {
        return new ArrayList<>();
    }

    public void fetchTask(String orderId, Callback callback) {
        LogUtils.logDebug("SyncManager", "no order service for " + orderId);
    }

    public void runSync() {
        for (LaunchParams params : fetchTaskList()) {
            SdkManager.getSdk().registerCallback(AppUtils2.toRecord(params));
        }
    }
}
