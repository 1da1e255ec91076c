// Stand-in for the game server's real-name and report client (no server can be had): certification and count reports answer the failure ("", -1) its callers handle, the reported count is kept locally, an account-level request gets no answer.
package app.idcard.validation;

import app.net.ipcity.LogUtils;
import app.sdk.core.common.module.account.listener.AccountLevelListener;

public class ReportClient {
    private static final ReportClient instance = new ReportClient();

    public volatile int totalCount;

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
        LogUtils.logDebug("ReportClient", "account level unknown without server");
    }

    public interface ResultListener {
        void onResult(String result, int errorCode);
    }
}
