// Stand-in for the certification and update server client app.idcard.validation.UpdateChecker (no server can be had):
// keeps the ready flag it is set; checkApiLevel and requestUpdateInfo only log that there is no server.
package app.idcard.validation;

import android.content.Context;
import android.os.Build;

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

    public void checkApiLevel(Context context) {
        LogUtils.logDebug("UpdateChecker", "no certification server, api level " + Build.VERSION.SDK_INT + ", forceClose=" + ready);
    }

    public void requestUpdateInfo() {
        LogUtils.logDebug("UpdateChecker", "no update server, ready=" + ready);
    }
}
