package app.idcard.validation;

import app.net.ipcity.LogUtils;

public class ReportClient {
    private static final ReportClient instance = new ReportClient();

    public static ReportClient getInstance() {
        return instance;
    }

    public void requestSignedToken(String realName, String idCard, ResultListener listener) {
        LogUtils.logDebug("ReportClient", "no certification server");
        if (listener != null) {
            listener.onResult("", -1);
        }
    }

    public interface ResultListener {
        void onResult(String result, int errorCode);
    }
}
