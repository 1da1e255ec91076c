package app.idcard.validation;

import app.net.ipcity.LogUtils;

public class UpdateChecker {
    private static final UpdateChecker instance = new UpdateChecker();

    private boolean ready;

    public static UpdateChecker getInstance() {
        return instance;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void requestUpdateInfo() {
        LogUtils.logDebug("UpdateChecker", "no update server, ready=" + ready);
    }
}
