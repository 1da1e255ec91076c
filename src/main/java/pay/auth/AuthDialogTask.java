/*
 * Runs once AuthWaitTask sees the game screen shown with no auth or login UI open. It persists the
 * health flag, reports the pop event, and shows a toast with a string resource on the waiting
 * task's activity.
 */
package pay.auth;

import com.talmetec.report.EventReporter;
import com.ex.qmdzz.mi.R;

import app.net.ipcity.LogUtils;
import app.net.ipcity.PrefsStore;
import app.ui.toast.ToastUtils;

public class AuthDialogTask implements Runnable {

    public final AuthWaitTask waitTask;

    public AuthDialogTask(AuthWaitTask waitTask) {
        this.waitTask = waitTask;
    }

    @Override
    public void run() {
        LogUtils.logDebug("pay-common", "auth dialog show");
        // This is the flag initAuthConfig reads; once it is true, no more auth status queries are
        // made.
        PrefsStore.putBooleanPref("healthFlag", "isHealthFlag", true);
        EventReporter.reportEvent("app_frealname_authed_pop");
        ToastUtils.showToast(waitTask.activity, waitTask.activity.getResources().getString(R.string.vvd));
    }
}
