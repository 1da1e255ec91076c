package app.idcard.validation;

import app.net.ipcity.LogUtils;
import app.sdk.core.common.module.account.listener.AccountLevelListener;

import java.util.ArrayList;
import java.util.List;

public class ReportClient {
    private static final ReportClient instance = new ReportClient();

    public volatile int totalCount;

    private final List<AccountLevelListener> pendingListeners = new ArrayList<>();

    public static ReportClient getInstance() {
        return instance;
    }

    public void requestSignedToken(String realName, String idCard, ResultListener listener) {
        LogUtils.logDebug("ReportClient", "no certification server");
        if (listener != null) {
            listener.onResult("", -1);
        }
    }

    public synchronized void reportCount(int count, ResultListener listener) {
        totalCount += count;
        LogUtils.logDebug("ReportClient", "no report server, count kept locally: " + totalCount);
        if (listener != null) {
            listener.onResult("", -1);
        }
    }

    public synchronized void addPendingListener(AccountLevelListener listener) {
        pendingListeners.add(listener);
        LogUtils.logDebug("ReportClient", "account level unknown without server, pending listeners: " + pendingListeners.size());
    }

    public interface ResultListener {
        void onResult(String result, int errorCode);
    }
}
