// Stand-in for the certification and update server client app.idcard.validation.UpdateChecker (no server can be had):
// checkApiLevel and requestUpdateInfo only log that there is no server; the ready flag it is set changes nothing.
package app.idcard.validation;

import android.content.Context;
import android.os.Build;

import app.net.ipcity.LogUtils;

public class UpdateChecker {
    private static final UpdateChecker instance = new UpdateChecker();

    public static UpdateChecker getInstance() {
        return instance;
    }

    public void setReady(boolean ready) {
    }

    public void checkApiLevel(Context context) {
        LogUtils.logDebug("UpdateChecker", "no certification server, api level " + Build.VERSION.SDK_INT);
    }

    public void requestUpdateInfo() {
        LogUtils.logDebug("UpdateChecker", "no update server");
    }
}
